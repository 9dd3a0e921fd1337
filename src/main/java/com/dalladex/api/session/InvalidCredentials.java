/*
 * The message puts the error text in brackets; for example, "bad" gives "invalid credentials, msg
 * [bad]", and null appears as "[null]".
 */
package com.dalladex.api.session;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InvalidCredentials extends ApiException {

    public InvalidCredentials(@Nullable String errorMsg, @NotNull Throwable cause) {
        super(("invalid credentials, msg [" + errorMsg + ']'), cause);
    }
}
