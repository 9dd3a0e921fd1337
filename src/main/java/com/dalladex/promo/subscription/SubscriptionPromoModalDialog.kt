/*
 * Shows the subscription introductory offer as a Compose modal, reading the intro cycle count,
 * intro price and standard price from the view model's current app-start campaign. It hands them
 * to a phone or tablet layout, chosen by the screen-width breakpoint. Both layouts get the same
 * buy and dismiss callbacks. Buying closes the modal, logs a buy-intent event and opens the
 * purchase flow, while dismissing marks the modal as displayed and closes it. Status bar icons are
 * set to the light appearance on each resume and set back when the view is destroyed.
 */
package com.dalladex.promo.subscription

import androidx.compose.runtime.currentComposer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.core.view.WindowInsetsControllerCompat
import com.dalladex.compose.BreakPoint
import com.dalladex.compose.Breakpoints
import com.dalladex.compose.DchTheme
import com.dalladex.promo.BasePromoModalFragment
import com.dalladex.promo.Campaign
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SubscriptionPromoModalDialog : BasePromoModalFragment() {

    override val promoKey = ""

    override val eventLogKey = "subscription_intro"

    /**
     * Marks the subscription app-start modal as displayed before the base close logic runs, so
     * every close path through this method records it.
     */
    override fun closeAndDismiss() {
        promoViewModel.setSubscriptionAppStartModalDisplayed()
        super.closeAndDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast requires the current app-start modal to be a SubscriptionIntro campaign; any
        // other value, null included, makes onCreateView throw.
        val campaign = promoViewModel.currentAppStartModal.value as Campaign.SubscriptionIntro
        val introPhraseMonths = campaign.subscriptionIntroCycles
        val reducedPrice = campaign.introSubscriptionPrice
        val basePrice = campaign.standardSubscriptionPrice

        val composeView = ComposeView(requireContext())

        composeView.setContent {
            DchTheme {

                val configuration = LocalConfiguration.current
                // Declared inside the composition so each layout can receive it as a function
                // reference.
                fun onDismissPromoClicked() {
                    promoViewModel.setSubscriptionAppStartModalDisplayed()
                    closeAndDismiss()
                }

                // Closing first records the modal as displayed before the purchase screen is
                // opened.
                fun onBuyNowClicked() {
                    closeAndDismiss()
                    sendUsageLogEvent(BasePromoModalFragment.UsageLogEvent.OfferBuyIntent)
                    navigator.openIAPOrWebTickets(campaignLevelContext = "", displayContext = "")
                }

                // Reading the width from LocalConfiguration lets a configuration change such as
                // rotation recompose this content and switch between the phone and tablet layouts.
                val width = configuration.screenWidthDp
                val breakPoint = Breakpoints.getBreakpoint(width)

                // X_SMALL and SMALL use the phone layout, and MEDIUM through X_LARGE use the
                // tablet one; both get identical arguments.
                when (breakPoint) {
                    BreakPoint.X_SMALL,
                    BreakPoint.SMALL,
                    -> {
                        PhoneSubscriptionPromoComposableKt.PhoneSubscriptionPromo(
                            introPhraseMonths,
                            reducedPrice,
                            basePrice,
                            ::onBuyNowClicked,
                            ::onDismissPromoClicked,
                            currentComposer, 0, 0
                        )
                    }
                    BreakPoint.MEDIUM,
                    BreakPoint.LARGE,
                    BreakPoint.X_LARGE,
                    -> {
                        TabletSubscriptionPromoComposableKt.TabletSubscriptionPromo(
                            introPhraseMonths,
                            reducedPrice,
                            basePrice,
                            ::onBuyNowClicked,
                            ::onDismissPromoClicked,
                            currentComposer, 0, 0
                        )
                    }
                }
            }
        }

        return composeView
    }

    override fun onDestroyView() {
        // If the dialog or its window is already gone, this is skipped and the status bar
        // appearance is left as it was.
        dialog?.window?.let { window ->
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            insetsController.isAppearanceLightStatusBars = false
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume rather than once, so the light status bar is restored after the
        // dialog returns to the foreground.
        dialog?.window?.let { window ->
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            insetsController.isAppearanceLightStatusBars = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The displayed event is sent once per view creation, tagged with the app-start context.
        sendUsageLogEvent(BasePromoModalFragment.UsageLogEvent.OfferDisplayed, "app_start")
    }
}
