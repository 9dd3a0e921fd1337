/*
 * Shared helpers for edit forms. They cover a back-press flow that either asks about unsaved
 * changes or cancels directly, error display that falls back to a toast when the error view is not
 * on screen, and field checks that put messages on a TextInputLayout. The Latin-letter check
 * appears twice with the same pattern. One copy is a TextWatcher that updates the error while the
 * user types, and the other is a function that returns whether the error was set. Nothing is
 * stored between calls.
 */
package com.dalladex.account

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.session.DCHLogging
import com.dalladex.shared.ConfirmationDialog
import com.dalladex.util.Log
import com.dalladex.util.Strings
import com.dalladex.util.ToastHelper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

object BaseEditFormHelper {

    /**
     * Runs onSave with the fragment when the dialog reports true and the cancel callback
     * otherwise, so exactly one of the two runs per answer.
     */
    fun handleDiscardConfirmation(onSave: (Fragment) -> Unit, view: Fragment, onCancelCallback: () -> Unit, discardChangesClicked: Boolean) {
        if (discardChangesClicked) {
            onSave(view)
        } else {
            Log.d("Changes discarded, invoke cancel callback")
            onCancelCallback()
        }
    }

    /**
     * Always returns true, so the caller can treat the back press as handled whether a dialog
     * opened or the cancel callback ran.
     */
    fun handleBackPressed(activity: BaseActivity,
                          view: Fragment,
                          titleId: Int,
                          hasChanged: Boolean,
                          onSave: (Fragment) -> Unit,
                          onCancelCallback: () -> Unit): Boolean {
        // pop the unsaved changes dialog
        if (hasChanged) {
            Log.d("Form has changed, pop dialog")
            ConfirmationDialog.open(activity, titleId, null, R.string.DCH_button_save, R.string.DCH_button_discard_changes,
                    false, false, null) { discardChangesClicked -> handleDiscardConfirmation(onSave, view, onCancelCallback, discardChangesClicked) }
        } else {
            Log.d("Form has not changed, invoke cancel callback")
            onCancelCallback()
        }

        return true
    }

    fun setStatusError(context: Context, text: String, errorText: TextView) {
        // A TextView that is not attached to a window would not show the text, so the message goes
        // to a short toast instead.
        if (errorText.context == null || !errorText.isAttachedToWindow) {
            ToastHelper.showToastShort(context, text)
        } else {
            errorText.visibility = View.VISIBLE
            errorText.text = text
        }
    }

    class OnInputCheckAsianCharacters(private val logging: DCHLogging, private val input: TextInputEditText, private val layout: TextInputLayout, private val language: Language) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            val checkInput = input.text
            layout.apply {
                if (Language.nonLatinLetterLanguages.contains(language)) {
                    // Accepts only characters from space to z, the bar, and À to ž. For example
                    // "Tokyo" passes and any kanji fails; an empty field also passes because of
                    // the star.
                    val matcher = "^[ -z|À-ž]*\$".toRegex().matches(checkInput.toString())
                    if (!matcher) {
                        error = Strings.getRailsString(context, R.string.DCH_form_remark_use_latin_letters, logging)
                    } else {
                        error = null
                    }
                } else {
                    // Languages outside nonLatinLetterLanguages never get this error, and any
                    // earlier one is cleared.
                    error = null
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

    }

    /**
     * Returns true when the input failed the check, the opposite sense of a typical isValid
     * result.
     */
    fun validateAsianInput(context: Context, logging: DCHLogging, input: TextInputEditText, layout: TextInputLayout, language: Language): Boolean {
        val checkInput = input.text
        var hasError = false
        layout.apply {
            if (Language.nonLatinLetterLanguages.contains(language)) {
                val matcher = "^[ -z|À-ž]*\$".toRegex().matches(checkInput.toString())
                if (!matcher) {
                    error = Strings.getRailsString(context, R.string.DCH_form_remark_use_latin_letters, logging)
                    hasError = true
                } else {
                    error = null
                }
            } else {
                error = null
            }
        }
        return hasError
    }

    /**
     * Returns true when the field is blank, including whitespace-only text. A filled field turns
     * the layout's error display off.
     */
    fun validateRequiredField(context: Context, logging: DCHLogging, inputText: String, layout: TextInputLayout, @StringRes errorRes: Int): Boolean {
        val isEmpty = inputText.isBlank()
        if (isEmpty) {
            layout.apply {
                error = Strings.getRailsString(context, errorRes, logging)
                isErrorEnabled = true
            }
        } else {
            layout.isErrorEnabled = false
        }
        return isEmpty
    }

}
