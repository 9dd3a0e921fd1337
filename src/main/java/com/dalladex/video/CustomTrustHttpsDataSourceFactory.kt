/*
 * Builds ExoPlayer HTTPS data sources that share one user agent, socket factory, transfer
 * listener, timeout pair and redirect policy, taking the default request properties from the
 * BaseFactory parent on each call.
 */
package com.dalladex.video

import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener

import javax.net.ssl.SSLSocketFactory

/**
 * Factory for [CustomTrustHttpsDataSource] instances that connect through the given [SSLSocketFactory].
 */
class CustomTrustHttpsDataSourceFactory(private val userAgent: String, private val sslSocketFactory: SSLSocketFactory?, private val transferListener: TransferListener, private val connectTimeoutMillis: Int = 8000, private val readTimeoutMillis: Int = 8000, private val allowCrossProtocolRedirects: Boolean = false) : HttpDataSource.BaseFactory() {

    /**
     * Invoked by HttpDataSource.BaseFactory; each call builds a new data source from the current
     * snapshot of the default request properties.
     */
    override fun createDataSourceInternal(defaultRequestProperties: HttpDataSource.RequestProperties): CustomTrustHttpsDataSource {
        // Both timeouts default to 8000 ms, and cross-protocol redirects (for example HTTPS to
        // HTTP) stay off unless the constructor enables them; a null sslSocketFactory is passed
        // through as is.
        val dataSource = CustomTrustHttpsDataSource.Factory()
                .setUserAgent(userAgent)
                .setSSLSocketFactory(sslSocketFactory)
                .setConnectTimeoutMs(connectTimeoutMillis)
                .setReadTimeoutMs(readTimeoutMillis)
                .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects)
                .setDefaultRequestProperties(defaultRequestProperties.snapshot)
                .setTransferListener(transferListener)
                .createDataSource()
        dataSource.addTransferListener(transferListener)
        return dataSource
    }

}
