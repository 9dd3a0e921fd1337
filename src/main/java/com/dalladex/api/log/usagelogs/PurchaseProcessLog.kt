package com.dalladex.api.log.usage

/**
 * All purchase events carry context_level_0; the outcome events also carry product_identifier.
 */
fun BaseUsageLog.purchaseOpened(contextLevel0: String) : UsageLog
{
	return UsageLog(this, endpoint, "purchase_start", "purchase_process")
		.apply {
			json.addProperty("context_level_0", contextLevel0)
		}
}

fun BaseUsageLog.purchaseClosed(contextLevel0: String) : UsageLog
{
	return UsageLog(this, endpoint, "purchase_abort", "purchase_process")
		.apply {
			json.addProperty("context_level_0", contextLevel0)
		}
}

/**
 * purchase_store_success and purchase_success are logged as separate events.
 */
fun BaseUsageLog.purchaseStoreSuccess(contextLevel0: String, packageId: String) : UsageLog
{
	return UsageLog(this, endpoint, "purchase_store_success", "purchase_process")
		.apply {
			json.addProperty("context_level_0", contextLevel0)
			json.addProperty("product_identifier", packageId)
		}
}

fun BaseUsageLog.purchaseSuccess(contextLevel0: String, packageId: String) : UsageLog
{
	return UsageLog(this, endpoint, "purchase_success", "purchase_process")
		.apply {
			json.addProperty("context_level_0", contextLevel0)
			json.addProperty("product_identifier", packageId)
		}
}

fun BaseUsageLog.purchasePending(contextLevel0: String, packageId: String) : UsageLog
{
	return UsageLog(this, endpoint, "purchase_pending", "purchase_process")
		.apply {
			json.addProperty("context_level_0", contextLevel0)
			json.addProperty("product_identifier", packageId)
		}
}
