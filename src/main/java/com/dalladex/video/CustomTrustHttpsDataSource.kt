/*
 * Streams HTTP(S) bodies for the player through HttpURLConnection. Factory gathers the settings,
 * and createDataSource builds one source and adds the transfer listener. open stores the spec and
 * calls connect, which applies the socket factory, merged headers and Range and follows redirects
 * by hand. open then rejects non-2xx answers, works out the length and skips unrequested bytes.
 * read hands out bytes within that length, and close releases the stream and connection. The
 * per-open state lives in fields, so calls must run open, then reads, then close.
 */
package com.dalladex.video

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/**
 * HTTP data source whose HTTPS connections use the given SSLSocketFactory, so that streams are
 * checked against the app's own trust manager (BackendModule) as well as the system's.
 */
class CustomTrustHttpsDataSource private constructor(
    private val userAgent: String?,
    private val sslSocketFactory: SSLSocketFactory?,
    private val connectTimeoutMs: Int,
    private val readTimeoutMs: Int,
    private val allowCrossProtocolRedirects: Boolean,
    private val defaultRequestProperties: Map<String, String>
) : BaseDataSource(true), HttpDataSource {

    /**
     * Each setter returns the factory itself, so settings chain; createDataSource uses the values
     * as they are at that moment.
     */
    class Factory {
        private var userAgent: String? = null
        private var sslSocketFactory: SSLSocketFactory? = null
        private var connectTimeoutMs = DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS
        private var readTimeoutMs = DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS
        /**
         * Off by default, so a redirect between http and https makes open fail.
         */
        private var allowCrossProtocolRedirects = false
        private var defaultRequestProperties: Map<String, String> = emptyMap()
        private var transferListener: TransferListener? = null

        fun setUserAgent(userAgent: String?) = apply { this.userAgent = userAgent }
        fun setSSLSocketFactory(sslSocketFactory: SSLSocketFactory?) = apply { this.sslSocketFactory = sslSocketFactory }
        fun setConnectTimeoutMs(connectTimeoutMs: Int) = apply { this.connectTimeoutMs = connectTimeoutMs }
        fun setReadTimeoutMs(readTimeoutMs: Int) = apply { this.readTimeoutMs = readTimeoutMs }
        fun setAllowCrossProtocolRedirects(allow: Boolean) = apply { this.allowCrossProtocolRedirects = allow }
        /**
         * toMap takes a copy, so later changes to the caller's map do not reach sources made
         * afterwards.
         */
        fun setDefaultRequestProperties(properties: Map<String, String>) = apply { this.defaultRequestProperties = properties.toMap() }
        fun setTransferListener(transferListener: TransferListener?) = apply { this.transferListener = transferListener }

        /**
         * Every call makes a new source, and the same listener, if set, is added to each one.
         */
        fun createDataSource(): CustomTrustHttpsDataSource =
            CustomTrustHttpsDataSource(userAgent, sslSocketFactory, connectTimeoutMs, readTimeoutMs, allowCrossProtocolRedirects, defaultRequestProperties)
                .also { dataSource -> transferListener?.let { dataSource.addTransferListener(it) } }
    }

    /**
     * Set on the instance and read by connect, so a change takes effect from the next open.
     */
    private val requestProperties = HttpDataSource.RequestProperties()
    private var dataSpec: DataSpec? = null
    private var connection: HttpURLConnection? = null
    private var inputStream: InputStream? = null
    /**
     * LENGTH_UNSET means the length is unknown, and read then runs until the stream ends.
     */
    private var bytesToRead = C.LENGTH_UNSET.toLong()
    private var bytesRead = 0L
    private var responseCode = -1
    /**
     * True only between a successful open and close, so transferEnded pairs with transferStarted.
     */
    private var opened = false

    /**
     * While connected, this is the last URL after redirects, since connect opens a new connection
     * for each hop; otherwise it is the requested URI.
     */
    override fun getUri(): Uri? = connection?.url?.let { Uri.parse(it.toString()) } ?: dataSpec?.uri

    override fun getResponseCode(): Int = responseCode

    /**
     * HttpURLConnection lists the status line under a null key, which is dropped here.
     */
    override fun getResponseHeaders(): Map<String, List<String>> =
        connection?.headerFields?.filterKeys { it != null } ?: emptyMap()

    override fun setRequestProperty(name: String, value: String) = requestProperties.set(name, value)

    override fun clearRequestProperty(name: String) = requestProperties.remove(name)

    override fun clearAllRequestProperties() = requestProperties.clear()

    override fun open(dataSpec: DataSpec): Long {
        this.dataSpec = dataSpec
        bytesRead = 0
        transferInitializing(dataSpec)
        val connection = try {
            connect(dataSpec)
        } catch (e: IOException) {
            // Connect failures, including too many or disallowed redirects, surface as TYPE_OPEN
            // errors that carry the spec.
            throw HttpDataSource.HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN)
        }
        this.connection = connection
        responseCode = connection.responseCode
        if (responseCode !in 200..299) {
            // Headers and message are read before close, which disconnects.
            val headers = connection.headerFields
            val message = connection.responseMessage
            close()
            throw HttpDataSource.InvalidResponseCodeException(responseCode, message, null, headers, dataSpec, ByteArray(0))
        }
        // A 200 answer to a range request holds the whole resource, so the bytes before the
        // requested position are skipped.
        val bytesToSkip = if (responseCode == 200 && dataSpec.position != 0L) dataSpec.position else 0L
        // The requested length wins; otherwise it is Content-Length minus the skipped prefix. A
        // request from byte 1000 answered with 200 and Content-Length 5000 skips 1000 and reads
        // 4000. A 206 with Content-Length 4000 skips nothing and reads 4000.
        bytesToRead = when {
            dataSpec.length != C.LENGTH_UNSET.toLong() -> dataSpec.length
            connection.contentLengthLong != -1L -> connection.contentLengthLong - bytesToSkip
            else -> C.LENGTH_UNSET.toLong()
        }
        try {
            val stream = connection.inputStream
            inputStream = stream
            var skipped = 0L
            // skip may skip fewer bytes than asked, so it runs in a loop. A result of 0 or less
            // ends the loop with an error instead of spinning.
            while (skipped < bytesToSkip) {
                val n = stream.skip(bytesToSkip - skipped)
                if (n <= 0) throw IOException("Could not skip to position ${dataSpec.position}")
                skipped += n
            }
        } catch (e: IOException) {
            // close releases the connection. opened is still false, so no transferEnded is sent
            // for a transfer that never started.
            close()
            throw HttpDataSource.HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN)
        }
        opened = true
        transferStarted(dataSpec)
        // Returns C.LENGTH_UNSET when neither the spec nor the server gave a length.
        return bytesToRead
    }

    /**
     * Follows redirects itself (at most 20), so that a change between http and https is taken only
     * when allowCrossProtocolRedirects is set.
     */
    private fun connect(dataSpec: DataSpec): HttpURLConnection {
        var url = URL(dataSpec.uri.toString())
        // 21 rounds allow the first request plus 20 redirects; a 21st redirect leaves the loop and
        // throws.
        repeat(21) {
            val connection = url.openConnection() as HttpURLConnection
            // Plain http connections, and HTTPS connections when the factory is null, keep the
            // platform's default socket factory.
            if (connection is HttpsURLConnection && sslSocketFactory != null) {
                connection.sslSocketFactory = sslSocketFactory
            }
            connection.connectTimeout = connectTimeoutMs
            connection.readTimeout = readTimeoutMs
            // With automatic redirects off, every hop comes back to this loop, where the protocol
            // check runs. Headers merge by name, with later maps winning: first the defaults, then
            // the properties set on this source, then the spec's own headers.
            connection.instanceFollowRedirects = false
            (defaultRequestProperties + requestProperties.snapshot + dataSpec.httpRequestHeaders).forEach { (name, value) ->
                connection.setRequestProperty(name, value)
            }
            if (dataSpec.position != 0L || dataSpec.length != C.LENGTH_UNSET.toLong()) {
                // For example, position 100 with length 50 sends "bytes=100-149", and position 100
                // with no length sends "bytes=100-". Position 0 with no length sends no Range
                // header.
                val end = if (dataSpec.length != C.LENGTH_UNSET.toLong()) (dataSpec.position + dataSpec.length - 1).toString() else ""
                connection.setRequestProperty("Range", "bytes=${dataSpec.position}-$end")
            }
            // This is set after the merged headers, so it replaces any User-Agent from them.
            userAgent?.let { connection.setRequestProperty("User-Agent", it) }
            // Asks for an uncompressed body, so Content-Length and byte ranges count the same
            // bytes that read returns.
            connection.setRequestProperty("Accept-Encoding", "identity")
            connection.connect()
            val code = connection.responseCode
            val location = connection.getHeaderField("Location")
            // A code from 300 to 308 with a Location header is followed, except 304. A 3xx without
            // Location is returned as it is, and open then rejects it as non-2xx.
            if (code !in 300..308 || code == 304 || location == null) {
                return connection
            }
            connection.disconnect()
            // A relative Location such as "/b.mp4" resolves against the current URL's scheme and
            // host.
            val redirected = URL(url, location)
            if (redirected.protocol != url.protocol && !allowCrossProtocolRedirects) {
                throw IOException("Disallowed cross-protocol redirect (${url.protocol} to ${redirected.protocol})")
            }
            url = redirected
        }
        throw IOException("Too many redirects")
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // A zero-length request returns 0 at once, before any end-of-input check.
        if (length == 0) return 0
        var readLength = length
        if (bytesToRead != C.LENGTH_UNSET.toLong()) {
            val remaining = bytesToRead - bytesRead
            if (remaining == 0L) return C.RESULT_END_OF_INPUT
            // Reads are capped at what remains. With 4000 bytes expected, 3900 already read and a
            // request for 8192, only 100 are read, and the next call returns END_OF_INPUT.
            readLength = minOf(length.toLong(), remaining).toInt()
        }
        val read = try {
            // With no stream, as before open, the call reports end of input.
            inputStream?.read(buffer, offset, readLength) ?: -1
        } catch (e: IOException) {
            throw HttpDataSource.HttpDataSourceException.createForIOException(e, dataSpec!!, HttpDataSource.HttpDataSourceException.TYPE_READ)
        }
        if (read == -1) return C.RESULT_END_OF_INPUT
        bytesRead += read
        // Counted bytes are passed on to the transfer listeners.
        bytesTransferred(read)
        return read
    }

    override fun close() {
        // The finally block runs even when closing the stream throws, so the connection is dropped
        // either way, and a second close finds nothing left to do.
        try {
            inputStream?.close()
        } catch (e: IOException) {
            throw HttpDataSource.HttpDataSourceException.createForIOException(e, dataSpec!!, HttpDataSource.HttpDataSourceException.TYPE_CLOSE)
        } finally {
            inputStream = null
            connection?.disconnect()
            connection = null
            if (opened) {
                opened = false
                transferEnded()
            }
        }
    }
}
