/*
 * Shows a note screen for a locked subscription, with a close button. Closing through that button
 * or the up action first records in SessionManager that the note was shown, then returns through
 * the navigator with the fragment's arguments. The back button returns the same way but records
 * nothing. The binding exists only between inflateContent and onDestroyView.
 */
package com.dalladex.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalladex.R;
import com.dalladex.databinding.FragmentLockedSubscriptionBinding;
import com.dalladex.session.SessionManager;
import com.dalladex.util.Log;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class LockedSubscriptionFragment extends Hilt_LockedSubscriptionFragment {
    @Inject
    public SessionManager sessionManager;
    private FragmentLockedSubscriptionBinding _binding;
    private FragmentLockedSubscriptionBinding getBinding() { return _binding; }
    /**
     * Never assigned here, so it stays false and getShowCastButton reports false.
     */
    private boolean showCastButton;
    /**
     * Fixed at true, so getShowBackAsClose always reports true.
     */
    private final boolean showBackAsClose = true;

    public final SessionManager getSessionManager() {
        SessionManager sessionManager = this.sessionManager;
        if (sessionManager != null) {
            return sessionManager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
            return null;
        }
    }

    public final void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public String appbarTitle() {
        return this.getRailsString(R.string.DCH_message_important_note);
    }

    public boolean getShowCastButton() {
        return this.showCastButton;
    }

    public boolean getShowBackAsClose() {
        return this.showBackAsClose;
    }

    public View inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this._binding = FragmentLockedSubscriptionBinding.inflate(inflater, container, false);
        LinearLayout linearLayout = this.getBinding().getRoot();
        return linearLayout;
    }

    public void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.attachStuff();
    }

    public final void attachStuff() {
        this.getBinding().lockedSubscriptionCloseButton.setOnClickListener((view) -> {
            onCloseButtonClick(this, view);
        });
    }

    public static void onCloseButtonClick(LockedSubscriptionFragment lockedSubscriptionFragment, View view) {
        lockedSubscriptionFragment.closeAndDismiss();
    }

    private final boolean close() {
        // Passes the fragment's own arguments and true to the navigator. This method always
        // returns true, and handleBackPressed and overrideUpPressed pass that value on.
        this.getNavigator().triggerReturnAfterLoginOrSignUp(this.getArguments(), true);
        return true;
    }

    private final boolean closeAndDismiss() {
        Log.d("Set note displayed");
        // The flag is recorded before close, so it is saved before navigation leaves this screen.
        this.getSessionManager().setLockedSubscriptionDisplayed();
        return this.close();
    }

    /**
     * Back skips the recording step, unlike the button and up, so the note is not marked as
     * displayed.
     */
    public boolean handleBackPressed() {
        return this.close();
    }

    public boolean overrideUpPressed() {
        return this.closeAndDismiss();
    }
}
