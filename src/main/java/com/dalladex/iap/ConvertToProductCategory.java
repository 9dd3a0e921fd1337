/*
 * Turns a RevenueCat offering into a ProductCategory that holds one Product per subscription
 * package. invoke maps each available package through toProduct and drops the nulls it returns for
 * packages that are not subscriptions. toProduct first asks determineSubscriptionOfferFlavor
 * whether the package is seasonal, has an intro offer or has neither. It then picks the matching
 * subscription option and reads the intro price, billing cycles and offer ID from it.
 * isCurrentOffer compares the package with the customer's first active subscription.
 */
package com.dalladex.iap;

import com.dalladex.base.ErrorTracker;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.ProductType;
import com.revenuecat.purchases.models.GoogleStoreProduct;
import com.revenuecat.purchases.models.GoogleStoreProductKt;
import com.revenuecat.purchases.models.GoogleSubscriptionOption;
import com.revenuecat.purchases.models.Period;
import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.PricingPhase;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.SubscriptionOption;
import com.revenuecat.purchases.models.SubscriptionOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Derive a [ProductCategory] from an offering.
 *
 * Apply special treatment for seasonal offers, if applicable.
 */
public final class ConvertToProductCategory {

    /**
     * Called once for each subscription option with the caller's promo key and offer ID; its first
     * true answer makes the product SEASONAL.
     */
    private final IsEligibleForSeasonCampaign isEligibleForSeasonCampaign;

    public ConvertToProductCategory(IsEligibleForSeasonCampaign isEligibleForSeasonCampaign) {
        this.isEligibleForSeasonCampaign = isEligibleForSeasonCampaign;
    }

    /**
     * The checks run in order. No subscription options gives NONE. Any eligible option gives
     * SEASONAL, before the default offer is examined. Otherwise the result is NONE when the
     * default offer is a base plan and INTRO_OFFER when it is not, including when there is no
     * default offer.
     */
    private final SubscriptionOfferFlavor determineSubscriptionOfferFlavor(StoreProduct product, String iapPromoKey, String iapOfferId) {
        SubscriptionOptions subscriptionOptions = product.getSubscriptionOptions();
        if (subscriptionOptions == null) {
            return SubscriptionOfferFlavor.NONE;
        }
        Iterator<SubscriptionOption> it = subscriptionOptions.iterator();
        while (it.hasNext()) {
            SubscriptionOption next = it.next();
            IsEligibleForSeasonCampaign isEligibleForSeasonCampaign = this.isEligibleForSeasonCampaign;
            GoogleSubscriptionOption google = next instanceof GoogleSubscriptionOption ? (GoogleSubscriptionOption) next : null;
            String offerId = google == null ? null : google.getOfferId();
            // Options that are not Google options, or that have no offer ID, are checked with an
            // empty string instead of null.
            if (offerId == null) {
                offerId = "";
            }
            if (isEligibleForSeasonCampaign.invoke(iapPromoKey, iapOfferId, offerId)) {
                return SubscriptionOfferFlavor.SEASONAL;
            }
        }
        SubscriptionOption defaultOffer = subscriptionOptions.getDefaultOffer();
        boolean isBasePlan = false;
        if (defaultOffer != null && defaultOffer.isBasePlan()) {
            isBasePlan = true;
        }
        return isBasePlan ? SubscriptionOfferFlavor.NONE : SubscriptionOfferFlavor.INTRO_OFFER;
    }

    /**
     * Joins product ID and base plan ID with a colon and compares the result to the first element
     * of the customer's active subscriptions. Example: product p1 with base plan monthly gives
     * p1:monthly, which matches only if that first element is exactly p1:monthly. A null
     * customerInfo or any missing part gives false, and only the first element of the set is ever
     * compared.
     */
    private final boolean isCurrentOffer(com.revenuecat.purchases.Package rcPackage, CustomerInfo customerInfo) {
        GoogleStoreProduct googleProduct = GoogleStoreProductKt.getGoogleProduct(rcPackage.getProduct());
        String activeSubscription = null;
        String productId = googleProduct == null ? null : googleProduct.getProductId();
        GoogleStoreProduct googleProduct2 = GoogleStoreProductKt.getGoogleProduct(rcPackage.getProduct());
        String basePlanId = googleProduct2 == null ? null : googleProduct2.getBasePlanId();
        if (customerInfo != null) {
            Set<String> activeSubscriptions = customerInfo.getActiveSubscriptions();
            if (activeSubscriptions != null) {
                activeSubscription = (String) CollectionsKt.firstOrNull(activeSubscriptions);
            }
        }
        if (productId == null || basePlanId == null || activeSubscription == null) {
            return false;
        }
        return Intrinsics.areEqual(productId + ':' + basePlanId, activeSubscription);
    }

