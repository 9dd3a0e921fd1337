/*
 * Shows a full-screen Compose promotional overlay in a fragment, picking a tablet or mobile layout
 * and tracking which background image is shown and how many full cycles have passed. The back
 * gesture and the close action both log a dismissal and pop the fragment. The buy action logs
 * intent and then asks the host activity's navigator to open the purchase screen. Each exit path
 * writes the "offers.campaign" flag on an IO coroutine, and a flow from the purchase repo tells
 * the overlay whether the user already subscribes.
 */
package com.dalladex.promo.earlybird

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import com.dalladex.base.BaseActivity
import com.dalladex.compose.Breakpoints
import com.dalladex.compose.DchTheme
import com.dalladex.iap.NewPurchaseRepo
import com.dalladex.iap.ProductCategory
import com.dalladex.session.UsageLogService
import com.dalladex.util.ScreenConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PhaseTwoOverlayFragment : Hilt_PhaseTwoOverlayFragment() {

    @Inject lateinit var purchaseRepo: NewPurchaseRepo

    @Inject lateinit var preferences: SharedPreferences

    @Inject lateinit var usageLogService: UsageLogService

    /**
     * Emissions that are not a ProductCategory are dropped. The result is true only when the
     * category has a current-offer subscription and the repo reports a renewing subscription. It
     * is false otherwise, including when the fragment is detached and context is null.
     */
    private val isAlreadySubscribedFlow by lazy {
        purchaseRepo.revCatSubscriptions.filterIsInstance<ProductCategory>().map { category ->
            val isNewerSubscription = category.subscriptions.any { it.isCurrentOffer }
            if (!isNewerSubscription) {
                return@map false
            }
            val context = context ?: return@map false
            purchaseRepo.getSubscriptionInfo(context)?.isRenewing == true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // rememberSaveable keeps both counters across configuration changes. The overlay
                // reports a value that is stored plus one, so a reported 0 becomes 1, matching the
                // starting value.
                var currentBackgroundImage = rememberSaveable { mutableIntStateOf(1) }
                // Grows by one each time the overlay signals a finished cycle, and is passed
                // unchanged into the dismissal log.
                var totalFullCycles = rememberSaveable { mutableIntStateOf(0) }

                // Starts as false so the overlay can render before the repo emits anything.
                val isAlreadySubscribed by isAlreadySubscribedFlow.collectAsState(initial = false)

                // Intercepts system back so it logs a dismissal with the same counters as the
                // close action.
                BackHandler { sendUsageLogAndPopBackstack(currentBackgroundImage.intValue, totalFullCycles.intValue) }

                DchTheme {
                    if (Breakpoints.isTabletLayout()) {
                        PhaseTwoTabletOverlay(
                            { sendUsageLogAndOpenIap(currentBackgroundImage.intValue, totalFullCycles.intValue) },
                            isAlreadySubscribed,
                            { sendUsageLogAndPopBackstack(currentBackgroundImage.intValue, totalFullCycles.intValue) },
                            { currentBackgroundImage.intValue = it + 1 },
                            { totalFullCycles.intValue += 1 })
                    } else {
                        PhaseTwoMobileOverlay(
                            { sendUsageLogAndOpenIap(currentBackgroundImage.intValue, totalFullCycles.intValue) },
                            isAlreadySubscribed,
                            { sendUsageLogAndPopBackstack(currentBackgroundImage.intValue, totalFullCycles.intValue) },
                            { currentBackgroundImage.intValue = it + 1 },
                            { totalFullCycles.intValue += 1 })
                    }
                }
            }
        }
    }

    /**
     * The context parameter is the dismissal reason string ("close" or "buy_intent"), not an
     * Android context.
     */
    private suspend fun sendOfferStartDismissedLog(
        context: String,
        currentBackgroundImage: Int,
        totalFullCycles: Int
    ) {
        usageLogService.sendPhaseTwoOfferDismissedLog(
            offerKey = "newseasonp2",
            eventName = "offer_start_dismissed",
            displayContext = "app_start",
            reason = context,
            currentBackgroundImage = currentBackgroundImage,
            totalFullCycles = totalFullCycles
        )
    }

    private fun sendUsageLogAndOpenIap(currentBackgroundImage: Int, totalFullCycles: Int) {
        // Runs in the activity's scope, so logging can finish after this fragment is gone.
        // Navigation below runs at once without waiting for it.
        requireActivity().lifecycleScope.launch(Dispatchers.IO) {
            // edit(true) commits synchronously, which blocks only this IO coroutine.
            preferences.edit(true) { putBoolean("offers.campaign", true) }
            usageLogService.sendOfferEventLog(
                "newseasonp2",
                "offer_buy_intent",
                "app_start"
            )
            // A buy also counts as a dismissal, so it sends both the buy-intent event and a
            // dismissal with reason "buy_intent".
            sendOfferStartDismissedLog("buy_intent", currentBackgroundImage, totalFullCycles)
        }
        ((activity as? BaseActivity)?.navigator)?.openIAPOrWebTickets(
            "early_bird_offer",
            "app_start",
            true,
            ScreenConfig.isTabletLayout(requireContext())
        )
    }

    private fun sendUsageLogAndPopBackstack(
        currentBackgroundImage: Int,
        totalFullCycles: Int
    ) {
        requireActivity().lifecycleScope.launch(Dispatchers.IO) {
            preferences.edit(true) { putBoolean("offers.campaign", true) }
            sendOfferStartDismissedLog("close", currentBackgroundImage, totalFullCycles)
        }
        // Pops after launching the log, because the coroutine belongs to the activity and is not
        // cancelled when the fragment leaves.
        parentFragmentManager.popBackStack()
    }
}
