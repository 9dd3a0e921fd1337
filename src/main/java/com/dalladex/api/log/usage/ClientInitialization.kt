/*
 * Builds client_initialization usage logs: an app_ready entry with the device's display metrics
 * and streaming capabilities, and a static_data_update entry that sums up one UpdateResult. Each
 * public builder creates a UsageLog from the receiver and its endpoint, then fills the JSON inside
 * apply, so the returned log already holds every field. The private helper writes one capability
 * set as flat dotted keys, and only app_ready calls it.
 */
package com.dalladex.api.log.usage

import com.dalladex.api.log.UpdateResult
import com.dalladex.api.session.responses.ClientInfoResponse

private const val CATEGORY = "client_initialization"

fun BaseUsageLog.appReady(clientInfo: ClientInfoResponse?, cloudMessaging: String, audioStreamCapabilities: ClientInfoResponse.StreamCapabilities.Meta, videoStreamCapabilities: ClientInfoResponse.StreamCapabilities.Meta, isFirstVisit: Boolean, activityWidthDp: Int?, activityHeightDp: Int?, windowWidthDp: Int, windowHeightDp: Int, densityFactor: Float, densityDpi: String) : UsageLog
{
	return UsageLog(this, endpoint, "app_ready", CATEGORY)
		.apply {
			json.addProperty("remote_notifications_authorization_status", cloudMessaging)
			json.addProperty("first_launch", isFirstVisit)
			// The screen size may be unknown and is then left out; window size, pixel ratio and
			// density are always written.
			activityWidthDp?.let { json.addProperty("screen_width", it) }
			activityHeightDp?.let { json.addProperty("screen_height", it) }
			json.addProperty("window_width", windowWidthDp)
			json.addProperty("window_height", windowHeightDp)
			json.addProperty("device_pixel_ratio", densityFactor)
			json.addProperty("device_pixel_density_qualifier", densityDpi)

			// stream capabilities by client info
			clientInfo?.streamCapabilities?.live?.let { addStreamingCapabilities("by_client_info", "live", it) }
			clientInfo?.streamCapabilities?.vod?.let { addStreamingCapabilities("by_client_info", "vod", it) }

			// stream capabilities determined (Live and VOD)
			addStreamingCapabilities("determined", "live", audioStreamCapabilities)
			addStreamingCapabilities("determined", "vod", videoStreamCapabilities)
		}
}

fun BaseUsageLog.staticDataUpdate(updateResult: UpdateResult) : UsageLog
{
	return UsageLog(this, endpoint, "static_data_update", CATEGORY)
		.apply {
			json.addProperty("title", updateResult.title)
			json.addProperty("trigger", updateResult.trigger)
			json.addProperty("previous_update", updateResult.previousUpdateSecondsTs())
			json.addProperty("duration", updateResult.duration())

			json.addProperty("data_changed", updateResult.hasDataChanged())
			// Each update entry becomes its own top-level property. With Gson, an entry whose key
			// matches a field set above, such as title, replaces that value.
			updateResult.updates.forEach { entry -> json.addProperty(entry.key, entry.value) }
		}
}

private fun UsageLog.addStreamingCapabilities(type: String, streamType: String, capabilities: ClientInfoResponse.StreamCapabilities.Meta) : UsageLog
{
	// Keys stay flat rather than nested: type determined and streamType live give
	// streaming_capabilities.determined.live.codec, plus four sibling keys built the same way.
	val key = "streaming_capabilities.$type.$streamType"
	base.json.addProperty("$key.codec", capabilities.codec)
	base.json.addProperty("$key.dynamic_range", capabilities.dynamicRange)
	base.json.addProperty("$key.has_audio_only", capabilities.hasAudioOnly)
	base.json.addProperty("$key.max_resolution", capabilities.maxResolution)
	base.json.addProperty("$key.streaming_technique", capabilities.streamingTechnique)
	return this
}
