package com.dalladex.shared

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.dalladex.R
import com.dalladex.base.BaseActivity
import com.dalladex.util.Log
import com.dalladex.util.Views

/**
 * Dialog with two actions and a cancel button, example: Cancel and Save/Discard.
 */
object OptionsDialog {

    /**
     * @param message the dialog message
     * @param option1Text the first button text, if null then default is used
     * @param option2Text the second option button text, if null then default is used
     * @param cancelText the close button text, if null then default is used
     * @param invokeCallbackOnCancel if true then a 0 index is passed as callback on cancel, otherwise nothing is done
     * @param callback this callback is called with the option index (1/2) on positive action, 0 on the cancel button, on cancel depends on invokeCallbackOnCancel flag
     */
    fun open(
        activity: BaseActivity,
        message: String? = null,
        option1Text: String? = null,
        option2Text: String? = null,
        cancelText: String? = null,
        invokeCallbackOnCancel: Boolean,
        callback: (option: Int) -> Unit
    ): AlertDialog? {

        // A finishing activity cannot host a dialog, so callers get null and no callback ever
        // runs.
        if (activity.isFinishing) return null

        val dialogView: View = LayoutInflater.from(activity)
            .inflate(R.layout.view_dialog_options_vertical, null)

        message?.let {
            Views.findById<TextView>(dialogView, R.id.optionDialogMessage).apply {
                this.text = it
                this.visibility = View.VISIBLE
            }
        }

        val dialog = AlertDialog.Builder(activity)
            .setView(dialogView)
            .create()

        Views.findById<Button>(dialogView, R.id.optionDialogOption1Button).also {
            option1Text?.let { txt ->
                it.text = txt
            }
            it.setOnClickListener { clicked ->
                onOption1Clicked(dialog, callback, clicked)
            }
        }

        // Option 2 is made visible only when option2Text is given, so the text overload can show a
        // single option.
        Views.findById<Button>(dialogView, R.id.optionDialogOption2Button).also {
            option2Text?.let { txt ->
                it.text = txt
                it.visibility = View.VISIBLE
            }
            it.setOnClickListener { clicked ->
                onOption2Clicked(dialog, callback, clicked)
            }
        }

        Views.findById<Button>(dialogView, R.id.optionDialogCancelButton).also {
            cancelText?.let { txt ->
                it.text = txt
            }
            // The cancel button reports 0, the same value a cancel reports when
            // invokeCallbackOnCancel is true, so callers cannot tell them apart.
            it.setOnClickListener { clicked ->
                onCancelClicked(dialog, callback, clicked)
            }
        }

        dialog.show()

        // Set after show(); fires only on back press or an outside tap, because the buttons call
        // dismiss, not cancel.
        dialog.setOnCancelListener {
            onOptionsDialogCancelled(invokeCallbackOnCancel, callback, it)
        }

        return dialog

    }

    /**
     * Convenience method using resource ids instead of texts.
     */
    fun open(
        activity: BaseActivity,
        @StringRes messageRes: Int? = null,
        @StringRes option1Res: Int? = null,
        @StringRes option2Res: Int? = null,
        @StringRes cancelRes: Int? = null,
        invokeCallbackOnCancel: Boolean,
        callback: (option: Int) -> Unit): AlertDialog? {
        // The check runs before resolving strings; the inner overload checks isFinishing again.
        return when {
            activity.isFinishing -> null
            else -> open(activity,
                messageRes?.let { activity.getRailsString(it) },
                option1Res?.let { activity.getRailsString(it) },
                option2Res?.let { activity.getRailsString(it) },
                cancelRes?.let { activity.getRailsString(it) },
                invokeCallbackOnCancel,
                callback
            )
        }
    }

    private fun onOption1Clicked(dialog: AlertDialog, callback: (option: Int) -> Unit, view: View) {
        dialog.dismiss()
        callback(1)
    }

    private fun onOption2Clicked(dialog: AlertDialog, callback: (option: Int) -> Unit, view: View) {
        dialog.dismiss()
        callback(2)
    }

    private fun onCancelClicked(dialog: AlertDialog, callback: (option: Int) -> Unit, view: View) {
        dialog.dismiss()
        callback(0)
    }

    /**
     * With invokeCallbackOnCancel false a back press reports nothing, so callers must not wait for
     * a value.
     */
    private fun onOptionsDialogCancelled(
        invokeCallbackOnCancel: Boolean,
        callback: (option: Int) -> Unit,
        di: DialogInterface
    ) {
        Log.d("Cancel dialog (back button/clicked outside), invoking callback: $invokeCallbackOnCancel")
        if (invokeCallbackOnCancel) callback(0)
    }

}
