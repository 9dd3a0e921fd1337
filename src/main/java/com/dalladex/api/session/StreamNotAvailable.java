/*
 * Unlike the other ApiException subclasses here, it takes no cause and passes null instead.
 */
package com.dalladex.api.session;

public final class StreamNotAvailable extends ApiException {

    public StreamNotAvailable(String errorMessage) {
        super(("stream not available, msg [" + errorMessage + ']'), null);
    }
}
