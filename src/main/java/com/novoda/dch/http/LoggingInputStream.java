/*
 * Wraps an input stream and copies every byte read through it into a buffer, which close writes
 * out as a single log message at the given level. Each byte is appended as one char, so multi-byte
 * characters are logged as separate chars.
 */
package com.novoda.dch.http;

import com.novoda.dch.util.Preconditions;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LoggingInputStream extends FilterInputStream {

    /**
     * Grows with every byte read and is never cleared, so it holds the whole response until close.
     */
    private final StringBuilder builder = new StringBuilder();
    private final Logger logger;
    private final Level level;

    public LoggingInputStream(InputStream in, Logger logger, Level level) {
	super(in);
        this.logger = Preconditions.<Logger>checkNotNull(logger);
        this.level = Preconditions.<Level>checkNotNull(level);
    }

    private void newChar(byte b) {
	builder.append((char) b);
    }

    @Override
    public void close() throws IOException {
	try {
	    // The finally block logs even when closing the wrapped stream throws.
	    super.close();
	} finally {
	    logger.log(level,"Response:" + builder.toString());
	}
    }

    @Override
    public int read() throws IOException {
	int result = super.read();
	// A result of -1 marks end of stream and is not recorded.
	if (result >= 0) {
	    newChar((byte) result);
	}
	return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount)
	    throws IOException {
	int result = super.read(buffer, byteOffset, byteCount);
	// Only the bytes actually read are recorded; a result of -1 or 0 skips the loop.
	for (int i = 0; i < result; i++) {
	    newChar(buffer[byteOffset + i]);
	}
	return result;
    }

}
