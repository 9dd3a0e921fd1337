/*
 * This formats the message and the hint in brackets; for example, "m" and "h" give "token invalid,
 * msg [m], hint [h]".
 */
package com.dalladex.api.session;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TokenInvalid extends ApiException {

    public TokenInvalid(@Nullable String errorMsg,@Nullable String errorDetails, @NotNull Throwable cause) {
        super(("token invalid, msg [" + errorMsg + "], hint [" + errorDetails + ']'), cause);
    }
}
