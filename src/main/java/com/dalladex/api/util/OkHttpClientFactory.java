package com.dalladex.api.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.eo3;
import unnamed.m52;
import unnamed.vl6;

public final class OkHttpClientFactory {
    @Nullable
    private final eo3 builderModifier;

    // default-argument constructor: bit 0 of the mask means builderModifier was left out
    public OkHttpClientFactory(@Nullable eo3 builderModifier, int mask, @Nullable m52 marker) {
        this((mask & 1) != 0 ? null : builderModifier);
    }

    /**
     * Returns a fresh builder on each call, with the modifier applied, so clients do not share
     * builder state.
     */
    @NotNull
    public final vl6.a builder() {
        vl6.a builder = new vl6.a();
        eo3 builderModifier = this.builderModifier;
        if (builderModifier != null) {
            builderModifier.invoke(builder);
        }
        return builder;
    }

    public OkHttpClientFactory(@Nullable eo3 builderModifier) {
        this.builderModifier = builderModifier;
    }

    public OkHttpClientFactory() {
        this(null, 1, null);
    }
}
