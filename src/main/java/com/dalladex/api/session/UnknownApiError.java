/*
 * An ApiException for responses that no more specific subclass matches, with every available error
 * field put into its message.
 */
package com.dalladex.api.session;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UnknownApiError extends ApiException {

    @Nullable
    private final String apiMessage;

    @Nullable
    public final String getApiMessage() {
        return apiMessage;
    }

    /**
     * For example, 500, "e", "m" and null give "unknown error, status [500], error [e], msg [m],
     * hint [null]". Only errorMsg is kept for getApiMessage.
     */
    public UnknownApiError(@Nullable Integer status, @Nullable String error, @Nullable String errorMsg, @Nullable String errorDetails, @NotNull Throwable cause) {
        super(("unknown error, status [" + status + "], error [" + error + "], msg [" + errorMsg + "], hint [" + errorDetails + ']'), cause);
        apiMessage = errorMsg;
    }
}
