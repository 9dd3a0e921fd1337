/*
 * Shows a one-button alert built from string resource ids. It inflates view_dialog_alert, fills in
 * the message, the optional title and the button text, and wires the confirm button to run
 * onConfirm before dismissing. It returns the shown dialog, or null when the activity is
 * finishing, and back or an outside tap calls onDismiss only if one was passed.
 */
package com.dalladex.shared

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
 * Dialog with an OK/Dismiss action.
 */
object MessageDialog {

    fun open(
            activity: BaseActivity,
            @StringRes messageRes: Int,
            @StringRes confirmRes: Int? = null,
            @StringRes titleRes: Int? = null,
            onDismiss: (() -> Unit)? = null,
            onConfirm: (() -> Unit)? = null
    ): AlertDialog? {

        if (activity.isFinishing) return null

        val dialogView: View = LayoutInflater.from(activity)
            .inflate(R.layout.view_dialog_alert, null)

        titleRes?.let {
            Views.findById<TextView>(dialogView, R.id.dialogTitle).apply {
                this.text = activity.getRailsString(it)
                this.visibility = View.VISIBLE
            }
        }

        Views.findById<TextView>(dialogView, R.id.dialogMessage).also {
            it.text = activity.getRailsString(messageRes)
        }

        // The dialog is created before the button is wired so that the click listener can capture
        // it and dismiss it.
        val dialog = AlertDialog.Builder(activity)
            .setView(dialogView)
            .create()

        Views.findById<Button>(dialogView, R.id.dialogConfirmButton).also {
            confirmRes?.let { textRes->
                it.text = activity.getRailsString(textRes)
            }
            it.setOnClickListener { _ ->
                onConfirmClicked(onConfirm, dialog)
            }
        }

        dialog.show()

        // Without onDismiss no cancel listener is set, and the confirm button's dismiss() is not a
        // cancel, so it never triggers onDismiss.
        onDismiss?.let {
            dialog.setOnCancelListener {
                Log.d("Cancel dialog (back button/clicked outside), invoking dismiss callback")
                onDismiss()
            }
        }

        return dialog

    }

    private fun onConfirmClicked(onConfirm: (()-> Unit)?, dialog: AlertDialog) {
        onConfirm?.invoke()
        dialog.dismiss()
    }

}
