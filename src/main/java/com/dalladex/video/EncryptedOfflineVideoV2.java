/*
 * Stores offline video files with their first 100 bytes in reverse order and plays them back in
 * the original order. encrypt rewrites the head of a finished file in place. The nested
 * DataSource, used by the media3 player, reads that head once at open and reverses it again into
 * reversedBytesInCorrectOrder. In read, it serves any byte below offset 100 from that array and
 * everything after it straight from the file. Files of 100 bytes or less are never altered on
 * either side.
 */
package com.dalladex.video;

import android.net.Uri;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.DataSpec;
import kotlin.collections.ArraysKt;

public final class EncryptedOfflineVideoV2 {
    /**
     * A stateless singleton; the private constructor keeps INSTANCE the only object.
     */
    public static final EncryptedOfflineVideoV2 INSTANCE = new EncryptedOfflineVideoV2();
    public static final int REVERSED_BYTES_COUNT = 100;

    // because bytes are reversed, decryption is done by reversing bytes again
    public void encrypt(File file) {
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
            // A file of exactly 100 bytes is left unchanged, and the DataSource uses the same >
            // test, so both sides agree on which files carry a reversed head.
            if (randomAccessFile.length() > (long)REVERSED_BYTES_COUNT) {
                byte[] bytes = new byte[REVERSED_BYTES_COUNT];
                randomAccessFile.read(bytes);
                ArraysKt.reverse(bytes);
                // Seeking back to 0 makes the reversed bytes overwrite the ones just read rather
                // than the next 100.
                randomAccessFile.seek(0L);
                randomAccessFile.write(bytes);
            }

            randomAccessFile.close();
        } catch (Throwable thrown) {
            // Checked I/O errors escape without being declared, so callers receive the original
            // exception type.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class DataSource extends BaseDataSource {
        private long bytesRemaining;
        private DataSpec dataSpec;
        private RandomAccessFile file;
        /**
         * Filled only when the file is longer than 100 bytes; read touches it only under the same
         * condition, so it stays null for short files.
         */
        private byte[] reversedBytesInCorrectOrder;
        private Uri uri;

        public DataSource() {
            super(false);
        }

        @Override
        public void close() throws FileDataSource.FileDataSourceException {
            RandomAccessFile file = this.file;
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    throw new FileDataSource.FileDataSourceException(e, 2000);
                } finally {
                    this.file = null;
                    this.transferEnded();
                }
            }

        }

        @Override
        public Uri getUri() {
            return this.uri;
        }

        @Override
        public long open(DataSpec dataSpec) {
            this.dataSpec = dataSpec;
            this.transferInitializing(dataSpec);

            try {
                long position = dataSpec.position;
                this.uri = dataSpec.uri;
                this.file = new RandomAccessFile(dataSpec.uri.getPath(), "r");
                // Reading the head moves the file pointer to 100, which is why the seek to the
                // requested position must come after it.
                if (this.file.length() > (long)REVERSED_BYTES_COUNT) {
                    this.reversedBytesInCorrectOrder = new byte[REVERSED_BYTES_COUNT];
                    RandomAccessFile headerFile = this.file;
                    headerFile.getClass();
                    headerFile.read(this.reversedBytesInCorrectOrder);
                    byte[] reversedBytes = this.reversedBytesInCorrectOrder;
                    reversedBytes.getClass();
                    ArraysKt.reverse(reversedBytes);
                }

                RandomAccessFile seekFile = this.file;
                seekFile.getClass();
                // Here the requested position is a plain file offset with no prefix skipped,
                // unlike in EncryptedFileDataSourceV1.
                seekFile.seek(position);
                long length = dataSpec.length;
                if (length == -1L) {
                    seekFile = this.file;
                    seekFile.getClass();
                    // Example: a 1,000-byte file opened at position 40 with unbounded length has
                    // 960 bytes remaining.
                    length = seekFile.length() - position;
                }

                this.bytesRemaining = length;
                if (this.bytesRemaining < 0L) {
                    throw new EOFException();
                }
            } catch (IOException e) {
                // I/O errors are reported as an empty source instead of an exception
                return 0L;
            }

            this.transferStarted(dataSpec);
            return this.bytesRemaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws FileDataSource.FileDataSourceException {
            // A zero-length read returns 0 before the end-of-data check, so it never reports -1.
            if (readLength == 0) {
                return 0;
            } else {
                if (this.bytesRemaining == 0L) {
                    return -1;
                }

                int bytesRead;

                try {
                    RandomAccessFile file = this.file;
                    file.getClass();
                    // The file pointer gives the offset of the next byte; below 100, bytes must
                    // come from the restored array rather than from the file.
                    int bytesRead2 = (int)file.getFilePointer();
                    RandomAccessFile readFile;

                    if (bytesRead2 < REVERSED_BYTES_COUNT) {

                        RandomAccessFile file2 = this.file;
                        file2.getClass();
                        if (file2.length() > (long)REVERSED_BYTES_COUNT) {
                            // Worked example: pointer 40, readLength 100 and bytesRemaining 960
                            // give min(min(60, 100), 960) = 60 bytes from the array, indices 40 to
                            // 99.
                            bytesRead = (int)Math.min((long)Math.min(REVERSED_BYTES_COUNT - bytesRead2, readLength), this.bytesRemaining);
                            // buffer is filled from offset to (offset + bytesRead)
                            // with the restored bytes, starting at index bytesRead2
                            // of reversedBytesInCorrectOrder
                            byte[] reversedBytes = this.reversedBytesInCorrectOrder;
                            reversedBytes.getClass();
                            System.arraycopy(reversedBytes, bytesRead2, buffer, offset, bytesRead);
                            // seek to: bytesRead2 + (bytesRead copied)
                            RandomAccessFile file3 = this.file;
                            file3.getClass();
                            file3.seek((long)(bytesRead2 + bytesRead));
                            // when there is still remaining, those bytes are read from normal file
                            int remaining = readLength - bytesRead;
                            if (remaining > 0) {
                                readFile = this.file;
                                readFile.getClass();

                                int extraBytesRead = readFile.read(
                                        buffer,
                                        offset + bytesRead,
                                        (int)Math.min(this.bytesRemaining - bytesRead, (long)remaining)
                                );
                                // increase bytesRead by actual number on remaining bytes read to support correct return value
                                bytesRead += extraBytesRead;
                            }
                        } else {
                            // Files of 100 bytes or less were never reversed, so they are read
                            // unchanged even near the start.
                            readFile = this.file;
                            readFile.getClass();
                            bytesRead = readFile.read(buffer, offset, (int)Math.min(this.bytesRemaining, (long)readLength));
                        }
                    } else {
                        // Past the head the file holds the original bytes, so it is read directly.
                        readFile = this.file;
                        readFile.getClass();
                        bytesRead = readFile.read(buffer, offset, (int)Math.min(this.bytesRemaining, (long)readLength));
                    }
                } catch (IOException e) {
                    throw new FileDataSource.FileDataSourceException(e, 2000);
                }

                // A -1 from the file is not subtracted, so bytesRemaining shrinks only by real
                // data.
                if (bytesRead > 0) {
                    this.bytesRemaining -= (long)bytesRead;
                }

                this.bytesTransferred(bytesRead);
                return bytesRead;
            }
        }
    }

    private EncryptedOfflineVideoV2() {
    }
}
