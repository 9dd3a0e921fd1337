package com.dalladex.video;

import android.net.Uri;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

import unnamed.e50;
import unnamed.m52;
import unnamed.n73;
import unnamed.pq1;

public final class EncryptedFileDataSourceV1 extends e50 {
    public static final int PADDING = 100;
    public static final Companion Companion = new Companion(null);

    private pq1 dataSpec;
    private long bytesRemaining;
    private RandomAccessFile file;

    private Uri uri;

    public EncryptedFileDataSourceV1() {
        super(false);
    }

    @Override
    public void close() throws n73.a {
        RandomAccessFile randomAccessFile = this.file;
        if (randomAccessFile != null) {
            try {
                randomAccessFile.close();
            } catch (IOException e) {
                throw new n73.a(e, 2000);
            } finally {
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
    public long open(pq1 dataSpec) throws n73.a {
        RandomAccessFile randomAccessFile;
        pq1 dataSpec2 = dataSpec;
        this.dataSpec = dataSpec2;
        transferInitializing(dataSpec);

        try {
            // the payload starts after a fixed-size prefix
            long skipBytes = (long)100;
            final long position = dataSpec.g + skipBytes;
            this.uri = dataSpec.a;
            this.file = randomAccessFile = new RandomAccessFile(dataSpec.a.getPath(), "r");
            randomAccessFile.seek(position);
            long fileSize = dataSpec.h;

            if (fileSize == -1L) {
                RandomAccessFile file = this.file;

                file.getClass();
                fileSize = file.length() - position;
            }

            this.bytesRemaining = fileSize;
            if (fileSize < 0L) {
                throw new EOFException();
            }

        } catch (IOException e) {
            throw new n73.a(e, 2000);
        }

        transferStarted(dataSpec);
        return this.bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws n73.a {
        if (this.bytesRemaining == 0L) {
            return -1;
        }

        int bytesRead;

        try {
            RandomAccessFile file = this.file;

            file.getClass();
            bytesRead = file.read(buffer, offset, (int)Math.min(this.bytesRemaining, readLength));
        } catch (IOException e) {
            throw new n73.a(e, 2000);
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

        public Companion(m52 constructorMarker) {
            this();
        }
    }
}
