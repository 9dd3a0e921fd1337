/*
 * Builds onboarding usage events as extensions on the base log. Each one creates a UsageLog with
 * the receiver's endpoint, the event name and the onboarding category, then adds its fields to the
 * json. The category constant is private to this file.
 */
package com.dalladex.api.log.usage

/**
 * category: onboarding
 */
private const val CATEGORY = "onboarding"

fun BaseUsageLog.onboardingCarouselPageViewed(onboardingCarouselPageId: String): UsageLog {
    return UsageLog(this, endpoint, "onboarding_carousel_page_viewed", CATEGORY).apply {
        json.addProperty("onboarding_carousel_page_id", onboardingCarouselPageId)
    }
}

/**
 * The screen is always recorded as "fullscreen_onboarding", matching FULLSCREEN_ONBOARDING in
 * SignInContextLevel0.
 */
fun BaseUsageLog.onboardingDismissed(onboardingCarouselPageId: String): UsageLog {
    return UsageLog(this, endpoint, "onboarding_dismissed", CATEGORY).apply {
        json.addProperty("context_level_0", "fullscreen_onboarding")
        json.addProperty("onboarding_carousel_page_id", onboardingCarouselPageId)
    }
}
