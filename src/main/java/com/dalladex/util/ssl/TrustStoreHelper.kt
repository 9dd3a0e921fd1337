/*
 * Gathers trust managers from the platform's default trust store, from two CA certificate files
 * and from one BKS keystore in the app assets, then wraps them all in a MultiTrustManager. Each
 * source is built by its own helper, which reports any failure and returns an empty list, so a
 * missing or unreadable asset only shortens the list instead of aborting. getSocketFactory then
 * turns the Option from createMultiTrustManager into an Option of a TLS socket factory. An empty
 * input or a failed context initialization gives an empty result.
 */
package com.dalladex.util.ssl

import android.content.Context
import com.dalladex.base.ErrorTracker
import com.dalladex.util.Log
import com.dalladex.util.Option
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory

object TrustStoreHelper {
    private const val DIGICERT_CA_FILE = "cert/DigiCertGlobalCAG2.crt"
    private const val RAPID_SSL_CA_FILE = "cert/RapidSSL_TLS_RSA_CA_G1.crt"
    private const val RAPID_SSL_CHAIN_KEYSTORE_FILE = "cert/RapidSSLChainKeystore.bks"
    private const val RAPID_SSL_KEYSTORE_PW = "KEYSTORE_PASSWORD_PLACEHOLDER"
    private const val X_509_TYPE = "X.509"
    private const val BOUNCY_CASTLE_KEYSTORE_TYPE = "BKS"
    /**
     * Alias under which the one certificate is stored in each in-memory key store.
     */
    private const val CERTIFICATE_AUTHORITY = "ca"

    /**
     * Builds a key store that trusts only the certificate read from the given asset path; any
     * exception, including the cast in the log line, ends in the catch and yields an empty list.
     */
    private fun createTrustManagerForCertificate(context: Context, certificate: String): List<TrustManager> {
        var inputStream: InputStream? = null

        try {
            inputStream = context.assets.open(certificate)
            val certificateFactory = CertificateFactory.getInstance(X_509_TYPE)
            val ca = certificateFactory.generateCertificate(inputStream)

            Log.d("Init trust store for certificate $certificate, ca=${(ca as X509Certificate).subjectDN}")
            val keystoreType = KeyStore.getDefaultType()
            val keyStore = KeyStore.getInstance(keystoreType)
            // Loading with a null stream and password initializes an empty store, which must
            // happen before setCertificateEntry can be called.
            keyStore.load(null, null)
            keyStore.setCertificateEntry(CERTIFICATE_AUTHORITY, ca)

            val defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
            val factory = TrustManagerFactory.getInstance(defaultAlgorithm)
            factory.init(keyStore)

            return factory.trustManagers.toList()
        } catch (e: Exception) {
            ErrorTracker.reportNonFatalException(Exception("Error creating trust managers for certificate $certificate", e))

            return emptyList()
        } finally {
            // Runs on both success and failure; a close error is only logged, so it never replaces
            // the returned list.
            try {
                inputStream?.close()
            } catch (e: IOException) {
                Log.e(e)
            }
        }
    }

    /**
     * Same pattern as the certificate helper, but the store arrives already filled from the BKS
     * asset, opened with the stored password; a wrong password or missing file gives an empty
     * list.
     */
    private fun createTrustManagersForKeystore(context: Context, keystorePath: String): ArrayList<TrustManager> {
        var inputStream: InputStream? = null

        try {
            Log.d("Init trust store for $keystorePath")
            val keystore = KeyStore.getInstance(BOUNCY_CASTLE_KEYSTORE_TYPE)
            inputStream = context.assets.open(keystorePath)
            keystore.load(inputStream, RAPID_SSL_KEYSTORE_PW.toCharArray())

            val factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(keystore)

            return ArrayList(factory.trustManagers.toList())
        } catch (e: Exception) {
            ErrorTracker.reportNonFatalException(Exception("Error creating trust managers for keystore $keystorePath", e))

            return ArrayList()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                Log.e(e)
            }
        }
    }

    private fun getAndroidTrustManagers(): List<TrustManager> {
        val factory: TrustManagerFactory
        try {
            val factoryAlgorithm = KeyManagerFactory.getDefaultAlgorithm()
            Log.d("Get default Android TrustManager")
            factory = TrustManagerFactory.getInstance(factoryAlgorithm)
            // A null key store makes the factory fall back to the platform's default trust store.
            factory.init(null as KeyStore?)
        } catch (e: Exception) {
            ErrorTracker.reportNonFatalException(Exception("Error creating default Android keystore", e))
            return emptyList()
        }
        return factory.trustManagers.toList()
    }

    /**
     * The order of the addAll calls fixes the order in which MultiTrustManager tries the managers,
     * so the platform store is consulted before the bundled certificates and keystore. Even if
     * every helper returns nothing, a MultiTrustManager over an empty list is still returned and
     * rejects every chain.
     */
    fun createMultiTrustManager(context: Context): Option<MultiTrustManager> {
        return try {
            val trustManagers = ArrayList<TrustManager>()
            trustManagers.addAll(getAndroidTrustManagers())
            trustManagers.addAll(createTrustManagerForCertificate(context, RAPID_SSL_CA_FILE))
            trustManagers.addAll(createTrustManagerForCertificate(context, DIGICERT_CA_FILE))
            trustManagers.addAll(createTrustManagersForKeystore(context, RAPID_SSL_CHAIN_KEYSTORE_FILE))

            Log.d("Create multi trust manager for ${trustManagers.size} trust managers, init SSLContext and return socket factory")
            Option.just(MultiTrustManager(trustManagers))
        } catch (e: Exception) {
            ErrorTracker.reportNonFatalException(Exception("Error creating DigiCert trust store", e))
            return Option.empty()
        }
    }

    /**
     * Creates a TLS context whose only trust manager is the combined one; passing null for key
     * managers and randomness leaves those to the provider.
     */
    fun getSocketFactory(multiTrustManager: Option<MultiTrustManager>): Option<SSLSocketFactory> =
            multiTrustManager.flatMap { trustManager: MultiTrustManager ->
                try {
                    val context = SSLContext.getInstance("TLS")
                    context.init(null, arrayOf<TrustManager>(trustManager), null)
                    // A null socket factory becomes an empty Option rather than a null inside a
                    // present one.
                    Option.fromNullable(context.socketFactory)
                } catch (e: Exception) {
                    ErrorTracker.reportNonFatalException(Exception("Error creating multi trust socket factory", e))
                    Option.empty<SSLSocketFactory>()
                }
            }

}
