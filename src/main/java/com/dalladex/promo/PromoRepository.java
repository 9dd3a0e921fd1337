/*
 * Defines how promo campaigns are checked and exposed. It offers a suspend check for running
 * campaigns given a Context, state flows for the current campaigns and the override, and a setter
 * for the override. Campaign keys and tracking names exist both as interface constants and in
 * Companion with equal values. Companion also fixes the current seasonal campaign.
 */
package com.dalladex.promo;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Unit;

public interface PromoRepository {
    /**
     * Each of these constants has a twin in Companion with the same value, so change both
     * together.
     */
    public static final String KEY_CURRENT_CAMPAIGN = "newseason26p2";
    /**
     * Reading this field loads Companion and gives its single instance.
     */
    public static final Companion companion = Companion.$$INSTANCE;
    public static final String PHASE_ONE_SHARE_MAIL_UTM_PARAMETER = "newseason26p1";
    public static final String TRACKING_EARLYBIRD_PROMO = "newseasonp2";
    public static final String TRACKING_NEW_SEASON_PROMO = "newseasonp1";
    public static final String TRACKING_XMAS_PROMO = "xmas";

    Object checkForRunningCampaigns(Context context, Continuation<? super Unit> continuation);

    StateFlow<PromoOverride> getCampaignOverride();

    StateFlow<java.util.List<Campaign>> getCurrentCampaigns();

    void setNewOverride(PromoOverride promoOverride);

    public static final class Companion {
        /**
         * Set to the PhaseTwo object, and getCURRENT_SEASONAL_CAMPAIGN returns this same object on
         * every call.
         */
        private static final Campaign.Seasonal CURRENT_SEASONAL_CAMPAIGN = Campaign.Seasonal.PhaseTwo.INSTANCE;
        public static final String KEY_CURRENT_CAMPAIGN = "newseason26p2";
        public static final String PHASE_ONE_SHARE_MAIL_UTM_PARAMETER = "newseason26p1";
        public static final String TRACKING_EARLYBIRD_PROMO = "newseasonp2";
        public static final String TRACKING_NEW_SEASON_PROMO = "newseasonp1";
        public static final String TRACKING_XMAS_PROMO = "xmas";
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        public final Campaign.Seasonal getCURRENT_SEASONAL_CAMPAIGN() {
            return CURRENT_SEASONAL_CAMPAIGN;
        }
    }

    /**
     * Declaration order sets each constant's ordinal and the order of getEntries.
     */
    public enum PromoOverride {
        NONE,
        FORCE_DISABLED,
        X_MAS,
        NEW_SEASON_P1,
        NEW_SEASON_P2,
        SUBSCRIPTION_INTRO,
        IGNORE_BANNER_DATES;

        /**
         * Built once when the enum initializes, from values(), so getEntries returns the same list
         * on every call.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}
