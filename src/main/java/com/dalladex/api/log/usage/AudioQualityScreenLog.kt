/*
 * Builds usage logs in the audio_quality_screen category. One entry records opening the quality
 * settings and one records a quality change, and both store the settings screen type as
 * context_level_0.
 */
package com.dalladex.api.log.usage

private const val CATEGORY = "audio_quality_screen"

fun BaseUsageLog.openAudioQualitySettings(settingScreenType: String) : UsageLog
{
    return UsageLog(this, endpoint, "open", CATEGORY).apply {
        json.addProperty("context_level_0", settingScreenType)
    }
}

fun BaseUsageLog.changeAudioQualitySettings(settingScreenType: String, connectionType: String, selectedQuality: String) : UsageLog
{
    return UsageLog(this, endpoint, "change_quality", CATEGORY).apply {
        json.addProperty("context_level_0", settingScreenType)
        json.addProperty("context_level_1", connectionType)
        json.addProperty("quality", selectedQuality)
    }
}
