/*
 * Event helpers without a shared category: offer events, deep-link opens and non-standard audio
 * playback. Each wraps the base in a UsageLog with its own event name and category, then writes
 * fields into the base's JsonObject, leaving optional fields out when they are null.
 */
package com.dalladex.api.log.usage;

import com.google.gson.JsonObject;

public final class GeneralKt {
    /**
     * The event name comes from the caller while the category is fixed to offers. Offer key and
     * user country are always written; the other four fields only when non-null.
     */
    public static final UsageLog offerEvent(
            BaseUsageLog base,
            String eventName,
            String offerKey,
            String userCountry,
            String displayContext,
            String reason,
            Integer currentBgImage,
            Integer totalFullCycles
    ) {
        UsageLog log = new UsageLog(base, base.getEndpoint(), eventName, "offers");
        JsonObject json = base.getJson();
        json.addProperty("offer_key", offerKey);
        json.addProperty("user_country", userCountry);
        if (displayContext != null) {
            json.addProperty("display_context", displayContext);
        }
        if (reason != null) {
            json.addProperty("reason", reason);
        }
        if (currentBgImage != null) {
            // Unboxed with intValue, so the JSON holds a plain number.
            json.addProperty("current_bg_image", currentBgImage.intValue());
        }
        if (totalFullCycles != null) {
            json.addProperty("total_full_cycles", totalFullCycles.intValue());
        }
        return log;
    }

    /**
     * content_type is always written; referrer and product id are added only when present.
     */
    public static final UsageLog deepLinkOpened(BaseUsageLog base, String referrer, String contentType, String productId) {
        UsageLog log = new UsageLog(base, base.getEndpoint(), "deep_link_opened", "deep_link");
        JsonObject json = base.getJson();
        json.addProperty("content_type", contentType);
        if (referrer != null) {
            json.addProperty("referrer", referrer);
        }
        if (productId != null) {
            json.addProperty("product_id", productId);
        }
        return log;
    }

    /**
     * Category player; quality and decoder are written unconditionally.
     */
    public static final UsageLog nonStandardAudioPlayback(BaseUsageLog base, String quality, String decoder) {
        UsageLog log = new UsageLog(base, base.getEndpoint(), "non_standard_audio_playback", "player");
        base.getJson().addProperty("quality", quality);
        base.getJson().addProperty("decoder", decoder);
        return log;
    }
}
