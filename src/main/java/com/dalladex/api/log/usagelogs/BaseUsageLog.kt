package com.dalladex.api.log.usagelogs

import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.api.log.UsageLogServiceEndpoints
import com.dalladex.api.session.ApiV1Token
import com.dalladex.api.util.ApiTimeHelper
import com.dalladex.session.DeviceInfo
import com.google.gson.JsonObject
import java.util.Locale

/**
 * This class serves as base for all usage logs.
 */
open class BaseUsageLog(val json: JsonObject, val endpoint: UsageLogServiceEndpoints)
{
	companion object
	{
		/**
		 * Internal creation of a base usage log.
		 *
		 * @param endpoint API endpoint the app is on
		 * @param endpoints User usage service endpoints
		 * @param deviceInfo The device and application specific infos
		 * @param language The selected language
		 * @param clientCountry The client country, logged as empty string if unknown
		 * @param token The API token
		 * @param userState The user state as string
		 * @return a base usage log with pre-filled common fields
		 */
		internal fun create(endpoint: Endpoint, endpoints: UsageLogServiceEndpoints, deviceInfo: DeviceInfo, language: Language, clientCountry: String?, token: ApiV1Token, userState: String): BaseUsageLog
		{
			// Every usage log starts from this shared object, so keys added later by a specific
			// event sit alongside these common fields.
			val json = JsonObject()
			// Lowercased with a fixed locale, so the environment key does not depend on the device
			// language.
			json.addProperty("api_environment", endpoint.key.lowercase(Locale.US))
			json.addProperty("api_token", token.tokenV1)
			json.addProperty("app_id", deviceInfo.appId)
			json.addProperty("app_version", deviceInfo.appVersion)
			// A missing country is sent as an empty string, which keeps the key present in every
			// log.
			json.addProperty("client_country", clientCountry ?: "")
			json.addProperty("client_language", language.abbreviation)
			// The timestamp is taken when the base log is created, not when an event is later
			// built from it.
			json.addProperty("client_timestamp", ApiTimeHelper.currentTimestamp())
			json.addProperty("device_model", deviceInfo.deviceModel)
			json.addProperty("device_vendor", deviceInfo.deviceVendor)
			// Marks the payload layout; changing field names or nesting would call for a different
			// value here.
			json.addProperty("log_version", "v2")
			json.addProperty("os_version", deviceInfo.osVersion)
			json.addProperty("user_state", userState)

			// Only the usage service endpoints are kept; the API endpoint is used just for the
			// environment key above.
			return BaseUsageLog(json, endpoints)
		}
	}
}
