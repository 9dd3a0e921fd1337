package com.dalladex.api.util;

import org.jetbrains.annotations.NotNull;
import unnamed.e88;
import unnamed.fp4;
import unnamed.gh8;
import unnamed.he9;
import unnamed.l18;
import unnamed.oy0;
import unnamed.oy7;
import unnamed.pz5;
import unnamed.qi0;
import unnamed.qy7;
import unnamed.tw3;
import unnamed.vl6;
import unnamed.wj4;
import unnamed.ww3;
import unnamed.x54;
import unnamed.zz7;

public final class ApiHelper {

    /**
     * The charset is part of the media type, so JSON bodies are sent as UTF-8.
     */
    private static final String MEDIA_TYPE_JSON = "application/json; charset=utf-8";
    private static final pz5 JSON = pz5.e.b(MEDIA_TYPE_JSON);
    private static final e88 rxAdapter = e88.d(gh8.d());
    public static final ApiHelper INSTANCE = new ApiHelper();

    @NotNull
    public final vl6.a attachDebugInterceptors(boolean debug, @NotNull vl6.a okHttpClientBuilder) {
        // When debug is false the builder is returned unchanged.
        if (debug) {

            // Added with b() rather than a(), so it is registered separately from the logging
            // interceptor.
            okHttpClientBuilder.b(new ApiHelper.StdoutInterceptor());

            x54 httpLoggingInterceptor = new x54(null, 1, null);
            httpLoggingInterceptor.c(x54.b.BODY);

            okHttpClientBuilder.a(httpLoggingInterceptor);
        }

        return okHttpClientBuilder;
    }

    @NotNull
    public final l18 buildRetrofitClient(@NotNull String endPointUrl, @NotNull vl6 okHttpClient, @NotNull tw3 gson) {
        // The rx adapter lets endpoint methods return vx8, and the gson converter parses bodies.
        return (new l18.b()).a(rxAdapter)
                .g(okHttpClient).b(ww3.f(gson)).d(endPointUrl).e();
    }

    private ApiHelper() {
    }

    @NotNull
    public final qy7 toRequestBodyJson(@NotNull fp4 gsonData) {
        return toRequestBodyJson(gsonData.toString());
    }

    @NotNull
    public final String wrapToken(@NotNull String token) {
        // Example: token "abc" becomes "Bearer abc".
        return ("Bearer " + token);
    }

    @NotNull
    public final qy7 toRequestBodyJson(@NotNull String data) {
        return qy7.a_4.e(data, JSON);
    }

    public static final class StdoutInterceptor implements wj4 {

        @Override
        @NotNull
        public zz7 intercept(@NotNull wj4.a chain) {
            // Prints method, URL, body and headers to stdout, then passes the request on
            // unchanged.
            oy7 request = chain.p();
            qi0 buffer = new qi0();
            qy7 rb = request.a();
            // Requests without a body leave the buffer empty, so the body prints as empty text.
            if (rb != null)
                rb.g(buffer);

            String bodyStr = buffer.T0();
            System.out.println(("method ==> " + request.h()));
            System.out.println(("call ==> " + request.l()));
            System.out.println(("request body raw ==>\n" + bodyStr ));
            // Splits a form body on "&" and prints one field per line.
            System.out.println(("request body ==>\n" + oy0.r0(he9.M0(bodyStr, new String[]{"&"}, false, 0, 6, (Object)null), (CharSequence)"", (CharSequence)null, (CharSequence)null, 0, (CharSequence)null, part -> appendNewline((String) part), 30, (Object)null)));
            System.out.println(("headers ==>\n" + request.f()));
            return chain.a(request);
        }

        public static CharSequence appendNewline(final String i) {
            {               return i + "\n";            }
        }
    }
}
