/*
 * Builds sign_in_process usage events for registration, login and logout steps. Each public
 * function fixes an event name and passes the base log's own endpoint to createLog, which adds the
 * state fields to that base log's json. The returned UsageLog is not sent; the caller must call
 * send(), which adds the name and category.
 */
package com.dalladex.api.log.usage

private fun createLog(
        log: BaseUsageLog,
        endpoints: UsageLogServiceEndpoints,
        name: String,
        state: SignInLoggingState,
        onboardingCarouselPageId: String? = null,
): UsageLog {
    // The apply block only edits log.json; the UsageLog keeps the name and category until send
    // writes them.
    return UsageLog(log, endpoints, name, "sign_in_process").apply {
        val json = log.json
        json.addProperty("context_level_0", state.contextLevel0)
        // Null optional values are skipped, so their keys are left out of the JSON rather than
        // written as null.
        state.contextLevel1?.let { json.addProperty("context_level_1", it) }
        state.contentType?.let { json.addProperty("content_type", it) }
        state.accessType?.let { json.addProperty("content_access_type", it) }
        onboardingCarouselPageId?.let { json.addProperty("onboarding_carousel_page_id", it) }
    }
}

fun registrationStart(base: BaseUsageLog, state: SignInLoggingState, onboardingCarouselPageId: String?): UsageLog {
    return createLog(base, base.endpoint, "registration_start", state, onboardingCarouselPageId)
}

fun BaseUsageLog.registrationFirstStepSuccess(state: SignInLoggingState): UsageLog {
    return createLog(this, this.endpoint, "registration_step1_success", state)
}

fun BaseUsageLog.registrationFirstStepAbort(state: SignInLoggingState): UsageLog {
    return createLog(this, this.endpoint, "registration_step1_abort", state)
}

/**
 * Every field of this state except contextLevel0 is null, so only context_level_0 is added.
 */
fun BaseUsageLog.registrationFinished(): UsageLog {
    return createLog(this, this.endpoint, "registration_complete", SignInLoggingState("", null, null, null))
}

fun BaseUsageLog.loginStart(state: SignInLoggingState, onboardingCarouselPageId: String?): UsageLog {
    return createLog(this, this.endpoint, "login_start", state, onboardingCarouselPageId)
}

fun BaseUsageLog.loginSuccess(state: SignInLoggingState): UsageLog {
    return createLog(this, this.endpoint, "login_success", state)
}

fun BaseUsageLog.loginAbort(state: SignInLoggingState): UsageLog {
    return createLog(this, this.endpoint, "login_abort", state)
}

fun BaseUsageLog.logout(state: SignInLoggingState): UsageLog {
    return createLog(this, this.endpoint, "logout", state)
}

/**
 * The three registration-finish events take no caller state and always use context
 * create_account_link with no other fields.
 */
fun registrationFinishStart(base: BaseUsageLog): UsageLog {
    return createLog(base, base.endpoint, "registration_finish_start", SignInLoggingState("create_account_link", null, null, null))
}

fun BaseUsageLog.registrationFinishSuccess(): UsageLog {
    return createLog(this, this.endpoint, "registration_finish_success", SignInLoggingState("create_account_link", null, null, null))
}

fun registrationFinishAbort(base: BaseUsageLog): UsageLog {
    return createLog(base, base.endpoint, "registration_finish_abort", SignInLoggingState("create_account_link", null, null, null))
}
