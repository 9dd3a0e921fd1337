package com.dalladex.api.ping;

import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.api.session.ApiV1Token;
import com.dalladex.api.util.ApiHelper;
import com.dalladex.api.util.OkHttpClientFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.c08;
import unnamed.dl4;
import unnamed.l18;
import unnamed.m52;
import unnamed.sda;
import unnamed.tw3;
import unnamed.vl6;
import unnamed.vo3;
import unnamed.vx8;
import unnamed.wf2;

/**
 * Wraps the ping endpoints; each call returns a vx8 that maps the raw response body to a result.
 */
public final class PingService {

    /**
     * Thrown types for playback limits; nothing here raises them.
     */
    public static final class ConcurrentSessionBlockedError extends Throwable { }

    public static final class MaxParallelViewsError extends Throwable { }

    public static final boolean DEBUG = false;
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final Language language;
    @NotNull
    private final Endpoint endpoint;
    @NotNull
    private final tw3 gson;
    @NotNull
    private final vl6 okHttpClient;
    @NotNull
    private final l18 retrofitClient;
    @NotNull
    private final PingServiceEndpoints pingEndpoint;

    /**
     * Builds a dedicated HTTP client and retrofit client pointed at the endpoint's ping base URL.
     */
    public PingService(@NotNull Language language, @NotNull Endpoint endpoint, @NotNull tw3 gson, @NotNull OkHttpClientFactory okHttpClientFactory) {

        this.language = language;
        this.endpoint = endpoint;
        this.gson = gson;

        vl6.a okHttpClientBuilder = okHttpClientFactory.builder();
        // Debug interceptors are attached before the client is built; adding them after c() would
        // not affect okHttpClient.
        ApiHelper.INSTANCE.attachDebugInterceptors(PingService.DEBUG, okHttpClientBuilder);
        okHttpClient = okHttpClientBuilder.c();
        retrofitClient = ApiHelper.INSTANCE.buildRetrofitClient(endpoint.getPingApiEndpoint(), okHttpClient, gson);
        // Retrofit generates the PingServiceEndpoints implementation from its annotations.
        pingEndpoint = (PingServiceEndpoints) retrofitClient.b(PingServiceEndpoints.class);

    }

    @NotNull
    public final vx8<Boolean> checkPlaybackAllowed(@NotNull ApiV1Token apiV1Token) {

        vx8<Boolean> playbackAllowed = this.pingEndpoint.checkPlaybackAllowed(apiV1Token.getTokenV1())
                .z(new vo3() {
                    @Override
                    public Object apply(Object input) {
                        return this.apply((c08) input);
                    }

                    public final Boolean apply(@NotNull c08 response) {
                        // a body of "0" means playback is not allowed
                        return !dl4.b("0", response.y());
                    }
                });

        return playbackAllowed;
    }

    @NotNull
    public final Endpoint getEndpoint() {
        return this.endpoint;
    }

    @NotNull
    public final tw3 getGson() {
        return this.gson;
    }

    @NotNull
    public final Language getLanguage() {
        return this.language;
    }

    @NotNull
    public final vx8<Boolean> hasLiveBroadcastEnded(@NotNull String broadcastId, @Nullable String additionalBroadcastId) {

        vx8<Boolean> broadcastEnded = this.pingEndpoint.hasLiveBroadcastEnded(broadcastId, additionalBroadcastId)
                .z(new vo3() {
                    @Override
                    public Object apply(Object input) {
                        return this.apply((c08) input);
                    }

                    public final Boolean apply(@NotNull c08 response) {
                        // a body of "0" means the broadcast has ended
                        return dl4.b("0", response.y());
                    }
                });

        return broadcastEnded;
    }

    @wf2
    @NotNull
    public final vx8<sda> sendStreamLog(long uid, long ts, int pos, int dur, @NotNull String productId, @NotNull String appId, @NotNull String deviceVendor, @NotNull String hash, boolean offline, @Nullable Long iid) {

        vx8<sda> streamLogSent = this.pingEndpoint.sendStreamLog(uid, ts, pos, dur, productId, appId, deviceVendor, hash, (offline ? "1" : "0"), iid)
                .z(new vo3() {
                    @Override
                    public Object apply(Object input) {
                        this.apply((c08) input);
                        // Callers get sda.a whatever the server answered, so only transport
                        // failures surface as errors.
                        return sda.a;
                    }

                    public final void apply(@NotNull c08 it) {
                        // the response body is ignored
                    }
                });

        return streamLogSent;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(m52 $constructor_marker) {
            this();
        }
    }
}
