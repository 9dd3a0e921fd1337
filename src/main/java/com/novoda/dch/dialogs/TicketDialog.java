/*
 * Shows a frameless dialog with cancel and sign-up buttons: cancel just dismisses it, while
 * sign-up opens the web tickets screen through a Navigator built from the hosting activity and the
 * application's session, then dismisses it.
 */
package com.novoda.dch.dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.novoda.dch.R;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.presentation.navigation.Navigator;
import com.novoda.dch.util.caster.Views;

public class TicketDialog extends DialogFragment {

    public static final String TAG = "TicketDialog";

    public TicketDialog() {
        // The style is set in the no-argument constructor, which the framework calls when
        // re-creating the fragment, so the theme survives recreation.
        setStyle(STYLE_NO_FRAME, R.style.dch_Dialog);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket_dialog, container);
        ((Button) Views.findById(view, R.id.fragment_ticket_dialog_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TicketDialog.this.dismiss();
            }
        });
        ((Button) Views.findById(view, R.id.fragment_ticket_dialog_sign_up)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // The cast requires the app's Application to be a DCHApplication; otherwise the
                // click throws a ClassCastException.
                DCHApplication application = (DCHApplication) activity.getApplication();
                new Navigator(activity, application.getSession()).toWebTickets();
                // The dialog is dismissed only after navigation to the tickets screen has been
                // started.
                TicketDialog.this.dismiss();
            }
        });
        return view;
    }
}
