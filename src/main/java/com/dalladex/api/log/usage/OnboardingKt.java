/*
 * Builds onboarding events under category onboarding, each recording the carousel page id in the
 * base's JsonObject.
 */
package com.dalladex.api.log.usage;

/**
 * category: onboarding
 */
public final class OnboardingKt {
    public static final UsageLog onboardingCarouselPageViewed(BaseUsageLog base, String onboardingCarouselPageId) {
        UsageLog log = new UsageLog(base, base.getEndpoint(), "onboarding_carousel_page_viewed", "onboarding");
        base.getJson().addProperty("onboarding_carousel_page_id", onboardingCarouselPageId);
        return log;
    }

    /**
     * Unlike the page-view event, this one fixes context_level_0 to fullscreen_onboarding, so the
     * caller supplies only the page.
     */
    public static final UsageLog onboardingDismissed(BaseUsageLog base, String onboardingCarouselPageId) {
        UsageLog log = new UsageLog(base, base.getEndpoint(), "onboarding_dismissed", "onboarding");
        base.getJson().addProperty("context_level_0", "fullscreen_onboarding");
        base.getJson().addProperty("onboarding_carousel_page_id", onboardingCarouselPageId);
        return log;
    }
}
