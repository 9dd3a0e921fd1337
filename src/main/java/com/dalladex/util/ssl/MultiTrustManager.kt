/*
 * Wraps the X509 trust managers it is given and tries them in list order, stopping at the first
 * one that accepts a chain. If none accepts, it throws a CertificateException whose cause is an
 * earlier rejection. Server checks also log or report which position in the list succeeded. The
 * accepted issuers are the concatenation of every wrapped manager's issuers.
 */
package com.dalladex.util.ssl

import com.dalladex.base.ErrorTracker
import com.dalladex.util.Log
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/**
 * MultiTrustManager combines several X509 trust managers: a chain is trusted
 * as soon as one of the given trust managers trusts it.
 *
 * Trust managers that are not X509 trust managers are ignored.
 */

class MultiTrustManager(
        trustManagers: List<TrustManager>
) : X509TrustManager {

    /**
     * Filtered once at construction; if nothing is left, both checks always throw with a null
     * cause and no issuers are returned.
     */
    private val trustManagers: List<X509TrustManager> =
            trustManagers.filterIsInstance<X509TrustManager>()

    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        var firstException: CertificateException? = null

        trustManagers.forEach { trustManager ->

            try {
                trustManager.checkClientTrusted(chain, authType)
                // Non-local return from the forEach lambda leaves checkClientTrusted itself, so
                // the first accepting manager ends the check without throwing.
                return
            } catch (e: CertificateException) {
                // Only the first rejection is kept as the cause; later rejections are dropped.
                if (firstException == null) {
                    firstException = e
                }
            }
        }
        throw CertificateException(
                "None of the TrustManagers trust this certificate chain (client)",
                firstException
        )
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        var firstException: CertificateException? = null

        trustManagers.forEachIndexed { trustManagerIndex, trustManager ->

            try {
                trustManager.checkServerTrusted(chain, authType)

                // Success at index 0 or 1 is only logged; from index 2 on it is reported as
                // non-fatal, e.g. acceptance at index 3 is reported with the rejection from index
                // 2 as cause.
                if (trustManagerIndex>1) {
                    ErrorTracker.reportNonFatalException(
                            Exception("TrustManager ${trustManagerIndex - 1} didn't trust the server chain. Trust established with TrustManager $trustManagerIndex", firstException)
                    )
                } else {
                    Log.d("Trust established with TrustManager $trustManagerIndex")
                }

                return
            } catch (e: CertificateException) {
                // Overwritten on each rejection, so here it holds the most recent failure rather
                // than the first, unlike the client check.
                firstException = e
            }
        }
        throw CertificateException(
                "None of the TrustManagers trust this certificate chain (server)",
                firstException
        )
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        val allIssuers = ArrayList<X509Certificate>()

        trustManagers.forEach { trustManager ->
            try {
                // Issuers appearing in several managers are kept as duplicates; a manager that
                // throws is reported and skipped so the others still contribute.
                allIssuers.addAll(trustManager.acceptedIssuers)
            } catch (e: Exception) {
                ErrorTracker.reportNonFatalException(e)
            }
        }

        return allIssuers.toTypedArray()
    }
}
