/*
 * Shows a frameless dialog inflated from fragment_playback_dialog whose continue button dismisses
 * it; TAG gives callers a fixed name for the fragment.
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

public class PlaybackDialog extends DialogFragment {

    public static final String TAG = "PlaybackDialog";

    public PlaybackDialog() {
        // Setting the style in the no-argument constructor, which the framework also uses when
        // re-creating the fragment, keeps the frameless dch_Dialog theme after recreation.
        setStyle(STYLE_NO_FRAME, R.style.dch_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playback_dialog, container);
        ((Button) Views.findById(view, R.id.playback_dialog_continue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaybackDialog.this.dismiss();
            }
        });
        return view;
    }
}
