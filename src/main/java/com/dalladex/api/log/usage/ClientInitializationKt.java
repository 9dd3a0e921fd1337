/*
 * Builds the app_ready event under category client_initialization. appReady records notification
 * status, the first-launch flag and the screen and window metrics in the base's JsonObject, then
 * adds streaming capability fields. These come from two sources, the client info response when it
 * has them and the determined metadata the caller passes, each for both live and vod.
 * addStreamingCapabilities flattens one Meta into five dotted keys.
 */
package com.dalladex.api.log.usage;

import com.dalladex.api.session.responses.ClientInfoResponse;

import com.google.gson.JsonObject;

/**
 * category: client_initialization
 */
public final class ClientInitializationKt {
    private static final String CATEGORY = "client_initialization";

    /**
     * Keys follow streaming_capabilities.source.quality.field; with source determined and quality
     * live, the codec goes under streaming_capabilities.determined.live.codec. Writes into
     * log.getBase().getJson() and returns the same log.
     */
    private static UsageLog addStreamingCapabilities(
            UsageLog log,
            String source,
            String quality,
            ClientInfoResponse.StreamCapabilities.Meta data
    ) {
        JsonObject json = log.getBase().getJson();
        String main = "streaming_capabilities." + source + "." + quality;
        json.addProperty(main + ".codec", data.getCodec());
        json.addProperty(main + ".dynamic_range", data.getDynamicRange());
        json.addProperty(main + ".has_audio_only", data.getHasAudioOnly());
        json.addProperty(main + ".max_resolution", data.getMaxResolution());
        json.addProperty(main + ".streaming_technique", data.getStreamingTechnique());
        return log;
    }

    public static final UsageLog appReady(
        BaseUsageLog base,
        ClientInfoResponse clientInfo,
        String remoteNotificationsAuthorizationStatus,
        ClientInfoResponse.StreamCapabilities.Meta determinedLiveStreamMeta,
        ClientInfoResponse.StreamCapabilities.Meta determinedVodStreamMeta,
        boolean firstLaunch,
        Integer screenWidth,
        Integer screenHeight,
        int windowWidth,
        int windowHeight,
        float devicePixelRatio,
        String devicePixelDensityQualifier
    ) {
        UsageLog log = new UsageLog(base, base.getEndpoint(), "app_ready", CATEGORY);
        base.getJson().addProperty("remote_notifications_authorization_status", remoteNotificationsAuthorizationStatus);
        base.getJson().addProperty("first_launch", firstLaunch);
        // Screen size is optional and left out when null, while window size is always written.
        if (screenWidth != null) {
            base.getJson().addProperty("screen_width", screenWidth);
        }
        if (screenHeight != null) {
            base.getJson().addProperty("screen_height", screenHeight);
        }
        base.getJson().addProperty("window_width", windowWidth);
        base.getJson().addProperty("window_height", windowHeight);
        base.getJson().addProperty("device_pixel_ratio", devicePixelRatio);
        base.getJson().addProperty("device_pixel_density_qualifier", devicePixelDensityQualifier);
        // 2 x 2 streaming capability meta data values
        if (clientInfo != null) {
            ClientInfoResponse.StreamCapabilities caps = clientInfo.getStreamCapabilities();
            if (caps != null) {
                ClientInfoResponse.StreamCapabilities.Meta live = caps.getLive();
                if (live != null) {
                    addStreamingCapabilities(log, "by_client_info", "live", live);
                }
            }
        }
        if (clientInfo != null) {
            ClientInfoResponse.StreamCapabilities caps = clientInfo.getStreamCapabilities();
            if (caps != null) {
                ClientInfoResponse.StreamCapabilities.Meta vod = caps.getVod();
                if (vod != null) {
                    addStreamingCapabilities(log, "by_client_info", "vod", vod);
                }
            }
        }
        // The determined values are added for both live and vod, whatever clientInfo held.
        addStreamingCapabilities(log, "determined", "live", determinedLiveStreamMeta);
        addStreamingCapabilities(log, "determined", "vod", determinedVodStreamMeta);
        return log;
    }
}
