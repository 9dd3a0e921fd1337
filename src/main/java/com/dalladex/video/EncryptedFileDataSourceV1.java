/*
 * Serves a local file to the media3 player while skipping a fixed 100-byte prefix, so position
 * zero of a request maps to byte 100 of the file. open seeks past the prefix plus the requested
 * position and works out how many bytes remain. read hands out file bytes until that count is
 * spent, and close releases the file. The BaseDataSource transfer callbacks bracket these calls in
 * that order.
 */
package com.dalladex.video;

import android.net.Uri;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

import androidx.media3.datasource.BaseDataSource;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.DataSpec;

public final class EncryptedFileDataSourceV1 extends BaseDataSource {
    public static final int PADDING = 100;
    public static final Companion Companion = new Companion(null);

    private DataSpec dataSpec;
    private long bytesRemaining;
    private RandomAccessFile file;

    private Uri uri;

    public EncryptedFileDataSourceV1() {
        // Passing false tells BaseDataSource that this is not a network source.
        super(false);
    }

    @Override
    public void close() throws FileDataSource.FileDataSourceException {
        RandomAccessFile randomAccessFile = this.file;
        if (randomAccessFile != null) {
            try {
                randomAccessFile.close();
            } catch (IOException e) {
                throw new FileDataSource.FileDataSourceException(e, 2000);
            } finally {
                // Clearing the field in finally makes a second close do nothing even if the first
                // one threw; transferEnded fires only when a file was open.
                this.file = null;
                transferEnded();
            }
        }
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }

    @Override
    public long open(DataSpec dataSpec) throws FileDataSource.FileDataSourceException {
        RandomAccessFile randomAccessFile;
        DataSpec dataSpec2 = dataSpec;
        this.dataSpec = dataSpec2;
        transferInitializing(dataSpec);

        try {
            // the payload starts after a fixed-size prefix
            long skipBytes = (long)100;
            // Example: a request at position 500 seeks to file byte 600.
            final long position = dataSpec.position + skipBytes;
            this.uri = dataSpec.uri;
            this.file = randomAccessFile = new RandomAccessFile(dataSpec.uri.getPath(), "r");
            randomAccessFile.seek(position);
            long fileSize = dataSpec.length;

            if (fileSize == -1L) {
                RandomAccessFile file = this.file;

                file.getClass();
                // For an unbounded request the length is whatever lies past the seek point: a
                // 1,100-byte file read from position 0 gives 1,100 - 100 = 1,000 bytes.
                fileSize = file.length() - position;
            }

            this.bytesRemaining = fileSize;
            // A request past the end of the file makes fileSize negative; the EOFException is
            // caught below and rethrown, wrapped like any other I/O error.
            if (fileSize < 0L) {
                throw new EOFException();
            }

        } catch (IOException e) {
            throw new FileDataSource.FileDataSourceException(e, 2000);
        }

        transferStarted(dataSpec);
        return this.bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws FileDataSource.FileDataSourceException {
        if (this.bytesRemaining == 0L) {
            return -1;
        }

        int bytesRead;

        try {
            RandomAccessFile file = this.file;

            file.getClass();
            // Capping the read at bytesRemaining keeps it inside the requested range even when the
            // file is longer.
            bytesRead = file.read(buffer, offset, (int)Math.min(this.bytesRemaining, readLength));
        } catch (IOException e) {
            throw new FileDataSource.FileDataSourceException(e, 2000);
        }

        if (bytesRead > 0) {
            this.bytesRemaining -= bytesRead;
        }

        bytesTransferred(bytesRead);
        return bytesRead;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
