/*
 * Builds sign_in_process usage logs for registration, login and logout steps. Every public
 * function just picks an event name and a SignInLoggingState and hands both to the private
 * createLog, which creates the UsageLog and writes the state into its JSON. The registration
 * finish events take no arguments and always use create_account_link as context_level_0.
 */
package com.dalladex.api.log.usagelogs

fun BaseUsageLog.registrationStart(data: SignInLoggingState): UsageLog {
	return createLog("registration_start", data)
}

fun BaseUsageLog.registrationFirstStepAbort(data: SignInLoggingState): UsageLog {
	return createLog("registration_step1_abort", data)
}

fun BaseUsageLog.registrationFirstStepSuccess(data: SignInLoggingState): UsageLog {
	return createLog("registration_step1_success", data)
}

fun BaseUsageLog.registrationFinishStart(): UsageLog {
	return createLog("registration_finish_start", SignInLoggingState("create_account_link", null, null, null))
}

fun BaseUsageLog.registrationFinishAbort(): UsageLog {
	return createLog("registration_finish_abort", SignInLoggingState("create_account_link", null, null, null))
}

fun BaseUsageLog.registrationFinishSuccess(): UsageLog {
	return createLog("registration_finish_success", SignInLoggingState("create_account_link", null, null, null))
}

/**
 * The completion event passes an empty context, which is still written because context_level_0 is
 * never left out.
 */
fun BaseUsageLog.registrationFinished(): UsageLog {
	return createLog("registration_complete", SignInLoggingState("", null, null, null))
}

fun BaseUsageLog.loginStart(data: SignInLoggingState): UsageLog {
	return createLog("login_start", data)
}

fun BaseUsageLog.loginAbort(data: SignInLoggingState): UsageLog {
	return createLog("login_abort", data)
}

fun BaseUsageLog.loginSuccess(data: SignInLoggingState): UsageLog {
	return createLog("login_success", data)
}

fun BaseUsageLog.logout(data: SignInLoggingState): UsageLog {
	return createLog("logout", data)
}

private fun BaseUsageLog.createLog(name: String, data: SignInLoggingState): UsageLog
{
	return UsageLog(this, endpoint, name, "sign_in_process")
		.apply {
			json.addProperty("context_level_0", data.contextLevel0)

			// The other three fields are optional and are added only when non-null, so a state
			// built with nulls adds only context_level_0 to the entry.
			data.contextLevel1?.let { json.addProperty("context_level_1", it) }
			data.contentType?.let   { json.addProperty("content_type", it) }
			data.accessType?.let    { json.addProperty("content_access_type", it) }
		}
}
