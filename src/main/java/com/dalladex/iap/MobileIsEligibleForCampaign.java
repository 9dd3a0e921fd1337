package com.dalladex.iap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Determine whether a user is eligible for the seasonal campaign: the promo key
 * must be the current one, and the provided offer ID must be non-empty and
 * match the product's offer ID.
 */
public final class MobileIsEligibleForCampaign implements IsEligibleForSeasonCampaign {
    public static final int $stable = 0;
    private final String currentPromoKey;

    public MobileIsEligibleForCampaign(String currentPromoKey) {
        this.currentPromoKey = currentPromoKey;
    }

    @Override
    public boolean invoke(String iapPromoKey, String iapOfferId, String productOfferId) {
        // The promo key is checked first, so a stale key rejects every offer, even a matching one.
        if (!Intrinsics.areEqual(iapPromoKey, this.currentPromoKey)) {
            return false;
        }
        if (iapOfferId == null) {
            return false;
        }
        if (iapOfferId.length() == 0) {
            return false;
        }
        // The product offer ID must match exactly; "" never matches because empty iapOfferId is
        // rejected above.
        return Intrinsics.areEqual(iapOfferId, productOfferId);
    }
}
