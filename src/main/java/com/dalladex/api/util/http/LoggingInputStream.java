/*
 * Wraps an input stream and records every byte its read methods return, one char per byte, in a
 * buffer. The collected text is logged at the given level when the stream is closed, so everything
 * read stays in memory until then.
 */
package com.dalladex.api.util.http;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LoggingInputStream extends FilterInputStream {
    private final StringBuilder builder;
    private final Logger logger;
    private final Level level;

    /**
     * Wraps the given stream; everything read from it is logged with the given level on close.
     */
    public LoggingInputStream(InputStream in, Logger logger, Level level) {
        super(in);
        this.logger = logger;
        this.level = level;
        builder = new StringBuilder();
    }

    private void newChar(byte newChar) {
        builder.append((char)newChar);
    }

    /**
     * Logging sits in finally, so the text is still written if closing the wrapped stream throws.
     */
    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            logger.log(level,"Response:" + builder);
        }
    }

    /**
     * FilterInputStream.read(byte[]) delegates here, so both array reads are captured. Only bytes
     * actually read are recorded, and -1 at end of stream adds nothing.
     */
    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        final int result = super.read(buffer, offset, length);
        for (int i = 0; i < result; i++) {
            newChar(buffer[offset + i]);
        }
        return result;
    }

    @Override
    public int read() throws IOException {
        int result =  super.read();
        if (result >= 0) {
            newChar((byte) result);
        }
        return result;
    }
}
