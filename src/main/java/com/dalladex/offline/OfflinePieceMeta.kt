/*
 * Serializable record of one downloaded piece with its ids, file name, size and HD flag;
 * getFilePath resolves the file name through DownloadDirectory and may return null.
 */
package com.dalladex.offline

import android.content.Context

import java.io.Serializable

class OfflinePieceMeta(
        val pieceId: String,
        val concertId: String,
        val fileName: String,
        val fileSize: Long,
        val isHd: Boolean
) : Serializable {

    suspend fun getFilePath(context: Context): String? {
        return DownloadDirectory.getFilePath(context, fileName)
    }

    companion object {
        private const val serialVersionUID = -7150924905715145364L
    }
}
