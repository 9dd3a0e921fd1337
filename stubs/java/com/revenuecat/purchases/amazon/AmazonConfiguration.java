// Stands in for RevenueCat's com.revenuecat.purchases.amazon.AmazonConfiguration (the Amazon Appstore
// module of the RevenueCat SDK, not available from the registry): the purchases configuration with
// the store set to Amazon. Only the members the app calls.
package com.revenuecat.purchases.amazon;

import android.content.Context;

import com.revenuecat.purchases.PurchasesConfiguration;
import com.revenuecat.purchases.Store;

public class AmazonConfiguration extends PurchasesConfiguration {

    public AmazonConfiguration(Builder builder) {
        super(builder);
    }

    public static class Builder extends PurchasesConfiguration.Builder {
        public Builder(Context context, String apiKey) {
            super(context, apiKey);
            store(Store.AMAZON);
        }
    }
}
