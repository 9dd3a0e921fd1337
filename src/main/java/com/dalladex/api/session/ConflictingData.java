/*
 * For example, errorMsg "x" gives the message "conflicting data, msg [x]", and a null errorMsg
 * gives "[null]".
 */
package com.dalladex.api.session;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConflictingData extends ApiException {

    public ConflictingData(@Nullable String errorMsg, @NotNull Throwable cause) {
        super(("conflicting data, msg [" + errorMsg + ']'), cause);
    }
}
