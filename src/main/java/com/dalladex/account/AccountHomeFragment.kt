/*
 * Builds the account tab: a fixed list of links to account subpages, and a status area whose
 * texts, promo banners and purchase or manage button depend on the access status, the subscription
 * store and the running promo campaigns. The link list is inflated once per view in
 * inflateContent. The status area is rebuilt by calling attachStuff, determineAccessStateTexts and
 * setAccountBannersAndIapButtonVisibility in that order, from onResume, from
 * forceUiRefreshAfterIapAction and on each pair emitted by the combined access-status and banner
 * flows. The order matters because the later calls overwrite the visibility, text and click
 * listeners that the earlier ones set on the same views. The isNavigating flag and the nullable
 * binding are the state these paths share.
 */
package com.dalladex.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dalladex.R
import com.dalladex.access.AccessStatus
import com.dalladex.access.U1
import com.dalladex.access.U2
import com.dalladex.access.U3
import com.dalladex.api.Language
import com.dalladex.api.log.SignInContextLevel0
import com.dalladex.api.log.SignInLoggingStateHolder
import com.dalladex.base.AppBarViewModel
import com.dalladex.base.BaseActivity
import com.dalladex.base.UserPreferences
import com.dalladex.databinding.FragmentAccountHomeBinding
import com.dalladex.iap.NewPurchaseRepo
import com.dalladex.iap.SubscriptionPeriod
import com.dalladex.promo.BasePromoModalFragment
import com.dalladex.promo.Campaign
import com.dalladex.promo.PromoViewModel
import com.dalladex.session.SessionManager
import com.dalladex.session.UsageLogService
import com.dalladex.shared.ConfirmationDialog
import com.dalladex.util.BottomNavHelper
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.Drawables
import com.dalladex.util.Log
import com.dalladex.util.SpannableTextHelper
import com.dalladex.util.Views
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class AccountHomeFragment: Hilt_AccountHomeFragment() {
    /**
     * Filled in by Hilt when the fragment attaches, so these fields are set before any view or
     * lifecycle callback here reads them.
     */
    @Inject lateinit var dateTimeFormat: DCHDateTimeFormat
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var sessionManager: SessionManager
    @Inject lateinit var newPurchaseRepo: NewPurchaseRepo
    @Inject lateinit var usageLogService: UsageLogService
    @Inject lateinit var language: Language

    /**
     * Set to true when the subscription intro banner opens the purchase flow, and cleared in
     * onResume; while it is true, attachStuff does nothing, so a refresh during that navigation
     * does not reset the view flipper or the listeners.
     */
    private var isNavigating: Boolean = false

    /**
     * Null before inflateContent and after onDestroyView, so the view hierarchy is not kept beyond
     * the view lifecycle.
     */
    private var _binding: FragmentAccountHomeBinding? = null
    /**
     * Fixed section number that this fragment reports to its base class.
     */
    override fun getNavigationSection(): Int = 4

    /**
     * Scoped to the activity, so the campaign state outlives a recreated view and is shared with
     * other fragments in the same activity.
     */
    private val promoViewModel: PromoViewModel by activityViewModels()

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * Adds one row per item to the list: the label comes from the item and the session, an icon
     * sits on the left and an arrow on the right, and a tap opens that item's subpage through the
     * navigator.
     */
    private fun addNavSectionItems(items: List<AccountNavType>, inflater: LayoutInflater, navListView: LinearLayout) {

        for (navItem in items) {
            // Inflated with attachToRoot set to false so the parent's layout params apply, while
            // addView below attaches the row.
            val navItemView = inflater.inflate(R.layout.view_account_nav_list_item, navListView, false)
            val itemTextView = navItemView.findViewById<TextView>(R.id.accountNavItem)

            itemTextView.text = navItem.getLabel(inflater.context, dchSessionV2)
            val icon = Drawables.getDrawable(inflater.context, navItem.iconRes())
            val drawableEnd = Drawables.getDrawable(inflater.context, R.drawable.dch_nav_arrow_right)
            val iconSize = Views.dpToPx(36, inflater.context)

            // setCompoundDrawables draws each drawable using its own bounds, so without these
            // calls the icon and arrow would have no size; both are forced to the same square of
            // 36 dp.
            icon.setBounds(0, 0, iconSize, iconSize)
            drawableEnd.setBounds(0, 0, iconSize, iconSize)
            itemTextView.setCompoundDrawables(icon, null, drawableEnd, null)

            itemTextView.setOnClickListener {
                navigator.openAccountSubpage(navItem)
            }

            navListView.addView(navItemView)

        }
    }

    /**
     * For English and German it replaces the hyphen in every " 12-" with the non-breaking hyphen
     * U+2011, so " 12-day" cannot wrap after the hyphen. For Spanish it replaces the space in
     * every " 12 " with the no-break space U+00A0. Other languages come back unchanged. A match
     * needs the leading space, so a "12-" at the very start of the text is not touched.
     */
    private fun makeNonBreakingHyphens12Days(input: String): String {
        var result = input
        when (language) {
            Language.English, Language.German -> {
                result = result.replace(" 12-", " 12\u2011")
            }
            Language.Spanish -> {
                result = result.replace(" 12 ", " 12\u00A0")
            }
            else -> {}
        }
        return result
    }

    /**
     * Same rules as the 12 variant, applied to " 7-" and " 7 ".
     */
    private fun makeNonBreakingHyphens7Days(input: String): String {
        var result = input
        when (language) {
            Language.English, Language.German -> {
                result = result.replace(" 7-", " 7\u2011")
            }
            Language.Spanish -> {
                result = result.replace(" 7 ", " 7\u00A0")
            }
            else -> {}
        }
        return result
    }

    /**
     * Does nothing while isNavigating is true. Otherwise it shows the home child of the flipper,
     * toggles the logged-in and logged-out view groups, and installs the click listeners. The
     * listeners capture accessStatus and isPlayAndRevCatUserSame from this call, so every refresh
     * replaces them with current values.
     */
    private fun attachStuff(accessStatus: AccessStatus, isPlayAndRevCatUserSame: Boolean) = with(binding) {

        if (!isNavigating) {
            // Replaces the loading child that onViewCreated or the logout flow put on screen.
            accountViewFlipper.displayedChild = VIEW_FLIPPER_ACCOUNT_HOME

            if (accessStatus.isLoggedIn()) {
                accountStatusLoggedOut.visibility = View.GONE
                accountLoginButton.visibility = View.GONE
                accountSignUpHint.visibility = View.GONE
                accountLoggedInText.visibility = View.VISIBLE
                accountLoggedInName.visibility = View.VISIBLE
                accountTicketStatus.visibility = View.VISIBLE
                accountLogout.visibility = View.VISIBLE
                accountLoggedInName.text = dchSessionV2.getUserEmail()
            } else {
                // Logged-out branch: builds the sign-up hint from the full-text and link string
                // resources, passing the yellow highlight color.
                doWithContext { activity ->
                    SpannableTextHelper.setTwoColorString(
                        activity,
                        accountSignUpHint,
                        R.string.DCH_login_switch_to_registration_text_full,
                        R.string.DCH_login_switch_to_registration_link,
                        com.dalladex.base.R.color.dch_v2_text_highlight_yellow
                    )
                }
                accountLoggedInText.visibility = View.GONE
                accountLoggedInName.visibility = View.GONE
                accountTicketStatus.visibility = View.GONE
                accountTicketExpiration.visibility = View.GONE
                accountOpenIapOrManageSubButton.visibility = View.GONE
                // Both banners are hidden here; setAccountBannersAndIapButtonVisibility runs later
                // and decides again which banners to show.
                accountEarlyBirdPromoBanner.root.visibility = View.GONE
                accountSubIntroPromoBanner.root.visibility = View.GONE
                accountLogout.visibility = View.GONE

                accountStatusLoggedOut.visibility = View.VISIBLE
                accountLoginButton.visibility = View.VISIBLE
                accountSignUpHint.visibility = View.VISIBLE
            }

            // The flag is set before navigating so that any refresh arriving before onResume
            // leaves the screen as it is.
            accountSubIntroPromoBanner.subscribeButton.setOnClickListener {
                isNavigating = true
                navigator.openIAPOrWebTickets("account_screen", "account")
            }

            // Each call reads the current text and writes it back. Running it again on the same
            // text changes nothing, because after the first pass the pattern no longer matches.
            if (accessStatus is U2) {
                //add non breaking hyphens
                accountXmasPromoBanner.accountXmasPromoDescription.text = makeNonBreakingHyphens12Days(accountXmasPromoBanner.accountXmasPromoDescription.text.toString())
                accountXmasPromoBanner.dchPromoBuyNowButton.setOnClickListener {
                    navigator.openIAPOrWebTickets("account_screen", "account")
                    sendPromoUsageLogEvent("xmas", BasePromoModalFragment.UsageLogEvent.OfferBuyIntent, "account")
                }

                accountNewSeasonPromoBanner.setOnClickListener {
                    navigator.openNewSeasonPromoDialog()
                }

                // The hyphen fix runs first, so the bold span below is built on the final text.
                accountNewSeasonPromoTitle.text = makeNonBreakingHyphens7Days(accountNewSeasonPromoTitle.text.toString())
                doWithContext {
                    SpannableTextHelper.setBoldUpToColon(
                        accountNewSeasonPromoTitle.text.toString(),
                        accountNewSeasonPromoTitle,
                        true
                    )
                }
            }

            accountLoginButton.setOnClickListener {
                SignInLoggingStateHolder.onContextLevel0Event(
                    SignInContextLevel0.ACCOUNT_SCREEN
                )
                navigator.openLogin("login.return.account", null)
            }

            accountSignUpHint.setOnClickListener {
                SignInLoggingStateHolder.onContextLevel0Event(
                    SignInContextLevel0.ACCOUNT_SCREEN
                )
                navigator.openSignUp(false, null, "login.return.account")
            }

            // The store is read when the button is tapped, while the status is the one captured
            // when the listener was set. For some states the later steps replace this listener,
            // e.g. showNonPlatformSubscriptionStatus and the PausedSubscription branch of the
            // banner logic.
            accountOpenIapOrManageSubButton.setOnClickListener {
                val subscriptionStore = sessionManager.getSubscriptionStore()

                // Launched in the view lifecycle scope, so the coroutine is cancelled if the view
                // is destroyed before it runs.
                viewLifecycleOwner.lifecycleScope.launch {
                    // Branches are checked in order, so PausedSubscription is matched before the
                    // general U2 case.
                    when (accessStatus) {
                            is U2.PausedSubscription -> {
                                navigator.openSubscriptionManagement(SessionManager.Store.GOOGLE)
                            }

                            is U2,
                            is U3.TimeLimitedAccess,
                            is U3.TimeLimitedAccessWithSubsequentSubscription -> {
                                navigator.openIAPOrWebTickets("account_screen", "account")
                            }

                            is U3.ActiveSubscription,
                            is U3.CancellationPendingSubscription -> {
                                // Example: an ActiveSubscription bought through GOOGLE with
                                // matching users opens the purchase screen; the same status with
                                // the APPLE store opens subscription management for APPLE.
                                when {
                                    subscriptionStore == SessionManager.Store.GOOGLE
                                            && isPlayAndRevCatUserSame -> {
                                        navigator.openIAPOrWebTickets("account_screen", "account")
                                    }
                                    else -> {
                                        navigator.openSubscriptionManagement(subscriptionStore)
                                    }
                                }
                            }

                            // Nothing to open for the remaining states
                            else -> {} // NOP
                        }
                }
            }

            // After confirmation the logout button is hidden and the loading child is shown while
            // signOut runs. Both callbacks given to runAsyncIO end in reloadAccountSection. Only
            // the first one also records the sign-in context and sends the logout usage log.
            accountLogout.setOnClickListener {
                ConfirmationDialog.open(
                    requireBaseActivity(),
                    titleRes = R.string.DCH_logout_confirmation,
                    confirmRes = R.string.DCH_button_log_out,
                    confirmOnCancel = false
                ) { performLogout ->
                    if (performLogout) {
                        accountLogout.visibility = View.GONE
                        accountViewFlipper.displayedChild = VIEW_FLIPPER_ACCOUNT_LOADING
                        doWithContext { activity ->
                            this@AccountHomeFragment.runAsyncIO(
                                dchSessionV2.signOut(activity),
                                {
                                    SignInLoggingStateHolder.onContextLevel0Event(
                                        SignInContextLevel0.ACCOUNT_SCREEN
                                    )
                                    // This scope is not tied to the fragment, so the log call is
                                    // not cancelled when the reload replaces this view.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        usageLogService.sendLogoutLog(SignInLoggingStateHolder.getLoggingState())
                                    }
                                    reloadAccountSection(activity)
                                },
                                { reloadAccountSection(activity) })

                        }
                    }
                }
            }
        }
    }

    /**
     * Starts with every banner, the button, the login button and the sign-up hint hidden, then
     * re-shows some of them. Example: with banners [PhaseOne, Xmas] and a status that is not a
     * subscription, PhaseOne shows the button and the new season banner, then Xmas hides the
     * button again. The result is both banners and no button.
     */
    private fun setAccountBannersAndIapButtonVisibility(accessStatus: AccessStatus, bannerList: List<Campaign>, isPlayAndRevCatUserSame: Boolean): Unit = with(binding) {
        //initially hide offer banners
        accountLoginButton.visibility = View.GONE
        accountSignUpHint.visibility = View.GONE
        accountOpenIapOrManageSubButton.visibility = View.GONE
        accountEarlyBirdPromoBanner.root.visibility = View.GONE
        accountXmasPromoBanner.root.visibility = View.GONE
        accountSubIntroPromoBanner.root.visibility = View.GONE
        accountNewSeasonPromoBanner.visibility = View.GONE

        //remove offers for institutional or PAY_ONE access
        if (accessStatus.isInstitutional()
            || accessStatus is U3.TimeLimitedAccessWithSubsequentSubscription
            || sessionManager.getSubscriptionStore() == SessionManager.Store.PAY_ONE) return

        // LockedSubscription leaves everything hidden, and U1 only brings back the login controls.
        // PausedSubscription shows the manage button bound to Google management, then continues to
        // the checks below.
        when (accessStatus) {
            is U3.LockedSubscription -> {
                return
            }
            is U1 -> {

                accountLoginButton.visibility = View.VISIBLE
                accountSignUpHint.visibility = View.VISIBLE
                return
            }
            is U2.PausedSubscription -> {
                accountOpenIapOrManageSubButton.visibility = View.VISIBLE
                accountOpenIapOrManageSubButton.text = getString(R.string.DCH_account_data_manage_subscription)
                accountOpenIapOrManageSubButton.setOnClickListener {
                    navigator.openSubscriptionManagement(SessionManager.Store.GOOGLE)
                }
            }
            else -> {}
        }

        //check for iap subscription
        if ((accessStatus.isSubscription()) && (sessionManager.getSubscriptionStore() != SessionManager.Store.GOOGLE || !isPlayAndRevCatUserSame)) {
            accountOpenIapOrManageSubButton.visibility = View.VISIBLE
        return
        }

        // The banner listener is set here as well as in attachStuff, because attachStuff only sets
        // it for U2.
        val newSeasonPromo = bannerList.filterIsInstance<Campaign.Seasonal.PhaseOne>()
        if (newSeasonPromo.isNotEmpty()) {
            accountOpenIapOrManageSubButton.visibility = View.VISIBLE

            accountNewSeasonPromoBanner.visibility = View.VISIBLE

            accountNewSeasonPromoBanner.setOnClickListener {
                navigator.openNewSeasonPromoDialog()
            }
        }

        // With no campaigns the button is shown. With campaigns but none of the types checked
        // here, the button stays hidden unless the PhaseOne branch above showed it.
        if (bannerList.isEmpty()) {
            accountOpenIapOrManageSubButton.visibility = View.VISIBLE
            return
        }
        val newSeasonEarlyBirdPromo = bannerList.filterIsInstance<Campaign.Seasonal.PhaseTwo>()
        if (newSeasonEarlyBirdPromo.isNotEmpty()) {
            accountOpenIapOrManageSubButton.visibility = View.GONE //don't show button if Early Bird Promo is active
            accountEarlyBirdPromoBanner.root.visibility = View.VISIBLE

            accountEarlyBirdPromoBanner.buyNowButton.setOnClickListener {
                navigator.openIAPOrWebTickets("account_screen", "account")
                sendPromoUsageLogEvent("newseasonp2", BasePromoModalFragment.UsageLogEvent.OfferBuyIntent, "account")
            }
            // The click always opens the purchase flow; only the label changes. Subscribers show
            // the manage text unless their cancellation is pending.
            accountEarlyBirdPromoBanner.buyNowButton.text = if(accessStatus.isSubscription() && accessStatus !is U3.CancellationPendingSubscription) {
                getString(R.string.DCH_account_data_manage_subscription)
            }
            else {
                getString(R.string.DCH_button_subscribe_now)
            }
        }

        // The Xmas and SubscriptionIntro checks are independent of each other and of PhaseTwo, so
        // several banners can be visible at once.
        val xmasPromo = bannerList.filterIsInstance<Campaign.Seasonal.Xmas>()
        if (xmasPromo.isNotEmpty()) {
            accountOpenIapOrManageSubButton.visibility = View.GONE //don't show button if Xmas Promo is active
            accountXmasPromoBanner.root.visibility = View.VISIBLE
        }
        val subscriptionIntroPromo = bannerList.filterIsInstance<Campaign.SubscriptionIntro>()
        if (subscriptionIntroPromo.isNotEmpty()) {
            accountOpenIapOrManageSubButton.visibility = View.GONE //don't show button if Sub Intro Promo is active
            accountSubIntroPromoBanner.root.visibility = View.VISIBLE
        }
    }

    /**
     * The login-dependent nav items are chosen here, once per created view, from the access status
     * at that moment.
     */
    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccountHomeBinding.inflate(inflater, container, false)
        val result = binding.root
            initNavigation(inflater, result)

        return result
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the base class can still use the view during its own teardown.
        _binding = null
    }

    /**
     * Same refresh as onResume, but with the current banner snapshot and without checking for
     * running campaigns. It needs an existing view, since viewLifecycleOwner throws when there is
     * none.
     */
    fun forceUiRefreshAfterIapAction() {
        viewLifecycleOwner.lifecycleScope.launch {
            val accessStatus = accessStatus()
            val bannerList = promoViewModel.currentAccountBanners.value
            val isPlayAndRevCatUserSame = newPurchaseRepo.isRevCatUserAndPlayUserSame(requireBaseActivity())
            attachStuff(accessStatus, isPlayAndRevCatUserSame)
            determineAccessStateTexts(accessStatus, isPlayAndRevCatUserSame, bannerList)
            setAccountBannersAndIapButtonVisibility(accessStatus, bannerList, isPlayAndRevCatUserSame)
        }
    }

    /**
     * Clearing isNavigating first lets the refresh below run attachStuff again after returning
     * from a purchase screen. The app bar title is set only when the user is not logged in.
     */
    override fun onResume() {
        super.onResume()

        isNavigating = false

        doWithContext { activity ->
            if (!accessStatus().isLoggedIn()) {
                activity.appBarViewModel.setAppbarTitle(getRailsString(R.string.DCH_button_log_in))
            }
            activity.appBarViewModel.setAppBarIcon(AppBarViewModel.UpNavigationIcon.NONE)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val accessStatus = accessStatus()

            val bannerList = promoViewModel.currentAccountBanners.value
            val isPlayAndRevCatUserSame = newPurchaseRepo.isRevCatUserAndPlayUserSame(requireBaseActivity())
            attachStuff(accessStatus, isPlayAndRevCatUserSame)
            determineAccessStateTexts(accessStatus, isPlayAndRevCatUserSame, bannerList)
            setAccountBannersAndIapButtonVisibility(accessStatus, bannerList, isPlayAndRevCatUserSame)

            // Campaigns are checked only when no fragment occupies the IAP container, matching the
            // guard in the flow collector.
            if (activity?.supportFragmentManager?.findFragmentById(R.id.iapFragmentContainer) == null) {
                promoViewModel.checkForRunningCampaigns(false, requireActivity())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading child stays visible until the first combined emission reaches attachStuff.
        binding.accountViewFlipper.displayedChild = VIEW_FLIPPER_ACCOUNT_LOADING
        viewLifecycleOwner.lifecycleScope.launch { // collects must live as long as the view lifecycle
            // combine emits once both flows have a value, then again on every change of either
            // one. collectLatest cancels a block still running when a newer pair arrives, so work
            // for an outdated status is dropped.
            combine(
                accessStatus.accessStatus,
                promoViewModel.currentAccountBanners
            ) { accessStatus, bannerList ->
                accessStatus to bannerList
            }.collectLatest {
                if (activity?.supportFragmentManager?.findFragmentById(R.id.iapFragmentContainer) != null) { //don't take actions on status change when iap fragment is current
                    return@collectLatest
                }

                //recompose this view
                Log.d("Collecting new account header data: ${it.first}, ${it.second}")
                val isPlayAndRevCatUserSame = newPurchaseRepo.isRevCatUserAndPlayUserSame(requireBaseActivity())
                attachStuff(it.first, isPlayAndRevCatUserSame)
                determineAccessStateTexts(it.first, isPlayAndRevCatUserSame, it.second)
                setAccountBannersAndIapButtonVisibility(it.first, it.second, isPlayAndRevCatUserSame)

                // Runs on every handled emission, after the view has been updated.
                promoViewModel.checkForRunningCampaigns(false, requireActivity())
            }
        }

        // Updates the badge on the bottom navigation item; once the fragment is detached or being
        // removed, this coroutine cancels itself instead of touching the activity's views.
        viewLifecycleOwner.lifecycleScope.launch { // collects must live as long as the view lifecycle
            promoViewModel.showAccountNavBadge.collectLatest { result ->
                if (!detached() && !isDetached && !isRemoving) {
                    BottomNavHelper.showAccountNavNotification(
                        requireContext(),
                        requireBaseActivity().findViewById(R.id.bottomNavigation),
                        result,
                    )
                } else {
                    // fragment is going away: stop collecting
                    this@launch.cancel()
                }
            }
        }
    }

    override fun scrollToTop() {
        // Scrolls the account scroll view back to its top-left position.
        binding.accountScrollView.scrollTo(0, 0)
    }

    /**
     * The first when sets only the button label, or hides the button for PAY_ONE; the first
     * matching branch wins, so the PAY_ONE check takes precedence over every status. The second
     * when fills the ticket status and expiration lines. Store-specific branches may also replace
     * the button's text, visibility and listener through showNonPlatformSubscriptionStatus.
     */
    private fun determineAccessStateTexts(accessStatus: AccessStatus, isPlayAndRevCatUserSame: Boolean, bannerList: List<Campaign>): Unit = with(binding) {
        //manage button text common for some accessStatus
        val subscriptionStore = sessionManager.getSubscriptionStore()
        when {
            subscriptionStore == SessionManager.Store.PAY_ONE -> {
                accountOpenIapOrManageSubButton.visibility = View.GONE
            }

            accessStatus is U1 -> {}

            accessStatus is U2.PausedSubscription -> {
                accountOpenIapOrManageSubButton.text = getString(R.string.DCH_account_data_manage_subscription)
            }

            accessStatus is U2
                    || accessStatus is U3.TimeLimitedAccess -> {
                accountOpenIapOrManageSubButton.text = getString(R.string.DCH_button_subscribe_now)
            }

            accessStatus is U3.TimeLimitedAccessWithSubsequentSubscription -> {}

            accessStatus is U3.ActiveSubscription -> {
                accountOpenIapOrManageSubButton.text = getString(R.string.DCH_account_data_manage_subscription)
            }

            accessStatus is U3.CancellationPendingSubscription -> {
                accountOpenIapOrManageSubButton.text = getString(R.string.DCH_button_subscribe_now)
            }

            // Sub locked
            // Institutional access
            accessStatus is U3.LockedSubscription || accessStatus is U3.ValidInstitutionalAccess -> {}
        }

        //we display full text for all showing subsections
        when {
            // EmptyAccessType is matched by type, while the two expired states are compared by
            // equality.
            accessStatus is U2.EmptyAccessType ||
                    accessStatus == U2.SubscriptionAccessExpired ||
                    accessStatus == U2.TimeLimitedAccessExpired -> {
                accountTicketStatus.text = getRailsString(R.string.DCH_account_data_subscription_no_paid_access)
                accountTicketExpiration.visibility = View.GONE
            }
            accessStatus is U3.LockedSubscription -> {
                // "Paused" - "Please update your payment data on our website"
                accountTicketStatus.text = getRailsString(R.string.DCH_account_subscription_paused) + " " +
                        getRailsString(R.string.DCH_account_data_locked_subscription_message_update_on_website)
                accountTicketExpiration.visibility = View.GONE
            }
            accessStatus is U3.CancellationPendingSubscription -> {
                // Subscription cancellation is pending.
                // Display subscription status wrt. store.
                val sessionManager = sessionManager
                val subscriptionStore = sessionManager.getSubscriptionStore()

                if (subscriptionStore == SessionManager.Store.PAY_ONE) {
                    accountSubscriptionManageHintText.text = getRailsString(R.string.DCH_account_data_subscription_message_manage_on_website)
                    accountSubscriptionManageHintText.visibility = View.VISIBLE
                } else {
                    accountSubscriptionManageHintText.visibility = View.GONE
                }

                // An APPLE or AMAZON store, or mismatched Play and RevenueCat users, shows the
                // generic store line. The return exits the whole function, because with is inline.
                if (subscriptionStore == SessionManager.Store.APPLE ||
                    subscriptionStore == SessionManager.Store.AMAZON ||
                    !isPlayAndRevCatUserSame) {
                           showNonPlatformSubscriptionStatus()
                    return
                }

                // The date until which a subscription remains valid.
                // "Subscription cancelled, valid until $DATE
                val lastActiveDate = (accessStatus as U3.CancellationPendingSubscription).let {
                    dateTimeFormat.formatDateTime(Date(it.validUntilMs))
                }
                val period = (accessStatus as U3.CancellationPendingSubscription).period


                // Example: period MONTHLY gives the monthly cancellation text, filled with the
                // formatted date and the Google subscription name; a null period uses the generic
                // text.
                val textId = when (period) {
                    null -> R.string.DCH_account_data_cancel_subscription_success_description
                    SubscriptionPeriod.MONTHLY -> R.string.DCH_account_data_cancel_monthly_iap_subscription_success_description
                    SubscriptionPeriod.YEARLY -> R.string.DCH_account_data_cancel_yearly_iap_subscription_success_description
                }

                val subscriptionName = getRailsString(R.string.DCH_account_data_iap_subscription_google)
                val statusText = getRailsString(
                    textId,
                    "date" to lastActiveDate,
                    "store_subscription" to subscriptionName,
                )
                accountTicketStatus.text = statusText
                accountTicketExpiration.visibility = View.GONE
            }
            accessStatus is U3.ActiveSubscription -> {
                // Active subscription.
                // Display subscription status wrt. store.
                val sessionManager = sessionManager
                val subscriptionStore = sessionManager.getSubscriptionStore()

                // The date until which a subscription remains valid.
                // "Your subscription will be automatically renewed on $DATE
                val lastActiveDate = with(accessStatus as U3.ActiveSubscription) {
                    accountTicketExpiration.text = dateTimeFormat.formatDateTime(Date(validUntilMs))
                    accountTicketExpiration.visibility = View.VISIBLE
                    dateTimeFormat.formatDateTime(Date(validUntilMs))
                }

                if (subscriptionStore == SessionManager.Store.PAY_ONE) {
                    accountTicketExpiration.visibility = View.GONE

                    // Legacy PAY_ONE subscriptions use a separate renewal text.
                    val renewalMessageStringId = if (sessionManager.isSubscriptionLegacy()) {
                        R.string.DCH_account_data_dch_legacy_subscription_renew_date
                    } else {
                        R.string.DCH_account_data_dch_subscription_renew_date
                    }
                    val statusString = getRailsString(
                        renewalMessageStringId,
                        "date" to lastActiveDate
                    )

                    // Builds the status text with the date passed as the part to color, in golden.
                    val statusTextSpannable =  SpannableTextHelper.createTwoColorString(
                        requireBaseActivity(),
                        statusString,
                        lastActiveDate,
                        com.dalladex.base.R.color.dch_color_golden
                    )

                    accountTicketStatus.text = statusTextSpannable
                    accountSubscriptionManageHintText.text = getRailsString(R.string.DCH_account_data_subscription_message_manage_on_website)
                    accountSubscriptionManageHintText.visibility = View.VISIBLE
                }

                else if (subscriptionStore == SessionManager.Store.GOOGLE
                    && isPlayAndRevCatUserSame) {

                    accountTicketExpiration.visibility = View.GONE

                    // i.e. "Subscription for $XY via Google Play renews on $DATE."
                    val period = (accessStatus as U3.ActiveSubscription).period

                    // Same period mapping as the cancellation case, using the renewal texts.
                    val textId = when (period) {
                        null -> R.string.DCH_account_data_iap_subscription_renew_date
                        SubscriptionPeriod.MONTHLY -> R.string.DCH_account_data_monthly_iap_subscription_renew_date
                        SubscriptionPeriod.YEARLY -> R.string.DCH_account_data_yearly_iap_subscription_renew_date
                    }

                    val subscriptionName = getRailsString(R.string.DCH_account_data_iap_subscription_google)
                    val statusString = getRailsString(
                        textId,
                        "store_subscription" to subscriptionName,
                        "date" to lastActiveDate
                    )

                    val statusTextSpannable =  SpannableTextHelper.createTwoColorString(
                        requireBaseActivity(),
                        statusString,
                        lastActiveDate,
                        com.dalladex.base.R.color.dch_color_golden
                    )
                    accountTicketStatus.text = statusTextSpannable
                }

                else { //show Manage Subscription button
                           // Other stores, or a GOOGLE subscription under a different user, get
                           // the generic store text and a manage button.
                           showNonPlatformSubscriptionStatus()
                }
            }
            accessStatus is U2.InstitutionalValidationNeeded -> {
                accountTicketStatus.text = getRailsString(R.string.DCH_account_institutional_access_needs_validation_generic_description)
                accountTicketExpiration.visibility = View.GONE
            }
            accessStatus is U2.InstitutionalAccessExpired -> {
                accountTicketStatus.text = getRailsString(R.string.DCH_account_institutional_access_expired)
                accountTicketExpiration.visibility = View.GONE
            }
            accessStatus is U3.ValidInstitutionalAccess -> {
                // The institution from the session manager fills the institution placeholder.
                val institution = sessionManager.getInstitutionalAccessInstitution()
                accountTicketStatus.text = getRailsString(
                    R.string.DCH_account_institutional_access_active,
                    "institution" to institution
                )
                accountTicketExpiration.visibility = View.GONE
            }
            accessStatus is U3.TimeLimitedAccessWithSubsequentSubscription -> {
                // validUntilMs is reachable directly because the branch condition smart-casts
                // accessStatus. The end-date text and the website hint are joined by a newline;
                // the expiration line is left as it was.
                val endDate = dateTimeFormat.formatDateTime(Date(accessStatus.validUntilMs))
                accountTicketStatus.text = getRailsString(
                    R.string.DCH_account_data_subscription_waiting,
                    "current_access_end" to endDate
                ) + "\n" + getRailsString(R.string.DCH_account_data_subscription_message_manage_on_website)
            }

            accessStatus is U3.TimeLimitedAccess -> {
                // The label and the date go on separate lines; the date goes into the expiration
                // view.
                accountTicketStatus .text = getRailsString(R.string.DCH_account_data_access_valid_until)
                val endDate = dateTimeFormat.formatDateTime(Date(accessStatus.validUntilMs))
                accountTicketExpiration.text = endDate
                accountTicketExpiration.visibility = View.VISIBLE
            }

            accessStatus is U2.PausedSubscription -> {
                // Paused texts carry no date; the subscription name is always the Google one.
                val period = (accessStatus as U2.PausedSubscription).period
                val textId = when (period) {
                    null -> R.string.DCH_account_iap_subscription_paused
                    SubscriptionPeriod.MONTHLY -> R.string.DCH_account_data_monthly_iap_subscription_paused
                    SubscriptionPeriod.YEARLY -> R.string.DCH_account_data_yearly_iap_subscription_paused
                }

                val subscriptionName = getRailsString(R.string.DCH_account_data_iap_subscription_google)
                accountTicketStatus.text = getRailsString(
                    textId,
                    "store_subscription" to subscriptionName
                )

            }
            accessStatus == U1 -> {
                // logged out: nothing to show here
            }
        }
    }

    /**
     * Reads the store again at call time. APPLE and GOOGLE get their own names, and every other
     * store value, AMAZON included, gets the Amazon name. The button becomes a visible manage
     * button, and its listener replaces the one set in attachStuff, because this runs after it.
     * setAccountBannersAndIapButtonVisibility runs later and can still hide the button.
     */
    private fun showNonPlatformSubscriptionStatus(): Unit = with(binding) {
        val store = sessionManager.getSubscriptionStore()

        val subscriptionName = when (store) {
            SessionManager.Store.APPLE -> getString(R.string.DCH_account_data_iap_subscription_apple)
            SessionManager.Store.GOOGLE -> getString(R.string.DCH_account_data_iap_subscription_google)
            else -> getString(R.string.DCH_account_data_iap_subscription_amazon)
        }

        val statusText = getRailsString(
            R.string.DCH_account_data_iap_subscription,
            "store_subscription" to subscriptionName,
        )

        accountTicketStatus.text = statusText
        accountTicketExpiration.visibility = View.GONE
        accountOpenIapOrManageSubButton.text = getString(R.string.DCH_account_data_manage_subscription)
        accountOpenIapOrManageSubButton.visibility = View.VISIBLE
        accountOpenIapOrManageSubButton.setOnClickListener {
            navigator.openSubscriptionManagement(store)
        }
    }

    /**
     * Adds a separator only between sections. With the two sections from getNavSections, exactly
     * one separator is placed after the first.
     */
    private fun initNavigation(inflater: LayoutInflater, view: View) {
        val accountNavListView = view.findViewById<LinearLayout>(R.id.accountNavigationList)

        val navSections = getNavSections()
        navSections.forEachIndexed { index, navItems ->
            addNavSectionItems(navItems, inflater, accountNavListView)
            if (index < navSections.size - 1) {
                // Add a separator view
                val separator = inflater.inflate(R.layout.view_account_nav_list_separator, accountNavListView, false)
                accountNavListView.addView(separator)
            }
        }
    }

    private fun getNavSections(): List<List<AccountNavType>> {
        return listOf(getNavItems(1), getNavItems(2))
    }

    /**
     * Example for section 1: a logged-in user without debug access gets Favorites, OfflineContent,
     * AccountSettings and AppSettings; a logged-out user gets OfflineContent and AppSettings.
     * Section 2 is a fixed list. Any other section number throws IllegalArgumentException. A
     * read-only copy is returned.
     */
    private fun getNavItems(section: Int): List<AccountNavType> {
        val browseSectionItems = mutableListOf<AccountNavType>()

        when (section) {
            1 -> {
                val loggedIn = accessStatus().isLoggedIn()
                if (loggedIn) {
                    browseSectionItems.add(AccountNavType.Favorites)
                }

                browseSectionItems.add(AccountNavType.OfflineContent)
                if (loggedIn) {
                    browseSectionItems.add(AccountNavType.AccountSettings)
                }
                browseSectionItems.add(AccountNavType.AppSettings)
                if (sessionManager.canAccessDebugSettings()) {
                    browseSectionItems.add(AccountNavType.DebugSettings)
                }
            }
            2 -> {
                browseSectionItems.add(AccountNavType.WhatsNew)
                browseSectionItems.add(AccountNavType.Help)
                browseSectionItems.add(AccountNavType.Feedback)
                if ("market://details?id=com.example.app".isNotBlank()) {
                    browseSectionItems.add(AccountNavType.RateTheApp)
                }
                browseSectionItems.add(AccountNavType.PrivacySettings)
                browseSectionItems.add(AccountNavType.LegalInformation)
            }
            else -> throw IllegalArgumentException("Invalid section: $section")
        }

        return browseSectionItems.toList()
    }

    /**
     * Uses a scope that is not tied to the view, so the log is sent even if the tap navigates
     * away; a null display context is sent as an empty string.
     */
    private fun sendPromoUsageLogEvent(eventLogKey: String, event: BasePromoModalFragment.UsageLogEvent, displayContext: String? = null) {
        CoroutineScope(Dispatchers.Main).launch {
            usageLogService.sendOfferEventLog(eventLogKey, event.eventName, displayContext.orEmpty())
        }
    }

    private fun reloadAccountSection(baseActivity: BaseActivity) {
        // Delegates to the activity's navigator, passing false.
        baseActivity.navigator.reloadAccountHomeAndUpdateBottomNav(false)
    }

    /**
     * Child indexes of accountViewFlipper: 0 is the home content and 1 is the loading state. They
     * must match the child order in the layout.
     */
    companion object {
        const val VIEW_FLIPPER_ACCOUNT_HOME = 0
        const val VIEW_FLIPPER_ACCOUNT_LOADING = 1
    }
}
