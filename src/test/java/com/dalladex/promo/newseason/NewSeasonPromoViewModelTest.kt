/*
 * Tests NewSeasonPromoViewModel's page steps on their own. Both collaborators are proxies that
 * fail on any call, and the dispatcher drops every block, so no work dispatched to it ever runs.
 * The offers.campaign flag checked at the end must therefore be written outside that dispatcher.
 */
package com.dalladex.promo.newseason

import android.content.Context
import com.dalladex.api.Language
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Runnable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewSeasonPromoViewModelTest {

    /** Parks the usage-log and brochure-preference calls: only the modal's own state is checked. */
    private val parked = object : CoroutineDispatcher() {
        // The block is dropped, so a coroutine dispatched here never runs.
        override fun dispatch(context: CoroutineContext, block: Runnable) = Unit
    }

    /**
     * The proxy implements interface T and throws AssertionError, naming the method, on any call.
     */
    private inline fun <reified T> notCalled(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw AssertionError("unexpected call of ${method.name}") } as T

    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("new-season-promo-test", Context.MODE_PRIVATE)

    @Test
    fun orderingTheBrochureEndsOnTheConfirmationPageAndMarksTheAppStartModalShown() {
        val viewModel = NewSeasonPromoViewModel(notCalled(), parked, notCalled(), Language.English, preferences)

        viewModel.showStep2()
        viewModel.showStep3()
        // Back from page 3 must land on page 2, not on the first page.
        viewModel.navigateBack()
        assertEquals(2, viewModel.currentPage.value)

        viewModel.showStep4()
        assertEquals(4, viewModel.currentPage.value)
        // The missing-key default is false, so this passes only if reaching page 4 wrote the flag.
        assertTrue(preferences.getBoolean("offers.campaign", false))
    }
}
