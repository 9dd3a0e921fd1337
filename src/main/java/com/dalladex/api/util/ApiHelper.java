/*
 * Offers shared static helpers for building API clients. It can add optional debug logging
 * interceptors to an OkHttpClient builder and assemble a Retrofit client with the Rx adapter and a
 * Gson converter. It also wraps JSON text as a request body and forms a Bearer authorization
 * value. The usual order is to get a builder, pass it through attachDebugInterceptors, build it,
 * and then hand the client to buildRetrofitClient.
 */
package com.dalladex.api.util;

import org.jetbrains.annotations.NotNull;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.google.gson.JsonElement;
import io.reactivex.schedulers.Schedulers;
import kotlin.text.StringsKt;
import retrofit2.Retrofit;
import kotlin.collections.CollectionsKt;
import okhttp3.Request;
import okhttp3.MediaType;
import okio.Buffer;
import okhttp3.RequestBody;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Response;

public final class ApiHelper {

    private static final String MEDIA_TYPE_JSON = "application/json; charset=utf-8";
    private static final MediaType JSON = MediaType.get(MEDIA_TYPE_JSON);
    /**
     * Every Single or Observable that Retrofit creates is subscribed on the io scheduler, so
     * network calls never run on the subscriber's thread.
     */
    private static final RxJava2CallAdapterFactory rxAdapter = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());
    public static final ApiHelper INSTANCE = new ApiHelper();

    /**
     * When debug is true, this adds the stdout printer as a network interceptor and a BODY-level
     * logger as an application interceptor, so each request is printed twice. It returns the same
     * builder it was given.
     */
    @NotNull
    public static OkHttpClient.Builder attachDebugInterceptors(boolean debug, @NotNull OkHttpClient.Builder okHttpClientBuilder) {
        if (debug) {

            okHttpClientBuilder.addNetworkInterceptor(new ApiHelper.StdoutInterceptor());

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            okHttpClientBuilder.addInterceptor(httpLoggingInterceptor);
        }

        return okHttpClientBuilder;
    }

    @NotNull
    public static Retrofit buildRetrofitClient(@NotNull String endPointUrl, @NotNull OkHttpClient okHttpClient, @NotNull Gson gson) {
        // The Gson converter handles typed bodies. Calls that return ResponseBody, like those in
        // PingServiceEndpoints, get the raw body instead.
        return (new Retrofit.Builder()).addCallAdapterFactory(rxAdapter)
                .client(okHttpClient).addConverterFactory(GsonConverterFactory.create(gson)).baseUrl(endPointUrl).build();
    }

    private ApiHelper() {
    }

    @NotNull
    public static RequestBody toRequestBodyJson(@NotNull JsonElement gsonData) {
        return toRequestBodyJson(gsonData.toString());
    }

    @NotNull
    public static String wrapToken(@NotNull String token) {
        // For example, "abc" becomes "Bearer abc".
        return ("Bearer " + token);
    }

    @NotNull
    public static RequestBody toRequestBodyJson(@NotNull String data) {
        // The body has the content type "application/json; charset=utf-8".
        return RequestBody.create(data, JSON);
    }

    /**
     * As a network interceptor, it sees the request as it goes out on the wire and prints the
     * method, URL, body and headers to standard output before passing the request on.
     */
    public static final class StdoutInterceptor implements Interceptor {

        @Override
        @NotNull
        public Response intercept(@NotNull Interceptor.Chain chain) throws java.io.IOException {
            Request request = chain.request();
            Buffer buffer = new Buffer();
            RequestBody rb = request.body();
            if (rb != null)
                rb.writeTo(buffer);

            // A request without a body, such as a GET, leaves the buffer empty, so an empty string
            // is printed.
            String bodyStr = buffer.readUtf8();
            System.out.println(("method ==> " + request.method()));
            System.out.println(("call ==> " + request.url()));
            System.out.println(("request body raw ==>\n" + bodyStr ));
            // The body is split at every "&" and each part ends up on its own line; for example,
            // "a=1&b=2" prints "a=1\nb=2\n". The limit of -1 means nothing is cut off.
            System.out.println(("request body ==>\n" + CollectionsKt.joinToString(StringsKt.split(bodyStr, new String[]{"&"}, false, 0), "", "", "", -1, "...", part -> appendNewline(part))));
            System.out.println(("headers ==>\n" + request.headers()));
            // The request goes on unchanged, so printing never changes what is sent.
            return chain.proceed(request);
        }

        public static CharSequence appendNewline(final String i) {
            {               return i + "\n";            }
        }
    }
}
