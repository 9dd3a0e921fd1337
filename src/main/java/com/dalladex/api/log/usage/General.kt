/*
 * Builds usage logs for offers, deep links and non-standard audio playback. Each function creates
 * a UsageLog with a fixed category and then adds its own properties to the JSON.
 */
package com.dalladex.api.log.usage

fun offerEvent(base: BaseUsageLog, eventName: String, offerKey: String, userCountryCode: String?, displayContext: String?, reason: String?, currentBgImage: Int?, totalFullCycles: Int?): UsageLog
{
	// Unlike the other builders, this one takes the event name from the caller, so a single
	// function serves every offer event in the offers category.
	return UsageLog(base, base.endpoint, eventName, "offers")
		.apply {
			base.json.addProperty("offer_key", offerKey)
			// A null country is still added here, unlike the optional fields below, which are left
			// out when null.
			base.json.addProperty("user_country", userCountryCode)
			if( displayContext != null ) base.json.addProperty("display_context", displayContext)
			if( reason != null ) base.json.addProperty("reason", reason)
			if( currentBgImage != null ) base.json.addProperty("current_bg_image", currentBgImage)
			if( totalFullCycles != null ) base.json.addProperty("total_full_cycles", totalFullCycles)
		}
}

fun BaseUsageLog.deepLinkOpened(referrer: String?, contentType: String, productId: String?): UsageLog
{
	return UsageLog(this, endpoint, "deep_link_opened", "deep_link")
		.apply {
			json.addProperty("content_type", contentType)
			// Referrer and product id are added only when they are non-null, while content_type is
			// always present.
			referrer?.let { json.addProperty("referrer", it) }
			productId?.let { json.addProperty("product_id", it) }
		}
}

fun BaseUsageLog.nonStandardAudioPlayback(quality: String, decoder: String): UsageLog
{
	return UsageLog(this, endpoint, "non_standard_audio_playback", "player")
		.apply {
			json.addProperty("quality", quality)
			json.addProperty("decoder", decoder)
		}
}
