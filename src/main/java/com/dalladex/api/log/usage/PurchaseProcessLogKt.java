/*
 * Builds purchase_process events. Every helper records the screen as context_level_0, and the
 * later stages also record the product identifier. The method names differ from the event names
 * that are sent.
 */
package com.dalladex.api.log.usage;

/**
 * category: purchase_process
 */
public final class PurchaseProcessLogKt {
    /**
     * Sends event purchase_start.
     */
    public static final UsageLog purchaseOpened(BaseUsageLog base, String contextLevel0) {
        UsageLog log = new UsageLog(base, base.getEndpoint(), "purchase_start", "purchase_process");
        base.getJson().addProperty("context_level_0", contextLevel0);
        return log;
    }
    /**
     * Sends event purchase_abort; as with opening, no product identifier is recorded.
     */
    public static final UsageLog purchaseClosed(BaseUsageLog base, String contextLevel0) {
        UsageLog log = new UsageLog(base, base.getEndpoint(), "purchase_abort", "purchase_process");
        base.getJson().addProperty("context_level_0", contextLevel0);
        return log;
    }
    /**
     * Sends event purchase_success with the product identifier.
     */
    public static final UsageLog purchaseSuccess(BaseUsageLog base, String contextLevel0, String productIdentifier) {
        UsageLog log = new UsageLog(base, base.getEndpoint(), "purchase_success", "purchase_process");
        base.getJson().addProperty("context_level_0", contextLevel0);
        base.getJson().addProperty("product_identifier", productIdentifier);
        return log;
    }
    /**
     * Sends event purchase_pending, with the same fields as success.
     */
    public static final UsageLog purchasePending(BaseUsageLog base, String contextLevel0, String productIdentifier) {
        UsageLog log = new UsageLog(base, base.getEndpoint(), "purchase_pending", "purchase_process");
        base.getJson().addProperty("context_level_0", contextLevel0);
        base.getJson().addProperty("product_identifier", productIdentifier);
        return log;
    }
    /**
     * Sends event purchase_store_success, with the same fields as success; only the event name
     * tells it apart from purchase_success.
     */
    public static final UsageLog purchaseStoreSuccess(BaseUsageLog base, String contextLevel0, String productIdentifier) {
        UsageLog log = new UsageLog(base, base.getEndpoint(), "purchase_store_success", "purchase_process");
        base.getJson().addProperty("context_level_0", contextLevel0);
        base.getJson().addProperty("product_identifier", productIdentifier);
        return log;
    }
}
