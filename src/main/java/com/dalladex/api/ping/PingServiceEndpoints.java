package com.dalladex.api.ping;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.c08;
import unnamed.cm7;
import unnamed.js6;
import unnamed.pp3;
import unnamed.q04;
import unnamed.vx8;

/**
 * All calls send no-cache so ping answers are never served from an HTTP cache.
 */
public interface PingServiceEndpoints {

    /**
     * Paths are relative to the ping base URL given to the retrofit client.
     */
    String LIVE_CONCERT_END_URL = "miniscripts/getLiveconcertEnd.php";
    String PING_URL = "miniscripts/ping.php";
    String STREAMLOG_URL = "streamlog.php";
    // qualified, because the simple name would refer to this field itself
    Companion Companion = PingServiceEndpoints.Companion.$$INSTANCE;

    @q04({"Accept: application/json", "Cache-Control: no-cache"})
    @pp3(PING_URL)
    @NotNull
    vx8<c08> checkPlaybackAllowed(@NotNull @cm7("token") String apiV1Token);

    @q04({"Accept: application/json", "Cache-Control: no-cache"})
    @pp3(LIVE_CONCERT_END_URL)
    @NotNull
    vx8<c08> hasLiveBroadcastEnded(@NotNull @cm7("id") String nid, @Nullable @cm7("additional_broadcast_id") String additionalNids);

    @q04({"Accept: application/json", "Cache-Control: no-cache"})
    @js6(STREAMLOG_URL)
    @NotNull
    vx8<c08> sendStreamLog(@cm7("uid") long sessionId, @cm7("ts") long timestamp, @cm7("pos") int seconds, @cm7("dur") int duration, @NotNull @cm7("productid") String productId, @NotNull @cm7("app_id") String appId, @NotNull @cm7("device_vendor") String vendorAndModel, @NotNull @cm7("hash") String hash, @NotNull @cm7("offline") String isOffline, @Nullable @cm7("iid") Long iid);

    public static final class Companion {

        /**
         * These duplicate the interface constants; change both places together.
         */
        public static final String PING_URL = "miniscripts/ping.php";
        public static final String LIVE_CONCERT_END_URL = "miniscripts/getLiveconcertEnd.php";
        public static final String STREAMLOG_URL = "streamlog.php";
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        @NotNull
        public final String streamLogQueryString(long sessionId, long timestamp, int elapsedSeconds, int duration, @NotNull String productId, @NotNull String appId, @NotNull String vendorAndModel, @NotNull String hash, boolean isOffline, @Nullable Long iid) {

            return "?uid=" + sessionId + "&ts=" + timestamp + "&pos=" + elapsedSeconds + "&dur=" + duration + "&productid=" + productId + "&app_id=" + appId + "&device_vendor=" + vendorAndModel + "&hash=" + hash + "&offline=" + (isOffline ? "1" : "0") + (iid != null ? "&iid=" +  iid: "");
        }
    }
}
