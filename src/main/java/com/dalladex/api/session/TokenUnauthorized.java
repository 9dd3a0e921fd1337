/*
 * Both details are bracketed; for example, null and "h" give "token unauthorized, msg [null], hint
 * [h]".
 */
package com.dalladex.api.session;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TokenUnauthorized extends ApiException {

    public TokenUnauthorized(@Nullable String errorMsg, @Nullable String errorDetails,@NotNull Throwable cause) {
        super(("token unauthorized, msg [" + errorMsg + "], hint [" + errorDetails + ']'), cause);
    }
}
