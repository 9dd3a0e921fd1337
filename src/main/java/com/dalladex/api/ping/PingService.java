/*
 * Talks to the ping server through a Retrofit proxy that the constructor builds once. The
 * constructor takes an OkHttpClient from the given factory, adds debug interceptors when enabled,
 * and binds it to the ping base URL from Endpoint and to the shared Gson. Each public call
 * forwards its arguments to PingServiceEndpoints and maps the returned ResponseBody to a plain
 * value, mostly by reading the body as text and comparing it with "0". Nothing is sent until the
 * returned Single is subscribed, and ApiHelper's Rx adapter subscribes on the io scheduler, so the
 * mapping also runs there.
 */
package com.dalladex.api.ping;

import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.api.session.ApiV1Token;
import com.dalladex.api.util.ApiHelper;
import com.dalladex.api.util.OkHttpClientFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import okhttp3.ResponseBody;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import androidx.annotation.Keep;
import io.reactivex.functions.Function;
import io.reactivex.Single;

/**
 * Wraps the ping endpoints; each call returns a Single that maps the raw response body to a result.
 */
public final class PingService {

    /**
     * Has no message or cause, so it can be told apart only by its type.
     */
    public static final class ConcurrentSessionBlockedError extends Throwable { }

    /**
     * Like ConcurrentSessionBlockedError, it has no message or cause and is recognised by type
     * alone.
     */
    public static final class MaxParallelViewsError extends Throwable { }

    /**
     * Because this is false, attachDebugInterceptors leaves the builder unchanged and no traffic
     * of this service is logged.
     */
    public static final boolean DEBUG = false;
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final Language language;
    @NotNull
    private final Endpoint endpoint;
    @NotNull
    private final Gson gson;
    @NotNull
    private final OkHttpClient okHttpClient;
    @NotNull
    private final Retrofit retrofitClient;
    @NotNull
    private final PingServiceEndpoints pingEndpoint;

    /**
     * The order of steps matters: the factory applies its builder modifier first, debug
     * interceptors are added next, and only then is the client built. The Retrofit client and the
     * endpoint proxy depend on that finished client.
     */
    public PingService(@NotNull Language language, @NotNull Endpoint endpoint, @NotNull Gson gson, @NotNull OkHttpClientFactory okHttpClientFactory) {

        this.language = language;
        this.endpoint = endpoint;
        this.gson = gson;

        OkHttpClient.Builder okHttpClientBuilder = okHttpClientFactory.builder();
        ApiHelper.INSTANCE.attachDebugInterceptors(PingService.DEBUG, okHttpClientBuilder);
        okHttpClient = okHttpClientBuilder.build();
        // The relative paths in PingServiceEndpoints resolve against getPingApiEndpoint(), and
        // Retrofit refuses a base URL whose path does not end with "/".
        retrofitClient = ApiHelper.INSTANCE.buildRetrofitClient(endpoint.getPingApiEndpoint(), okHttpClient, gson);
        // create returns a proxy whose methods issue the annotated HTTP requests.
        pingEndpoint = (PingServiceEndpoints) retrofitClient.create(PingServiceEndpoints.class);

    }

    @NotNull
    public final Single<Boolean> checkPlaybackAllowed(@NotNull ApiV1Token apiV1Token) {

        // string() reads the whole body as text. The comparison is exact, so the body "0" gives
        // false, while "1", an empty body or "0\n" all give true.
        Single<Boolean> playbackAllowed = this.pingEndpoint.checkPlaybackAllowed(apiV1Token.getTokenV1())
                .map(new Function() {
                    // RxJava calls this untyped apply, which casts and hands over to the typed
                    // overload.
                    @Override
                    public Object apply(Object input) throws java.io.IOException {
                        return this.apply((ResponseBody) input);
                    }

                    public final Boolean apply(@NotNull ResponseBody response) throws java.io.IOException {
                        // a body of "0" means playback is not allowed
                        return !Intrinsics.areEqual("0", response.string());
                    }
                });

        return playbackAllowed;
    }

    @NotNull
    public final Endpoint getEndpoint() {
        return this.endpoint;
    }

    @NotNull
    public final Gson getGson() {
        return this.gson;
    }

    @NotNull
    public final Language getLanguage() {
        return this.language;
    }

    @NotNull
    public final Single<Boolean> hasLiveBroadcastEnded(@NotNull String broadcastId, @Nullable String additionalBroadcastId) {

        // This uses the opposite polarity to checkPlaybackAllowed: "0" yields true, and any other
        // body, including an empty one, yields false. When additionalBroadcastId is null, Retrofit
        // leaves that query parameter out.
        Single<Boolean> broadcastEnded = this.pingEndpoint.hasLiveBroadcastEnded(broadcastId, additionalBroadcastId)
                .map(new Function() {
                    @Override
                    public Object apply(Object input) throws java.io.IOException {
                        return this.apply((ResponseBody) input);
                    }

                    public final Boolean apply(@NotNull ResponseBody response) throws java.io.IOException {
                        // a body of "0" means the broadcast has ended
                        return Intrinsics.areEqual("0", response.string());
                    }
                });

        return broadcastEnded;
    }

    @Keep
    @NotNull
    public final Single<Unit> sendStreamLog(long uid, long ts, int pos, int dur, @NotNull String productId, @NotNull String appId, @NotNull String deviceVendor, @NotNull String hash, boolean offline, @Nullable Long iid) {

        // The flag is sent as "1" or "0", and a null iid drops the iid query parameter. All values
        // travel in the query string of the POST.
        Single<Unit> streamLogSent = this.pingEndpoint.sendStreamLog(uid, ts, pos, dur, productId, appId, deviceVendor, hash, (offline ? "1" : "0"), iid)
                .map(new Function() {
                    @Override
                    public Object apply(Object input) throws java.io.IOException {
                        this.apply((ResponseBody) input);
                        // Callers get Unit.INSTANCE whatever the server answered, so only transport
                        // failures surface as errors.
                        return Unit.INSTANCE;
                    }

                    public final void apply(@NotNull ResponseBody it) {
                        // the response body is ignored
                    }
                });

        return streamLogSent;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
