/*
 * Checks PromoViewModel's choice of app-start modal and account banners without a back end. The
 * repository is an object whose campaign list the test sets, and the session, access and usage-log
 * collaborators are reflection proxies. Each startWith builds a new view model over the same
 * preferences, so a display recorded at one start carries into the next. Clearing the preferences
 * resets that record.
 */
package com.dalladex.promo

import android.content.Context
import android.os.Looper
import com.dalladex.access.AccessStatus
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.U1
import com.dalladex.access.U2
import com.dalladex.session.SessionManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Which running campaign becomes the app-start modal and the account banner, for whom and how often. */
@RunWith(RobolectricTestRunner::class)
class CampaignRulesTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val preferences = context.getSharedPreferences("campaign-rules-test", Context.MODE_PRIVATE)
    private val campaigns = MutableStateFlow<List<Campaign>>(emptyList())
    /**
     * Returned by the access proxy on invoke; the last step of the subscription test switches it
     * to U1.
     */
    private var access: AccessStatus = U2.EmptyAccessType
    /**
     * What the session proxy answers to hasOrderedSeasonBrochure.
     */
    private var brochureOrdered = false

    private val repository = object : PromoRepository {
        override suspend fun checkForRunningCampaigns(context: Context) = Unit
        override fun getCampaignOverride(): StateFlow<PromoRepository.PromoOverride> = MutableStateFlow(PromoRepository.PromoOverride.NONE)
        override fun getCurrentCampaigns(): StateFlow<List<Campaign>> = campaigns
        override fun setNewOverride(promoOverride: PromoRepository.PromoOverride) = Unit
    }

    /**
     * Builds a java.lang.reflect.Proxy for interface T that passes only the called method's name
     * to answer. newViewModel's proxies throw AssertionError for any method they do not expect,
     * and the usage-log proxy throws on every call. So an unexpected call, or any usage log, fails
     * the test.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> answer(method.name) } as T

    /** A new start's view model (one an activity). */
    private fun newViewModel() = PromoViewModel(
        answering<SessionManager> { if (it == "hasOrderedSeasonBrochure") brochureOrdered else throw AssertionError(it) },
        preferences,
        answering<AccessStatusDataSource> { if (it == "invoke") access else throw AssertionError(it) },
        Dispatchers.Unconfined,
        answering { throw AssertionError("no usage log expected: $it") },
        repository
    )

    /**
     * Set by each startWith, so a test can call the display setters on the latest start's view
     * model.
     */
    private lateinit var viewModel: PromoViewModel

    /** Runs a new start's campaign check over [running]; returns the modal it picks and the account banners. */
    private fun startWith(vararg running: Campaign): Pair<Campaign?, List<Campaign>> {
        campaigns.value = running.toList()
        viewModel = newViewModel()
        viewModel.checkForRunningCampaigns(true, context)
        // Idles the main looper 100 times with 10 ms sleeps, about one second in all, so posted
        // work settles before the state flows are read.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.currentAppStartModal.value to viewModel.currentAccountBanners.value
    }

    @Test
    fun seasonalModalShowsOnceAndNotForAnOrderedBrochure() {
        assertEquals(Campaign.Seasonal.PhaseTwo to listOf(Campaign.Seasonal.PhaseTwo), startWith(Campaign.Seasonal.PhaseTwo))
        // The recorded display suppresses the seasonal modal at the next start, while the banner
        // stays.
        viewModel.setSeasonalPromoAppStartModalDisplayed()
        assertEquals(null to listOf(Campaign.Seasonal.PhaseTwo), startWith(Campaign.Seasonal.PhaseTwo))

        preferences.edit().clear().commit()
        brochureOrdered = true
        // With the brochure ordered, the campaign still gives its banner but no modal, and the
        // account nav badge stays off.
        assertEquals(null to listOf(Campaign.Seasonal.PhaseOne), startWith(Campaign.Seasonal.PhaseOne))
        assertEquals(false, viewModel.showAccountNavBadge.value)
    }

    @Test
    fun subscriptionIntroShowsAloneToSignedInUsersWithoutAccessOnceInThreeMonths() {
        val intro = Campaign.SubscriptionIntro(1, "€1.00", "€14.90")
        assertEquals(intro to listOf(intro), startWith(intro))
        // With Xmas also running, Xmas takes both the modal and the banner, and the intro appears
        // in neither.
        assertEquals(Campaign.Seasonal.Xmas to listOf(Campaign.Seasonal.Xmas), startWith(Campaign.Seasonal.Xmas, intro))
        viewModel.setSubscriptionAppStartModalDisplayed()
        assertEquals(null to listOf(intro), startWith(intro))

        access = U1
        // With the access status set to U1, the intro gives neither modal nor banner.
        assertEquals(null to emptyList<Campaign>(), startWith(intro))
    }
}
