/*
 * Wraps one fixed token string. PingService.checkPlaybackAllowed sends it as the "token" query
 * parameter.
 */
package com.dalladex.api.session;

import org.jetbrains.annotations.NotNull;

public final class ApiV1Token {
    @NotNull
    private final String tokenV1;

    @NotNull
    public final String getTokenV1() {
        return this.tokenV1;
    }

    public ApiV1Token(@NotNull String tokenV1) {

        this.tokenV1 = tokenV1;
    }
}
