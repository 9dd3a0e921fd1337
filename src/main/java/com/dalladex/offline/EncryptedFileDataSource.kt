/*
 * An ExoPlayer data source that reads a local file after skipping its first PADDING bytes, so each
 * playback position maps to file offset position plus PADDING. open seeks and sets the remaining
 * length, read copies at most that many bytes, and close releases the file. IO errors are rethrown
 * as FileDataSourceException.
 */
package com.dalladex.offline

import android.net.Uri

import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.FileDataSource

import java.io.EOFException
import java.io.IOException
import java.io.RandomAccessFile

class EncryptedFileDataSource : BaseDataSource(false) {
    companion object {
        const val PADDING = 100
    }

    private var file: RandomAccessFile? = null
    private var uri: Uri? = null
    private var bytesRemaining: Long = 0

    override fun close() {
        try {
            file?.close()
        } catch (e: IOException) {
            throw FileDataSource.FileDataSourceException(e)
        } finally {
            file = null
        }
    }

    override fun getUri(): Uri? = uri

    override fun open(dataSpec: DataSpec): Long {
        try {
            // Example: position 0 seeks to byte 100, and position 500 seeks to byte 600.
            val skipAmount = dataSpec.position + PADDING
            uri = dataSpec.uri
            val uri = dataSpec.uri!!
            val path = uri.path
            file = RandomAccessFile(path, "r")
            file!!.seek(skipAmount)
            // A length of -1 reads to the end, so a 1100-byte file opened at position 0 has 1000
            // bytes remaining.
            bytesRemaining = if (dataSpec.length == -1L) {
                file?.length()!! - skipAmount
            } else {
                dataSpec.length
            }
            // A position past the end leaves a negative count, which is reported as end of file.
            if (bytesRemaining < 0) {
                throw EOFException()
            }
        } catch (e: IOException) {
            throw FileDataSource.FileDataSourceException(e)
        }

        return bytesRemaining
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // Returns -1 (end of input) once the requested range is used up.
        if (bytesRemaining == 0L) return -1
        try {
            // Never asks for more than bytesRemaining, so a bounded read stops at the spec's
            // length.
            val read = file?.read(buffer, offset, Math.min(bytesRemaining, length.toLong()).toInt())!!
            if (read > 0) {
                bytesRemaining -= read
            }
            return read
        } catch (e: IOException) {
            throw FileDataSource.FileDataSourceException(e)
        }

    }
}
