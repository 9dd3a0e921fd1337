/*
 * Predicate over a promo key and two offer IDs; a true result makes ConvertToProductCategory mark
 * the product SEASONAL.
 */
package com.dalladex.iap;

public interface IsEligibleForSeasonCampaign {
    boolean invoke(String iapPromoKey, String iapOfferId, String productOfferId);
}
