/*
 * Runs the paywall screen: a Compose view renders the products the view model publishes. Alongside
 * it, three coroutines tied to the view lifecycle gate access, watch for logout and react to each
 * UI state. Product, restore and manage clicks from ProductList lead to makePurchase,
 * restorePurchases or the store page. The states that result come back through uiData, and the
 * collector turns them into dialogs, back-press blocking or a pop of the back stack. The back
 * callback is registered in onCreate and removed in onDestroy, so it outlives any single view.
 */
package com.dalladex.iap

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalladex.api.Language
import com.dalladex.R
import com.dalladex.base.BaseActivity
import com.dalladex.base.BaseFragment
import com.dalladex.compose.DchTheme
import com.dalladex.promo.PromoViewModel
import com.dalladex.shared.MessageDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The paywall: shows the subscription offers for the user's access state and runs purchase,
 * restore and plan switch through [IapViewModel]. Arguments: context_level (usage-log context of
 * the caller), display_context, skip_entry_animation.
 */
@AndroidEntryPoint
class IapFragment : BaseFragment() {

    @Inject
    lateinit var language: Language

    /**
     * Scoped to this fragment, while promoViewModel below is shared with the host activity and its
     * other fragments.
     */
    internal val viewModel: IapViewModel by viewModels()

    internal val promoViewModel: PromoViewModel by activityViewModels()

    /** Enabled while a purchase or restore blocks the UI, so back presses are swallowed. */
    val blockOnBackPressed: androidx.activity.OnBackPressedCallback = BlockBackPressedCallback()

    /**
     * A missing argument or arguments bundle gives an empty string, which is still passed to the
     * purchase state and the start log.
     */
    private val contextLevel: String
        get() = arguments?.getString("context_level").orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the dispatcher also drops it once
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, blockOnBackPressed)
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                DchTheme {
                    val uiData by viewModel.uiData.collectAsState()
                    val campaigns by promoViewModel.currentAccountBanners.collectAsState()
                    val data = uiData
                    // Only ShowProducts draws anything; Loading, errors and the success states
                    // leave the screen empty.
                    if (data is IapUiData.ShowProducts) {
                        val mode = data.iapUserMode
                        // Only the first banner is used, and its presence alone sets the campaign
                        // flag given to both composables.
                        val campaign = campaigns.firstOrNull()
                        // The access end date is fetched only for time ticket users; every other
                        // mode passes an empty string.
                        val validUntil = if (mode == IapMode.TIME_TICKET_USER) viewModel.getAccessValidUntilString() else ""
                        IapFragmentKt.IapContent(
                            mode, campaign, campaign != null, validUntil,
                            { requireActivity().supportFragmentManager.popBackStack(); Unit },
                            { composer: Composer, _: Int ->
                                IapFragmentKt.ProductList(
                                    data.products, campaign != null, false, mode,
                                    { product: ProductUiData -> onSubscribe(product); Unit },
                                    { viewModel.restorePurchases(); Unit },
                                    { openManageSubscription(); Unit },
                                    composer, 0
                                )
                                Unit
                            },
                            currentComposer, 0
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.collectPurchaseState(contextLevel, resources, requireContext())

        viewLifecycleOwner.lifecycleScope.launch {
            // The access checks come first: a user who may not buy leaves the screen at once.
            if (viewModel.determineIapUserMode() == IapMode.USER_SHOULD_NOT_ACCESS_IAP_SCREEN ||
                !viewModel.isAllowedToShowIapScreen(context)
            ) {
                reportAccessDenied()
                return@launch
            }
            if (!viewModel.checkAppUserLoggedInAndLoginRevCatAppUser(context)) {
                reportAccessDenied()
                return@launch
            }
            // The start log and the offering load happen only once all three checks pass.
            viewModel.sendPurchaseStartLog(contextLevel)
            reloadOfferings()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.logout.collect(PopBackOnTrue(this@IapFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiData.collect { iapUi ->
                blockOnBackPressed.isEnabled = iapUi is IapUiData.Loading && iapUi.blockUi
                when (iapUi) {
                    is IapUiData.ShowProducts -> markSeasonPromoShown(iapUi.products)
                    is IapUiData.IapUiDataError -> {
                        // NONE maps to null, so no dialog opens, but handleUiError still runs.
                        errorMessage(iapUi.error)?.let { MessageDialog.open(requireActivity() as BaseActivity, it) }
                        handleUiError(iapUi)
                    }
                    is IapUiData.SubscriptionRestored,
                    is IapUiData.SubscribeActionValidated -> {
                        // Both success states end the paywall the same way: the account home is
                        // refreshed before this fragment is popped.
                        refreshAccountHome()
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                    is IapUiData.Loading -> Unit
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        blockOnBackPressed.remove()
    }

    private fun onSubscribe(product: ProductUiData) {
        // Only YEARLY sets the yearly flag; every other period is passed as false.
        viewModel.makePurchase(
            product.subscriptionPeriod == SubscriptionPeriod.YEARLY,
            product.productId,
            product.subscriptionOfferFlavor,
            requireActivity()
        )
    }

    /** The message the paywall shows for an error; NONE shows none. */
    private fun errorMessage(error: IapUiError): Int? = when (error) {
        IapUiError.PURCHASE_NOT_ALLOWED -> R.string.DCH_iap_error_not_allowed
        IapUiError.PURCHASE_FAILED -> R.string.DCH_iap_error_purchase_failed
        IapUiError.PLAN_SWITCH_FAILED -> R.string.DCH_iap_error_subscription_change_not_possible
        IapUiError.PURCHASE_VALIDATION_FAILED -> R.string.DCH_iap_error_backend_failed
        IapUiError.PAYMENT_PENDING -> R.string.DCH_iap_error_payment_pending
        IapUiError.NO_SUB_FOUND_FOR_RESTORE -> R.string.DCH_iap_error_no_subscription_found_to_restore
        IapUiError.SUB_RESTORE_FAILED -> R.string.DCH_iap_error_restoring_subscription_failed_message
        IapUiError.LOADING_OFFERINGS_FAILED -> R.string.DCH_iap_error_loading_tickets_failed
        IapUiError.NO_OFFERINGS_FOUND -> R.string.DCH_iap_error_no_subscriptions_found
        IapUiError.UNSPECIFIED, IapUiError.NOT_INITIALISED -> R.string.DCH_iap_error_undefined
        IapUiError.NONE -> null
    }

    /** The store's own subscription management page; the app does not change plans there. */
    private fun openManageSubscription() {
        // The package name comes from the running app, so the store page opens on this app's own
        // subscriptions.
        val uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=" + requireContext().packageName)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
