/*
 * An ApiException with the message "stream access denied, msg [x]" that also keeps the raw server
 * message.
 */
package com.dalladex.api.session;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StreamAccessDenied extends ApiException {

    /**
     * This is the same value that appears in brackets in the message, possibly null, readable
     * without string parsing.
     */
    @Nullable
    private final String apiMessage;

    @Nullable
    public final String getApiMessage() {
        return apiMessage;
    }

    public StreamAccessDenied(@Nullable String apiMessage, @NotNull Throwable cause) {
        super(("stream access denied, msg [" + apiMessage + ']'), cause);
        this.apiMessage = apiMessage;
    }
}
