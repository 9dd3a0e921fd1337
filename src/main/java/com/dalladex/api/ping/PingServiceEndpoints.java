/*
 * Declares the three ping server calls that Retrofit turns into HTTP requests, each returning the
 * raw ResponseBody for PingService to interpret. The paths are relative and resolve against the
 * base URL given to the Retrofit builder. The Companion keeps the same path strings and can
 * rebuild the stream-log query as text, in the same parameter order that sendStreamLog puts into
 * its request.
 */
package com.dalladex.api.ping;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import okhttp3.ResponseBody;
import retrofit2.http.Query;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import io.reactivex.Single;

public interface PingServiceEndpoints {

    /**
     * These are relative paths with no leading "/", so they are appended to the base URL path and
     * do not replace it.
     */
    String LIVE_CONCERT_END_URL = "miniscripts/getLiveconcertEnd.php";
    String PING_URL = "miniscripts/ping.php";
    String STREAMLOG_URL = "streamlog.php";
    // qualified, because the simple name would refer to this field itself
    Companion Companion = PingServiceEndpoints.Companion.$$INSTANCE;

    /**
     * The Cache-Control header asks for a fresh answer instead of a cached one, which these status
     * checks depend on.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET(PING_URL)
    @NotNull
    Single<ResponseBody> checkPlaybackAllowed(@NotNull @Query("token") String apiV1Token);

    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET(LIVE_CONCERT_END_URL)
    @NotNull
    Single<ResponseBody> hasLiveBroadcastEnded(@NotNull @Query("id") String nid, @Nullable @Query("additional_broadcast_id") String additionalNids);

    /**
     * The parameters go into the query string of the POST, not into a body. Retrofit skips a null
     * iid.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @POST(STREAMLOG_URL)
    @NotNull
    Single<ResponseBody> sendStreamLog(@Query("uid") long sessionId, @Query("ts") long timestamp, @Query("pos") int seconds, @Query("dur") int duration, @NotNull @Query("productid") String productId, @NotNull @Query("app_id") String appId, @NotNull @Query("device_vendor") String vendorAndModel, @NotNull @Query("hash") String hash, @NotNull @Query("offline") String isOffline, @Nullable @Query("iid") Long iid);

    // static form of the companion's query string, as Kotlin callers call it
    @NotNull
    static String streamLogQueryString(long sessionId, long timestamp, int elapsedSeconds, int duration, @NotNull String productId, @NotNull String appId, @NotNull String vendorAndModel, @NotNull String hash, boolean isOffline, @Nullable Long iid) {
        return Companion.streamLogQueryString(sessionId, timestamp, elapsedSeconds, duration, productId, appId, vendorAndModel, hash, isOffline, iid);
    }

    public static final class Companion {

        /**
         * These hold the same strings as the interface constants, so either name gives the same
         * path.
         */
        public static final String PING_URL = "miniscripts/ping.php";
        public static final String LIVE_CONCERT_END_URL = "miniscripts/getLiveconcertEnd.php";
        public static final String STREAMLOG_URL = "streamlog.php";
        /**
         * This is the single instance that the interface field Companion points at.
         */
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        @NotNull
        public final String streamLogQueryString(long sessionId, long timestamp, int elapsedSeconds, int duration, @NotNull String productId, @NotNull String appId, @NotNull String vendorAndModel, @NotNull String hash, boolean isOffline, @Nullable Long iid) {

            // For example, 5, 100, 30, 60, "p", "a", "v", "h", true and a null iid give
            // "?uid=5&ts=100&pos=30&dur=60&productid=p&app_id=a&device_vendor=v&hash=h&offline=1".
            // A non-null iid adds "&iid=" and its value.
            return "?uid=" + sessionId + "&ts=" + timestamp + "&pos=" + elapsedSeconds + "&dur=" + duration + "&productid=" + productId + "&app_id=" + appId + "&device_vendor=" + vendorAndModel + "&hash=" + hash + "&offline=" + (isOffline ? "1" : "0") + (iid != null ? "&iid=" +  iid: "");
        }
    }
}
