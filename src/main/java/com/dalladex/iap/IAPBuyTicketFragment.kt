/*
 * Shows the in-app ticket purchase screen and lets IAPManager drive it. On view creation it checks
 * login, may set a promo offer, and then attaches itself as the manager's product view. The
 * manager then calls showProducts to fill the list and setIAPState to switch a ViewFlipper between
 * the loading, products, validation-pending, error and success pages. The offer field is set
 * before attaching, and createProductRow reads it later. The view is detached again in
 * onDestroyView.
 */
package com.dalladex.iap

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.base.CrashlyticsTracker
import com.dalladex.base.SubContentFragment
import com.dalladex.base.UserPreferences
import com.dalladex.promo.PromoManager
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.SessionManager
import com.dalladex.util.Log
import com.dalladex.util.ToastHelper
import com.dalladex.util.Views
import kotlinx.android.synthetic.main.fragment_iap_buy_ticket.*
import javax.inject.Inject

class IAPBuyTicketFragment : SubContentFragment(), IAPProductView {

    @Inject
    lateinit var iapManager: IAPManager

    @Inject
    lateinit var promoManager: PromoManager

    @Inject
    lateinit var language: Language

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var dchSession: DCHSessionV2

    @Inject
    lateinit var userPreferences: UserPreferences

    /**
     * Stays null unless the earlybird promo applies. It is passed to iapManager.isPromoProduct for
     * every row, so it only changes how prices are styled.
     */
    private var offer: String? = null

    override val showBackAsClose: Boolean = true
    override val showCastButton: Boolean = false

    /**
     * Delegates to the stored preference, so the result can change between calls if the preference
     * is changed elsewhere.
     */
    override fun testMode(): Boolean {
        return userPreferences.isIAPTestModeActive()
    }

    override fun appbarTitle(): String {
        return getRailsString(R.string.DCH_iap_title)
    }

