/*
 * Builds the usage logs for the purchase flow: each function wraps the given base in a UsageLog
 * with the base's endpoint, a fixed event name and the shared "purchase_process" category, then
 * adds its fields to the base's JSON. Callers pick the builder for the step reached.
 */
package com.dalladex.api.log.usage

/**
 * All purchase events carry context_level_0; the outcome events also carry product_identifier.
 */
fun purchaseOpened(base: BaseUsageLog, contextLevel0: String) : UsageLog
{
	// Opening the purchase screen is logged under the event name "purchase_start".
	return UsageLog(base, base.endpoint, "purchase_start", "purchase_process")
		.apply {
			base.json.addProperty("context_level_0", contextLevel0)
		}
}

fun BaseUsageLog.purchaseClosed(contextLevel0: String) : UsageLog
{
	// Closing is logged as "purchase_abort".
	return UsageLog(this, endpoint, "purchase_abort", "purchase_process")
		.apply {
			json.addProperty("context_level_0", contextLevel0)
		}
}

/**
 * purchase_store_success and purchase_success are logged as separate events.
 */
fun purchaseStoreSuccess(base: BaseUsageLog, contextLevel0: String, packageId: String) : UsageLog
{
	return UsageLog(base, base.endpoint, "purchase_store_success", "purchase_process")
		.apply {
			base.json.addProperty("context_level_0", contextLevel0)
			base.json.addProperty("product_identifier", packageId)
		}
}

fun purchaseSuccess(base: BaseUsageLog, contextLevel0: String, packageId: String) : UsageLog
{
	// Same fields as the store success event, so only the event name tells the two apart.
	return UsageLog(base, base.endpoint, "purchase_success", "purchase_process")
		.apply {
			base.json.addProperty("context_level_0", contextLevel0)
			base.json.addProperty("product_identifier", packageId)
		}
}

fun purchasePending(base: BaseUsageLog, contextLevel0: String, packageId: String) : UsageLog
{
	// Pending carries the same fields as the success events.
	return UsageLog(base, base.endpoint, "purchase_pending", "purchase_process")
		.apply {
			base.json.addProperty("context_level_0", contextLevel0)
			base.json.addProperty("product_identifier", packageId)
		}
}
