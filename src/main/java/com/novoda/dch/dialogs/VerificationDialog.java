/*
 * Shows a frameless dialog inflated from fragment_verification_dialog whose continue button
 * dismisses it; TAG gives callers a fixed name for the fragment.
 */
package com.novoda.dch.dialogs;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.novoda.dch.R;
import com.novoda.dch.util.caster.Views;

public class VerificationDialog extends DialogFragment {

    public static final String TAG = "VerificationDialog";

    public VerificationDialog() {
        // Setting the style in the no-argument constructor, which the framework calls on
        // recreation, keeps the frameless dch_Dialog theme.
        setStyle(STYLE_NO_FRAME, R.style.dch_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verification_dialog, container);
        ((Button) Views.findById(view, R.id.verication_dialog_continue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerificationDialog.this.dismiss();
            }
        });
        return view;
    }
}
