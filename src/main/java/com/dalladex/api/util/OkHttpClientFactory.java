/*
 * Creates a new OkHttpClient.Builder on each call and lets an optional builderModifier configure
 * it before the caller adds its own settings and builds it. PingService uses this as the first
 * step when it builds its client.
 */
package com.dalladex.api.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory {
    @Nullable
    private final Function1 builderModifier;

    // default-argument constructor: bit 0 of the mask means builderModifier was left out
    public OkHttpClientFactory(@Nullable Function1 builderModifier, int mask, @Nullable DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : builderModifier);
    }

    @NotNull
    public final OkHttpClient.Builder builder() {
        // A new builder on every call keeps changes made by one caller from reaching clients built
        // by another.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Function1 builderModifier = this.builderModifier;
        if (builderModifier != null) {
            // The return value of invoke is ignored, so the modifier must change the builder
            // directly.
            builderModifier.invoke(builder);
        }
        return builder;
    }

    public OkHttpClientFactory(@Nullable Function1 builderModifier) {
        this.builderModifier = builderModifier;
    }

    public OkHttpClientFactory() {
        // This passes mask 1, so the modifier is null and builder() returns an unconfigured
        // builder.
        this(null, 1, null);
    }
}
