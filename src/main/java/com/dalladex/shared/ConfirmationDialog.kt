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
 * Dialog with two actions, example: Cancel and Yes.
 */
object ConfirmationDialog {

    /**
     * @param title the dialog title, can be null
     * @param message the dialog message
     * @param confirmText the confirm button text, if null then default is used
     * @param cancelText the cancel button text, if null then default is used
     * @param horizontal if true then a horizontal, otherwise a vertical dialog is used
     * @param confirmOnCancel if true then a negative callback is called on cancel, otherwise nothing is done
     * @param onDismissed this callback is always called on cancel
     * @param callback this callback is called with true on positive action, false on negative action (and on cancel if confirmOnCancel is set)
     */
    fun open(
            activity: BaseActivity,
            title: String? = null,
            message: String? = null,
            confirmText: String? = null,
            cancelText: String? = null,
            horizontal: Boolean = false,
            confirmOnCancel: Boolean,
            onDismissed: (() -> Unit)? = null,
            callback: (confirmed: Boolean) -> Unit
    ): AlertDialog? {

        // A finishing activity cannot host a new window, so callers get null and no callback ever
        // runs.
        if (activity.isFinishing) return null

        // The layout is inflated without a parent, so its root layout params are not applied until
        // the dialog hosts it.
        val dialogView: View = if (horizontal)
            LayoutInflater.from(activity)
                    .inflate(R.layout.view_dialog_confirmation_horizontal, null)
        else
            LayoutInflater.from(activity)
                    .inflate(R.layout.view_dialog_confirmation_vertical, null)

        // Title and message views are only shown when text is given; otherwise the layout's own
        // visibility is kept.
        title?.let {
            Views.findById<TextView>(dialogView, R.id.dialogTitle).apply {
                this.text = it
                this.visibility = View.VISIBLE
            }
        }

        message?.let {
            Views.findById<TextView>(dialogView, R.id.dialogMessage).apply {
                this.text = it
                this.visibility = View.VISIBLE
            }
        }

        // The dialog is created before the button listeners are set because each listener has to
        // dismiss this same instance.
        val dialog = AlertDialog.Builder(activity)
                .setView(dialogView)
                .create()

        Views.findById<Button>(dialogView, R.id.dialogConfirmButton).also {
            confirmText?.let { txt ->
                it.text = txt
            }
            it.setOnClickListener { clicked ->
                onPositiveClicked(dialog, callback, clicked)
            }
        }

        Views.findById<Button>(dialogView, R.id.dialogCancelButton).also {
            cancelText?.let { txt ->
                it.text = txt
            }
            it.setOnClickListener { clicked ->
                onNegativeClicked(dialog, callback, clicked)
            }
        }

        // The cancel listener is set after show(); it fires only for back press or an outside tap,
        // not for the two buttons.
        dialog.show()

        dialog.setOnCancelListener {
            onDialogCancelled(confirmOnCancel, onDismissed, callback, it)
        }

        return dialog

    }

    /**
     * Convenience method using resource ids instead of texts.
     */
    fun open(
            activity: BaseActivity,
            @StringRes titleRes: Int? = null,
            @StringRes messageRes: Int? = null,
            @StringRes confirmRes: Int? = null,
            @StringRes cancelRes: Int? = null,
            horizontal: Boolean = false,
            confirmOnCancel: Boolean,
            onDismissed: (() -> Unit)? = null,
            callback: (Boolean) -> Unit): AlertDialog? {
        // Same check as the text overload, done before any string lookups so nothing is resolved
        // for a finishing activity.
        return when {
            activity.isFinishing -> null
            else -> open(activity,
                    titleRes?.let { activity.getRailsString(it) },
                    messageRes?.let { activity.getRailsString(it) },
                    confirmRes?.let { activity.getRailsString(it) },
                    cancelRes?.let { activity.getRailsString(it) },
                    horizontal,
                    confirmOnCancel,
                    onDismissed,
                    callback
            )
        }
    }

    /**
     * Answers false on cancel; a dialog that is not [cancelable] is left only through its buttons.
     */
    fun open(activity: BaseActivity, title: String?, message: String?, confirmText: String?, cancelText: String?,
             cancelable: Boolean, callback: (Boolean) -> Unit): AlertDialog? =
        open(activity, title, message, confirmText, cancelText, confirmOnCancel = true, callback = callback)
            ?.apply { setCancelable(cancelable) }

    fun open(activity: BaseActivity, @StringRes titleRes: Int?, @StringRes messageRes: Int?, @StringRes confirmRes: Int?,
             @StringRes cancelRes: Int?, cancelable: Boolean, callback: (Boolean) -> Unit): AlertDialog? =
        open(activity, titleRes, messageRes, confirmRes, cancelRes, confirmOnCancel = true, callback = callback)
            ?.apply { setCancelable(cancelable) }

    /**
     * Dismiss runs before the callback, so a callback that opens another dialog does not stack it
     * on this one.
     */
    private fun onPositiveClicked(dialog: AlertDialog, callback: (Boolean) -> Unit, view: View) {
        dialog.dismiss()
        callback(true)
    }

    private fun onNegativeClicked(dialog: AlertDialog, callback: (Boolean) -> Unit, view: View) {
        dialog.dismiss()
        callback(false)
    }

    /**
     * onDismissed runs on every cancel and before the callback, while callback(false) runs only
     * when confirmOnCancel is set.
     */
    private fun onDialogCancelled(
            confirmOnCancel: Boolean,
            onDismissed: (() -> Unit)?,
            callback: (Boolean) -> Unit,
            di: DialogInterface) {
        Log.d("Cancel dialog (back button/clicked outside), invoking confirmed callback: $confirmOnCancel")
        onDismissed?.invoke()
        if (confirmOnCancel) callback(false)
    }

    /**
     * Message-only form with resource ids: isCancelable says whether back or an outside tap may
     * cancel the dialog, which then calls onDismiss (and not the callback).
     */
    fun open(
            activity: BaseActivity,
            @StringRes text: Int,
            @StringRes confirmTextResId: Int,
            @StringRes cancelTextResId: Int,
            isCancelable: Boolean,
            onDismiss: (() -> Unit)?,
            callback: (Boolean) -> Unit): AlertDialog? =
            open(activity, messageRes = text, confirmRes = confirmTextResId, cancelRes = cancelTextResId,
                    confirmOnCancel = false, onDismissed = onDismiss, callback = callback)
                    ?.apply { setCancelable(isCancelable) }

}
