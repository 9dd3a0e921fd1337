/*
 * Serializable record of one stored piece: its ids, file name, size and HD flag, kept by
 * OfflinePiecesManager under the piece id.
 */
package com.novoda.dch.offline;

import android.content.Context;

import java.io.Serializable;

public class OfflinePieceMeta implements Serializable {

    private static final long serialVersionUID = -7150924905715145364L;

    private final String pieceId;
    private final String concertId;
    private final String fileName;
    private final long fileSize;
    private final boolean hd;

    /**
     * Package-private; its parameter order is fileSize then hd, the reverse of
     * OfflinePiecesManager.put.
     */
    OfflinePieceMeta(String pieceId, String concertId, String filename, long fileSize, boolean hd) {
        this.pieceId = pieceId;
        this.concertId = concertId;
        this.fileName = filename;
        this.fileSize = fileSize;
        this.hd = hd;
    }

    public String getConcertId() {
        return concertId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath(Context context) {
        // Null when DownloadDirectory cannot find an external files directory.
        return DownloadDirectory.getFilePath(context, getFileName());
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getPieceId() {
        return pieceId;
    }

    public boolean isHd() {
        return hd;
    }
}