    /**
     * Returns null after reporting a non-fatal error when the product type is not SUBS; invoke
     * drops those.
     */
    private final Product toProduct(com.revenuecat.purchases.Package rcPackage, CustomerInfo customerInfo, String iapPromoKey, String iapOfferId) {
        GoogleSubscriptionOption google;
        PricingPhase intro;
        CharSequence offerId;
        GoogleSubscriptionOption google2;
        SubscriptionOption defaultOption;
        SubscriptionOfferFlavor determineSubscriptionOfferFlavor = determineSubscriptionOfferFlavor(rcPackage.getProduct(), iapPromoKey, iapOfferId);
        String formatted = rcPackage.getProduct().getPrice().getFormatted();
        // A seasonal default option with a non-empty offer ID is kept as is; only a missing or
        // empty offer ID triggers the search below.
        if (determineSubscriptionOfferFlavor == SubscriptionOfferFlavor.SEASONAL) {
            defaultOption = rcPackage.getProduct().getDefaultOption();
            google2 = defaultOption instanceof GoogleSubscriptionOption ? (GoogleSubscriptionOption) defaultOption : null;
            boolean missingOfferId = false;
            offerId = google2 != null ? google2.getOfferId() : null;
            if (offerId == null || offerId.length() == 0) {
                missingOfferId = true;
            }
            // Without an offer ID on the default option, use the option whose offer ID matches the IAP offer ID
            if (missingOfferId) {
                SubscriptionOptions subscriptionOptions = rcPackage.getProduct().getSubscriptionOptions();
                if (subscriptionOptions != null) {
                    Iterator<SubscriptionOption> it = subscriptionOptions.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            // Reached when no option's offer ID equals iapOfferId, so no option is
                            // used. The display price then falls back to the regular price and the
                            // offer ID to an empty string.
                            defaultOption = null;
                            break;
                        }
                        defaultOption = it.next();
                        SubscriptionOption subscriptionOption = (SubscriptionOption) defaultOption;
                        GoogleSubscriptionOption google3 = subscriptionOption instanceof GoogleSubscriptionOption ? (GoogleSubscriptionOption) subscriptionOption : null;
                        offerId = google3 != null ? google3.getOfferId() : null;
                        if (Intrinsics.areEqual(offerId, iapOfferId)) {
                            break;
                        }
                    }
                } else {
                    defaultOption = null;
                }
            }
        } else {
            defaultOption = rcPackage.getProduct().getDefaultOption();
        }
        String displayPrice = formatted;
        // Prefers the intro phase's formatted price. Example: an intro at 1,99 with a regular
        // price of 9,99 gives displayPrice 1,99, while formatted stays 9,99.
        if (defaultOption != null && (intro = defaultOption.getIntroPhase()) != null) {
            Price price = intro.getPrice();
            if (price != null && price.getFormatted() != null) {
                displayPrice = price.getFormatted();
            }
        }
        // The type check comes after the price work, so that work is simply discarded for products
        // that are not subscriptions.
        if (rcPackage.getProduct().getType() != ProductType.SUBS) {
            ErrorTracker.reportNonFatalErrorMessage("Unknown product type, ID " + rcPackage.getIdentifier());
            return null;
        }
        String name = rcPackage.getProduct().getName();
        // Stays null when no option was chosen or the chosen option has no intro phase.
        Integer billingCycleCount = null;
        if (defaultOption != null) {
            PricingPhase intro2 = defaultOption.getIntroPhase();
            if (intro2 != null) {
                billingCycleCount = intro2.getBillingCycleCount();
            }
        }
        String identifier = rcPackage.getIdentifier();
        if (defaultOption instanceof GoogleSubscriptionOption) {
            google = (GoogleSubscriptionOption) defaultOption;
        } else {
            google = null;
        }
        // The offer ID falls back to an empty string for options that are not Google options or
        // have no offer ID. A MONTH period unit maps to MONTHLY, YEAR maps to YEARLY, and any
        // other unit or a missing period maps to null. Micros and currency come from the regular
        // price, not the intro phase.
        return new Product(name, displayPrice, formatted, determineSubscriptionOfferFlavor, billingCycleCount, identifier, (google != null ? google.getOfferId() : null) == null ? "" : google.getOfferId(), rcPackage.getProduct().getPeriod() == null ? null : rcPackage.getProduct().getPeriod().getUnit() != null ? rcPackage.getProduct().getPeriod().getUnit() != Period.Unit.MONTH ? rcPackage.getProduct().getPeriod().getUnit() == Period.Unit.YEAR ? SubscriptionPeriod.YEARLY : null : SubscriptionPeriod.MONTHLY : null, isCurrentOffer(rcPackage, customerInfo), rcPackage.getProduct().getPrice().getAmountMicros(), rcPackage.getProduct().getPrice().getCurrencyCode());
    }

    /**
     * Keeps package order and uses the offering's identifier; the list is empty when no package
     * yields a Product.
     */
    public final ProductCategory invoke(Offering offering, CustomerInfo customerInfo, String iapPromoKey, String iapOfferId) {
        String identifier = offering.getIdentifier();
        Iterable<com.revenuecat.purchases.Package> availablePackages = offering.getAvailablePackages();
        ArrayList arrayList = new ArrayList();
        Iterator iterator = availablePackages.iterator();
        while (iterator.hasNext()) {
            Product product = toProduct((com.revenuecat.purchases.Package) iterator.next(), customerInfo, iapPromoKey, iapOfferId);
            if (product != null) {
                arrayList.add(product);
            }
        }
        return new ProductCategory(identifier, arrayList);
    }
}
