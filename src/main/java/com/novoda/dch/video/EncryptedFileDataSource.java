/*
 * Serves a local file to ExoPlayer as a UriDataSource, starting 100 bytes past the requested
 * position. open seeks a RandomAccessFile and fixes how many bytes may be read. read hands out at
 * most that many bytes and counts them down, and close releases the file. The optional
 * TransferListener hears, in order, transfer start, each chunk's byte count, and transfer end.
 */
package com.novoda.dch.video;

import com.google.android.exoplayer.C;
import com.google.android.exoplayer.upstream.DataSpec;
import com.google.android.exoplayer.upstream.TransferListener;
import com.google.android.exoplayer.upstream.UriDataSource;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class EncryptedFileDataSource implements UriDataSource {

    @SuppressWarnings("UnusedDeclaration")
    public static class FileDataSourceException extends IOException {

        private static final long serialVersionUID = 6793886695071817897L;

        public FileDataSourceException(IOException cause) {
            super(cause);
        }

    }

    /**
     * May be null; every callback is guarded.
     */
    private final TransferListener listener;

    private RandomAccessFile file;
    private String uriString;
    private long bytesRemaining;
    /**
     * Set only after open succeeds, so close reports onTransferEnd once per successful open and
     * never after a failed one.
     */
    private boolean opened;

    public EncryptedFileDataSource() {
        this(null);
    }

    /**
     * @param listener An optional listener.
     */
    public EncryptedFileDataSource(TransferListener listener) {
        this.listener = listener;
    }

    @Override
    public long open(DataSpec dataSpec) throws FileDataSourceException {
        try {
            // the first 100 bytes of the file are skipped
            long offset = dataSpec.position + 100;
            uriString = dataSpec.uri.toString();
            file = new RandomAccessFile(dataSpec.uri.getPath(), "r");
            file.seek(offset);
            // An unbounded request reads to the end of the file: for a 1000-byte file at position
            // 0, the offset is 100 and 900 bytes remain. A bounded request takes dataSpec.length
            // as given. A position past the end gives a negative count and an EOFException.
            bytesRemaining = dataSpec.length == C.LENGTH_UNBOUNDED ? file.length() - offset
                    : dataSpec.length;
            if (bytesRemaining < 0) {
                throw new EOFException();
            }
        } catch (IOException e) {
            // Any IO failure is wrapped, leaving opened false so the listener never hears a start
            // for this open.
            throw new FileDataSourceException(e);
        }

        opened = true;
        if (listener != null) {
            listener.onTransferStart();
        }

        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws FileDataSourceException {
        // -1 signals end of data once the byte budget from open is used up.
        if (bytesRemaining == 0) {
            return -1;
        } else {
            int bytesRead = 0;
            try {
                // Taking the minimum with the int readLength keeps the cast within int range.
                bytesRead = file.read(buffer, offset, (int) Math.min(bytesRemaining, readLength));
            } catch (IOException e) {
                throw new FileDataSourceException(e);
            }

            // A -1 from the file at end of file is passed through without changing the count or
            // notifying the listener.
            if (bytesRead > 0) {
                bytesRemaining -= bytesRead;
                if (listener != null) {
                    listener.onBytesTransferred(bytesRead);
                }
            }

            return bytesRead;
        }
    }

    @Override
    public String getUri() {
        return uriString;
    }

    @Override
    public void close() throws FileDataSourceException {
        uriString = null;
        if (file != null) {
            // The finally block drops the file reference and sends the end callback even when
            // closing throws.
            try {
                file.close();
            } catch (IOException e) {
                throw new FileDataSourceException(e);
            } finally {
                file = null;
                if (opened) {
                    opened = false;
                    if (listener != null) {
                        listener.onTransferEnd();
                    }
                }
            }
        }
    }

}
