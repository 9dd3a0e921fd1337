/*
 * Enumerates the entries of the account navigation and maps each one to a drawable icon and a
 * string resource through exhaustive switches. getLabel resolves the label text through
 * Strings.getRailsString, passing along a logging handle. Icons are not unique, since several
 * entries reuse one drawable, while every label resource id is distinct. The entry list is built
 * once, in declaration order.
 */
package com.dalladex.account;

import android.content.Context;

import com.dalladex.R;
import com.dalladex.session.DCHLogging;
import com.dalladex.util.Strings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountNavType {
    Favorites,
    OfflineContent,
    AccountSettings,
    AppSettings,
    NotificationSettings,
    PrivacySettings,
    WhatsNew,
    RateTheApp,
    Help,
    Feedback,
    LegalInformation,
    Imprint,
    TermsOfUse,
    PrivacyPolicy,
    DebugSettings,
    Accessibility;

    /**
     * Built once from values() when the class is initialised, so getEntries keeps declaration
     * order; reordering the constants reorders it and changes their ordinals.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Maps each constant to a drawable resource; drawables are shared, for example Imprint,
     * TermsOfUse and PrivacyPolicy all return the legal-information icon.
     */
    public final int iconRes() {
        switch (this) {
            case Favorites:
                return R.drawable.dch_icon_account_favorites;
            case OfflineContent:
                return R.drawable.dch_icon_account_offline_content;
            case AccountSettings:
                return R.drawable.dch_icon_account_account_settings;
            case AppSettings:
                return R.drawable.dch_icon_account_app_settings;
            // NotificationSettings returns the same icon as AppSettings.
            case NotificationSettings:
                return R.drawable.dch_icon_account_app_settings;
            case PrivacySettings:
                return R.drawable.dch_icon_account_privacy_settings;
            case WhatsNew:
                return R.drawable.dch_icon_account_news;
            case RateTheApp:
                return R.drawable.dch_icon_account_rate;
            case Help:
                return R.drawable.dch_icon_account_help;
            case Feedback:
                return R.drawable.dch_icon_account_feedback;
            case LegalInformation:
                return R.drawable.dch_icon_account_legal_information;
            case Imprint:
                return R.drawable.dch_icon_account_legal_information;
            case TermsOfUse:
                return R.drawable.dch_icon_account_legal_information;
            case PrivacyPolicy:
                return R.drawable.dch_icon_account_legal_information;
            case DebugSettings:
                return R.drawable.dch_icon_account_debug_settings;
            // Accessibility also uses the legal-information icon, which makes five entries share
            // it.
            case Accessibility:
                return R.drawable.dch_icon_account_legal_information;
            // Reachable only if a constant is added without a case here.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the string resource id that getLabel resolves; each constant has its own id, so
     * labels stay distinct even where icons repeat.
     */
    public final int labelRes() {
        switch (this) {
            case Favorites:
                return R.string.DCH_account_navigation_favorites;
            case OfflineContent:
                return R.string.DCH_account_navigation_offline_content;
            case AccountSettings:
                return R.string.DCH_account_navigation_account_settings;
            case AppSettings:
                return R.string.DCH_account_navigation_settings;
            case NotificationSettings:
                return R.string.DCH_account_navigation_notifications;
            case PrivacySettings:
                return R.string.DCH_account_navigation_privacy_settings;
            // WhatsNew uses the what's-new title key instead of an account_navigation key.
            case WhatsNew:
                return R.string.DCH_whats_new_title;
            case RateTheApp:
                return R.string.DCH_account_navigation_rate_in_store;
            case Help:
                return R.string.DCH_account_navigation_help;
            case Feedback:
                return R.string.DCH_account_navigation_feedback;
            case LegalInformation:
                return R.string.DCH_account_navigation_legal_information;
            case Imprint:
                return R.string.DCH_account_navigation_imprint;
            case TermsOfUse:
                return R.string.DCH_account_navigation_terms_of_use;
            case PrivacyPolicy:
                return R.string.DCH_account_navigation_privacy_policy;
            case DebugSettings:
                return R.string.DCH_account_navigation_debug_settings;
            // Accessibility's key also lies outside the account_navigation group.
            case Accessibility:
                return R.string.DCH_navigation_accessibility;
            // Throws when a new constant has no label case.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }


    /**
     * Resolves the text through Strings.getRailsString, passing the logging handle along; the id
     * comes from labelRes, so a constant with no case there fails here too.
     */
    public final String getLabel(Context context, DCHLogging logging) {
        return Strings.INSTANCE.getRailsString(context, labelRes(), logging);
    }
}
