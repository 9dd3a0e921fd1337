/*
 * Builds usage events for the audio quality screen. Each helper wraps the given base in a UsageLog
 * under category audio_quality_screen, using the base's own send endpoint, then writes its event
 * fields into the base's JsonObject.
 */
package com.dalladex.api.log.usage;

import com.google.gson.JsonObject;

/**
 * category: audio_quality_screen
 *
 * context_level_0: (REQUIRED) - screen on which the event occurred.
 * context_level_1: (REQUIRED) - element on which the event occurred.
 * quality: (REQUIRED)
 */
public final class AudioQualityScreenLogKt {
    private static final String CATEGORY = "audio_quality_screen";

    /**
     * Event open; only the screen is recorded, with no element and no quality.
     */
    public static final UsageLog openAudioQualitySettings(BaseUsageLog base, String contextLevel0) {
        UsageLog log = new UsageLog(base, base.getEndpoint(), "open", CATEGORY);
        base.getJson().addProperty("context_level_0", contextLevel0);
        return log;
    }

    public static final UsageLog changeAudioQualitySettings(
        BaseUsageLog base,
        String contextLevel0,
        String contextLevel1,
        String quality
    ) {
        UsageLog log = new UsageLog(base, base.getEndpoint(), "change_quality", CATEGORY);
        // The fields go into the base's shared JsonObject, so they stay there if the same base is
        // passed to another helper.
        JsonObject json = base.getJson();
        json.addProperty("context_level_0", contextLevel0);
        json.addProperty("context_level_1", contextLevel1);
        json.addProperty("quality", quality);
        return log;
    }
}
