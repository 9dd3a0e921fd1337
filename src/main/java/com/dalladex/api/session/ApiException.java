/*
 * An abstract checked exception; each subclass builds its message from the API error details and
 * passes it on.
 */
package com.dalladex.api.session;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ApiException extends Exception {

    public ApiException(@NotNull String msg, @Nullable Throwable cause) {
        super(msg, cause);
    }
}
