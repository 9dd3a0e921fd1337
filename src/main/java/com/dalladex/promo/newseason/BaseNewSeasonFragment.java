/*
 * Base for the new-season fragments. It holds the country state, language and session services,
 * which BaseNewSeasonFragment_MembersInjector or the setters assign after construction, and it
 * fixes the promo and event-log keys. It dismisses the dialog passed to its constructor once the
 * subclass's content has been laid out. On each resume, onResume() waits for layout of
 * contentContainer() if needed and then posts the dismissal 50 ms later.
 */
package com.dalladex.promo.newseason;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.dalladex.api.Language;
import com.dalladex.db.CountryStateManager;
import com.dalladex.session.SessionManager;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseNewSeasonFragment extends Hilt_BaseNewSeasonFragment {
    public static final int $stable = 8;
    @Inject
    public CountryStateManager countryStateManager;
    @Inject
    public Language language;
    @Inject
    public SessionManager sessionManager;
    private final String eventLogKey;
    private final String promoKey;
    /**
     * May be null; the dismissal lambda checks for that before calling dismiss().
     */
    final Dialog previousDialog;

    public BaseNewSeasonFragment(Dialog dialog) {
        this.previousDialog = dialog;
        this.promoKey = "newseason26p2";
        this.eventLogKey = "newseasonp1";
    }

    public abstract ViewGroup contentContainer();

    /**
     * Reading this before injection throws UninitializedPropertyAccessException naming the field,
     * so the return null after the throw is never reached.
     */
    public final CountryStateManager getCountryStateManager() {
        CountryStateManager countryStateManager2 = this.countryStateManager;
        if (countryStateManager2 != null) {
            return countryStateManager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("countryStateManager");
        return null;
    }

    @Override
    public String getEventLogKey() {
        return this.eventLogKey;
    }

    public final Language getLanguage() {
        Language language2 = this.language;
        if (language2 != null) {
            return language2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("language");
        return null;
    }

    @Override
    public String getPromoKey() {
        return this.promoKey;
    }

    public final SessionManager getSessionManager() {
        SessionManager sessionManager2 = this.sessionManager;
        if (sessionManager2 != null) {
            return sessionManager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        View contentContainer = contentContainer();
        // If the container is not laid out yet, or has a layout pending, a one-shot listener
        // removes itself on the first layout change and then posts the dismissal. Otherwise the
        // dismissal is posted at once with the same 50 ms delay.
        if (!contentContainer.isLaidOut() || contentContainer.isLayoutRequested()) {
            contentContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                    v.removeOnLayoutChangeListener(this);
                    BaseNewSeasonFragment.this.contentContainer().postDelayed(() -> onResume$lambda$1(BaseNewSeasonFragment.this), 50);
                }
            });
        } else {
            contentContainer().postDelayed(() -> onResume$lambda$1(this), 50);
        }
    }

    // Dismisses the previous dialog once the content has been laid out.
    private static void onResume$lambda$1(BaseNewSeasonFragment baseNewSeasonFragment) {
        Dialog dialog = baseNewSeasonFragment.previousDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void setCountryStateManager(CountryStateManager countryStateManager2) {
        this.countryStateManager = countryStateManager2;
    }

    public final void setLanguage(Language language2) {
        this.language = language2;
    }

    public final void setSessionManager(SessionManager sessionManager2) {
        this.sessionManager = sessionManager2;
    }
}
