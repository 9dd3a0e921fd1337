/*
 * Shows an important-note screen with a close button. Hilt fills sessionManager before the view is
 * built, and onViewCreated then wires the button. The button and the app bar's up action both go
 * through closeAndDismiss, which records the note as displayed in the SessionManager and then
 * navigates back. The system back press only navigates back and leaves that record unset.
 */
package com.dalladex.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;

import com.dalladex.R;
import com.dalladex.session.SessionManager;
import com.dalladex.util.Log;

import javax.inject.Inject;

public final class ChinaNoteFragment extends Hilt_ChinaNoteFragment {
   public static final int $stable = 8;
   @Inject
   public SessionManager sessionManager;
   /**
    * Nothing in this class assigns it, so getShowCastButton reports false.
    */
   private boolean showCastButton;
   private final boolean showBackAsClose;

   public ChinaNoteFragment() {
      this.showBackAsClose = true;
   }

   @Override
   public boolean getShowCastButton() {
      return this.showCastButton;
   }

   @Override
   public boolean getShowBackAsClose() {
      return this.showBackAsClose;
   }

   public final SessionManager getSessionManager() {
      return this.sessionManager;
   }

   public final void setSessionManager(SessionManager sessionManager) {
      this.sessionManager = sessionManager;
   }

   @Override
   public String appbarTitle() {
      return this.getRailsString(R.string.DCH_message_important_note);
   }

   @Override
   public View inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_note_china, container, false);
      // The cast throws ClassCastException if the layout's root is not a NestedScrollView.
      return (NestedScrollView) view;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // requireView succeeds here because the fragment's view exists once onViewCreated runs.
      this.attachStuff();
   }

   /**
    * Looks up chinaNoteCloseButton in the inflated layout; if the layout lacks that id,
    * findViewById returns null and setOnClickListener throws.
    */
   public final void attachStuff() {
      ((Button) this.requireView().findViewById(R.id.chinaNoteCloseButton))
            .setOnClickListener(view -> attachStuff$lambda$0(this, view));
   }

   public static void attachStuff$lambda$0(ChinaNoteFragment fragment, View view) {
      fragment.closeAndDismiss();
   }

   // Remembers that the note was shown and leaves the screen.
   private final boolean closeAndDismiss() {
      Log.d("Set note displayed");
      // getSessionManager returns the injected field, so this throws NullPointerException if
      // injection has not run yet.
      this.getSessionManager().setChinaNoteDisplayed();
      this.getNavigator().navigateBack();
      // True lets overrideUpPressed report the up press as handled.
      return true;
   }

   @Override
   public boolean handleBackPressed() {
      this.getNavigator().navigateBack();
      // Returns true to report the back press as consumed, without touching the session flag.
      return true;
   }

   @Override
   public boolean overrideUpPressed() {
      return this.closeAndDismiss();
   }
}
