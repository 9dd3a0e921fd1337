/*
 * Loads the promo offers response, preferring the remote service and falling back to a copy kept
 * in SharedPreferences for each language. A successful fetch overwrites that copy and records the
 * key and expected offer id of one campaign offer, while clearPersisted removes the copies for
 * every language plus those two entries.
 */
package com.dalladex.promo

import android.content.SharedPreferences
import com.dalladex.api.Language
import com.dalladex.api.session.Api2SessionService
import com.dalladex.api.session.responses.OffersResponse
import com.dalladex.base.dagger.IoDispatcher
import com.dalladex.util.Log
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class DefaultGetOffersJsonUseCase @Inject constructor(
    private val api2SessionService: Api2SessionService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val preferences: SharedPreferences,
    private val gson: Gson,
    private val language: Language
) : GetOffersJsonUseCase {

    override suspend operator fun invoke(): OffersResponse? {
        // If the fetch throws, it yields null, so the stored copy is returned and nothing is
        // written, which keeps the last good copy.
        val response = fetchFromRemote() ?: return obtainFromPersistence()

        // Persist the fresh response as fallback and remember the current campaign offer
        preferences.edit().apply {
            putString(keyOffersJson(language), gson.toJson(response))

            // If no offer has this key, both entries are stored as null, which SharedPreferences
            // treats as removal.
            val offer = response.links?.offers?.firstOrNull { it.key == "newseason26p2" }
            putString("ses.camp.offer.key", offer?.key)
            putString("ses.camp.iap.offer", offer?.expectedOfferId)

            // apply writes asynchronously, so the response is returned without waiting for the
            // disk write.
            apply()
        }
        return response
    }

    private suspend fun fetchFromRemote(): OffersResponse? {
        return withContext(ioDispatcher) {
            Log.d("Trying to fetch offers.json from remote")

            try {
                api2SessionService.getOffers().await()
            } catch (e: Exception) {
                Log.d("Failed to fetch offers.json from remote, reason: $e")
                null
            }
        }
    }

    private fun obtainFromPersistence(): OffersResponse? {
        Log.d("Trying to obtain offers.json from persistence")

        val offerJson = preferences.getString(keyOffersJson(language), null)

        // A missing entry and a null parse result both reach the final also, which logs the
        // not-found message.
        return offerJson?.also { Log.d("Obtained persisted offers.json") }
            ?.let { gson.fromJson(offerJson, OffersResponse::class.java) }
            .also { if (it == null) Log.d("No persisted offers.json found") }
    }

    /**
     * For example, an abbreviation of "de" gives "pm.offers.json.de".
     */
    private fun keyOffersJson(language: Language) =
        "pm.offers.json.${language.abbreviation}"

    /**
     * Deletes all reference to promo offers from persistence. This means, fallback data will be clear to obtain again from remote.
     */
    override fun clearPersisted() {
        preferences.edit().apply {

            // Every language entry is cleared, not only the current one.
            Language.entries.forEach {
                val key = keyOffersJson(it)
                Log.d("deleting promo offers fallback: $key")
                remove(key)
            }

            remove("ses.camp.offer.key")
            remove("ses.camp.iap.offer")

            apply()
        }
    }
}
