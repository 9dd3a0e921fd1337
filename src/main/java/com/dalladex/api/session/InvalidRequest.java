/*
 * An ApiException with the message "invalid request, msg [x]" that also keeps the unformatted
 * server message.
 */
package com.dalladex.api.session;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InvalidRequest extends ApiException {
    /**
     * This stays null when the server sent no message, even though the formatted message then
     * reads "[null]".
     */
    @Nullable
    private final String apiMessage;

    @Nullable

    public final String getApiMessage() {
        return apiMessage;
    }

    public InvalidRequest(@Nullable String apiMessage, @NotNull Throwable cause) {
        super(("invalid request, msg [" + apiMessage + ']'), cause);
        this.apiMessage = apiMessage;
    }
}
