/*
 * This carries the whole response text in its message, for example "JSON error, body [{}]",
 * together with the cause.
 */
package com.dalladex.api.session;

import org.jetbrains.annotations.NotNull;

public final class JsonApiError extends ApiException {

    public JsonApiError(@NotNull String response, @NotNull Throwable cause) {
        super("JSON error, body [" + response + ']', cause);
    }
}