    override fun createContentView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_iap_buy_ticket, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must finish here, before onViewCreated reads any lateinit field; otherwise the
        // first access throws UninitializedPropertyAccessException.
        getInjector().inject(this)
    }

    override fun onDestroyView() {
        // Detaching before super tears down the view keeps the manager from delivering products or
        // states to widgets that are being destroyed.
        iapManager.detachProductView(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        iapFinishButton.setOnClickListener {
            navigator.navigateBack()
        }


        // A logged-out user gets a toast and a non-fatal report, and the screen closes. The early
        // return skips attachProductView, so the manager never sends this fragment any updates.
        if (!sessionManager.isLoggedIn()) {
            doWithContext { context ->
                ToastHelper.showToastShort(context, R.string.DCH_iap_error_not_allowed)
            }

            CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Ticket dialog, but not logged in"))
            navigator.navigateBack()
            return
        }

        // The offer is assigned before attachProductView, so the rows built from the first product
        // delivery already see it.
        if (promoManager.showPromoAccount("earlybird2021")) {
            offer = "earlybird2021"
            Log.d("Initializing IAP view with offer: $offer")
            iapPromoTitle.text = getRailsString(R.string.DCH_offer_earlybird_iap_lifetime)
            iapPromoText.text = getRailsString(R.string.DCH_offer_earlybird_iap_teaser)

            iapPromoTitle.visibility = View.VISIBLE
            iapPromoText.visibility = View.VISIBLE
        }
        else {
            Log.d("Initializing IAP view without offer")
        }
        // Attaching comes last because products and state changes may be delivered at any time
        // after this call.
        iapManager.attachProductView(this)
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params; showProducts
     * adds the row itself. A tap purchases the row's sku. For example, with offer "earlybird2021",
     * a sku that isPromoProduct accepts gets the iapProductPricePromo style, and every other sku
     * gets iapProductPriceDefault.
     */
    fun createProductRow(context: Context, parent: ViewGroup, item: IAPProduct): View {
        val showPromoStyle = iapManager.isPromoProduct(offer, item.sku)
        val productItem = LayoutInflater.from(context).inflate(R.layout.view_iap_product_item, parent, false)
        val titleView = productItem.findViewById<TextView>(R.id.iapProductTitle)
        val priceView = productItem.findViewById<TextView>(R.id.iapProductPrice)
        titleView.text = item.title
        priceView.text = item.price
        productItem.setOnClickListener {
            iapManager.purchaseProduct(item.sku)
        }
        if (showPromoStyle) {
            Views.setTextViewAppearance(context, priceView, R.style.iapProductPricePromo)
        }
        else {
            Views.setTextViewAppearance(context, priceView, R.style.iapProductPriceDefault)
        }
        return productItem
    }

    /**
     * Builds all rows first and then adds them on the UI thread. Existing children of
     * iapOptionList are kept, so each call appends after them. An empty list adds nothing.
     */
    override fun showProducts(products: List<IAPProduct>) {
        Log.d("got products: $products")
        runOnUiThread { context ->
            products.map {
                createProductRow(
                        context,
                        iapOptionList,
                        it
                )
            }.forEach {
                iapOptionList.addView(it)
            }
        }
    }

    /**
     * Turns a manager state into a flipper page on the UI thread. Loading and ProcessingPurchase
     * share the loading page, and the four error states share the error page with different texts.
     */
    override fun setIAPState(state: IAPState) {
        runOnUiThread { context ->
            when (state) {
                IAPState.Loading, IAPState.ProcessingPurchase -> {
                    iapViewFlipper.displayedChild = VIEW_FLIPPER_LOADING
                }
                IAPState.ShowProducts -> {
                    iapViewFlipper.displayedChild = VIEW_FLIPPER_SHOW_TICKETS
                }
                IAPState.ReceiptValidationPending -> {
                    iapViewFlipper.displayedChild = VIEW_FLIPPER_RECEIPT_VALIDATION_PENDING
                }
                IAPState.PurchaseSuccessful -> {
                    // The success text depends on the session's current access status, read at the
                    // moment the success state arrives. The date line is shown only for
                    // ValidSubscription and ValidTimeTicket. NoTicket clears the date text but
                    // leaves its visibility unchanged.
                    when (sessionManager.getAccessStatus()) {
                        SessionManager.AccessStatus.NoTicket -> {

                            iapTicketValidUntilText.text = context.getRailsString(R.string.DCH_amazon_iap_progress_title)
                            iapTicketValidUntilDate.text = ""
                        }
                        SessionManager.AccessStatus.SubscriptionLocked -> {
                            val title = getRailsString(R.string.DCH_account_subscription_paused)
                            val message = getRailsString(R.string.DCH_account_data_locked_subscription_message)
                            // Title and message are joined with a single space into one text.
                            val fullMessage = "$title $message" // no new line
                            iapTicketValidUntilText.text = fullMessage
                            iapTicketValidUntilDate.visibility = View.GONE
                        }
                        SessionManager.AccessStatus.ValidSubscription -> {
                            iapTicketValidUntilText.text = getRailsString(R.string.DCH_account_data_subscription_renew_date)
                            iapTicketValidUntilDate.text = dchSession.formattedTicketExpirationDate()
                            iapTicketValidUntilDate.visibility = View.VISIBLE
                        }
                        SessionManager.AccessStatus.ValidSubscriptionCancelled -> {
                            // The "date" placeholder in the string is replaced with the formatted
                            // ticket expiration date.
                            iapTicketValidUntilText.text =
                                getRailsString(
                                    R.string.DCH_account_data_cancel_subscription_success_description,
                                    "date" to dchSession.formattedTicketExpirationDate()
                                )
                            iapTicketValidUntilDate.visibility = View.GONE
                        }
                        SessionManager.AccessStatus.InstitutionalValidationNeeded -> {
                            iapTicketValidUntilText.text = getRailsString(R.string.DCH_account_institutional_access_needs_validation_generic_description)
                            iapTicketValidUntilDate.visibility = View.GONE
                        }
                        SessionManager.AccessStatus.InstitutionalAccessExpired -> {
                            iapTicketValidUntilText.text = getRailsString(R.string.DCH_account_institutional_access_expired)
                            iapTicketValidUntilDate.visibility = View.GONE
                        }
                        SessionManager.AccessStatus.ValidInstitutionalAccess -> {
                            val institution = sessionManager.getInstitutionalAccessInstitution()
                            // The "institution" placeholder receives whatever the session manager
                            // returns as the institution.
                            iapTicketValidUntilText.text = getRailsString(R.string.DCH_account_institutional_access_active, "institution" to institution)
                            iapTicketValidUntilDate.visibility = View.GONE
                        }
                        SessionManager.AccessStatus.ValidTimeTicket -> {
                            iapTicketValidUntilText.text = getRailsString(R.string.DCH_account_data_access_valid_until)
                            iapTicketValidUntilDate.text = dchSession.formattedTicketExpirationDate()
                            iapTicketValidUntilDate.visibility = View.VISIBLE
                        }
                    }
                    // The page flips only after the texts above have been set, so the success page
                    // never appears with stale text.
                    iapViewFlipper.displayedChild = VIEW_FLIPPER_IAP_SUCCESSFUL
                }
                IAPState.ErrorNoProductsFound -> {
                    displayIAPError(R.string.DCH_iap_error_no_tickets_found)
                }
                IAPState.ErrorNotAllowed -> {
                    displayIAPError(R.string.DCH_iap_error_not_allowed)
                }
                IAPState.ErrorUndefined -> {
                    displayIAPError(R.string.DCH_iap_error_undefined)
                }
                IAPState.ErrorPurchaseFailed -> {
                    displayIAPError(R.string.DCH_iap_error_purchase_failed)
                }
            }

        }
    }

    /**
     * Sets the error text and then shows the error page. It does not switch threads itself;
     * setIAPState calls it from inside runOnUiThread.
     */
    fun displayIAPError(@StringRes message: Int) {
        iapErrorText.text = getRailsString(message)
        iapViewFlipper.displayedChild = VIEW_FLIPPER_IAP_ERROR
    }

    /**
     * The indices are positions in the ViewFlipper's children, so they must follow the order of
     * the pages in fragment_iap_buy_ticket.
     */
    companion object {
        const val VIEW_FLIPPER_LOADING = 0
        const val VIEW_FLIPPER_SHOW_TICKETS = 1
        const val VIEW_FLIPPER_RECEIPT_VALIDATION_PENDING = 2
        const val VIEW_FLIPPER_IAP_ERROR = 3
        const val VIEW_FLIPPER_IAP_SUCCESSFUL = 4
    }
}
