/*
 * Central navigation controller for the main activity. It swaps screens in the main content
 * container and keeps one root fragment per bottom navigation section. It routes deep links and
 * login or sign-up return targets, opens modal dialogs and promo overlays, and puts every video
 * start through geo, login and entitlement checks before the player or the cast device is used.
 * Nearly every fragment change goes through open, which tags the fragment with the same string it
 * uses to name the back stack entry, so findCurrentFragment can map the top entry back to its
 * fragment. As an enabled OnBackPressedCallback it also decides what a system back press does, and
 * most screen changes start a background ticket status refresh.
 */
package com.dalladex.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dalladex.R
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.U2
import com.dalladex.access.U3
import com.dalladex.account.AccountEmailVerificationReminderFragment
import com.dalladex.account.AccountForgotPasswordFragment
import com.dalladex.account.AccountHomeFragment
import com.dalladex.account.AccountNavType
import com.dalladex.account.AccountWhatsNewFragment
import com.dalladex.account.EmailConfirmationModal
import com.dalladex.account.ExternalLinkLoader
import com.dalladex.account.FavoritesFragment
import com.dalladex.account.FeedbackFragment
import com.dalladex.account.LockedSubscriptionFragment
import com.dalladex.account.LoginFragment
import com.dalladex.account.account.AccountChangeEmailFragment
import com.dalladex.account.account.AccountChangePasswordFragment
import com.dalladex.account.account.AccountChangeUserInformationFragment
import com.dalladex.account.account.AccountConfirmDeleteAccountFragment
import com.dalladex.account.account.AccountSettingsFragment
import com.dalladex.account.debugsettings.DebugSettingsFragment
import com.dalladex.account.legal.AccountLegalFragment
import com.dalladex.account.legal.AccountLegalInfoFragment
import com.dalladex.account.privacy.PrivacySettingsFragment
import com.dalladex.account.settings.AccountAudioQualitySettingsFragment
import com.dalladex.account.settings.AppSettingsFragment
import com.dalladex.account.signup.RegistrationFragment
import com.dalladex.api.Language
import com.dalladex.browse.BrowseAllFragment
import com.dalladex.browse.BrowseDetailFragment
import com.dalladex.browse.BrowseFilterType
import com.dalladex.browse.BrowseListFragment
import com.dalladex.browse.BrowseType
import com.dalladex.cast.CastDataRepo
import com.dalladex.cast.ChromeCastManager
import com.dalladex.cloudmessaging.NotificationSettingsFragment
import com.dalladex.dashboard.AccountDeletedFragment
import com.dalladex.dashboard.ChinaNoteFragment
import com.dalladex.dashboard.DashboardSectionFragment
import com.dalladex.dashboard.MainActivity
import com.dalladex.details.DetailFragment
import com.dalladex.details.ProgrammeGuideFragment
import com.dalladex.iap.IapFragment
import com.dalladex.iap.NewPurchaseRepo
import com.dalladex.model.item.Artist
import com.dalladex.model.item.BrowseItem
import com.dalladex.model.item.Category
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.MultiVideoItem
import com.dalladex.model.item.SingleVideoItem
import com.dalladex.model.item.VideoItem
import com.dalladex.offline.OfflineContentFragment
import com.dalladex.offline.OfflineContentManager
import com.dalladex.offline.OfflineItemMeta
import com.dalladex.promo.BasePromoModalFragment
import com.dalladex.promo.earlybird.PhaseTwoOverlayFragment
import com.dalladex.promo.newseason.NewSeasonModalStep1Start
import com.dalladex.promo.subscription.SubscriptionPromoModalDialog
import com.dalladex.promo.xmas.XmasModalDialog
import com.dalladex.search.SearchAllFragment
import com.dalladex.search.SearchFragment
import com.dalladex.search.SearchResultType
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.session.SessionManager
import com.dalladex.session.UsageLogService
import com.dalladex.shared.MessageDialog
import com.dalladex.shared.OptionsDialog
import com.dalladex.util.AppLinkType
import com.dalladex.util.DeepLinkAppItem
import com.dalladex.util.DeepLinkBrowseDetailItem
import com.dalladex.util.DeepLinkBrowseItem
import com.dalladex.util.DeepLinkConfirmEmailItem
import com.dalladex.util.DeepLinkConfirmMultiStepEmailItem
import com.dalladex.util.DeepLinkDetailItem
import com.dalladex.util.DeepLinkItem
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import com.dalladex.util.ToastHelper
import com.dalladex.video.FullscreenPlayerFragment
import com.dalladex.video.PlaybackDataRepo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import com.dalladex.base.BaseModalDialogFragment as ModalDialogFragment

/**
 * Built per activity from injected repositories and services. bottomNavInvoker may be null;
 * section changes then fall back to opening the section directly and report it. The callback is
 * constructed enabled (true), so it receives back presses from the moment it is registered. The
 * activity supplies both the fragment manager and the context used for toasts, dialogs and
 * intents.
 */
class Navigator @Inject constructor(
    private val activity: BaseActivity,
    private val sessionV2: DCHSessionV2,
    private val sessionManager: SessionManager,
    private val language: Language,
    internal val offlineContentManager: OfflineContentManager,
    private val bottomNavInvoker: MainActivity.BottomNavInvoker?,
    private val accessStatus: AccessStatusDataSource,
    private val playbackDataRepo: PlaybackDataRepo,
    private val preferences: SharedPreferences,
    private val castDataRepo: CastDataRepo,
    private val purchaseRepo: NewPurchaseRepo,
    private val usageLogger: UsageLogService,
    @ApplicationScope private val appScope: CoroutineScope,
) : OnBackPressedCallback(true) {

    /**
     * Every transaction here uses this activity-owned manager. Some methods reach it again as
     * activity.supportFragmentManager, which is the same instance.
     */
    private val fragmentManager = activity.supportFragmentManager
    /**
     * Set to true only for the moment clearBackStack or popBackStack issues its pop request, then
     * reset to false. The setter is private, so other code can only read the flag.
     */
    var disableFragmentAnimations = false
        private set

    /**
     * Order matters: an open IapFragment whose back blocking is enabled swallows the press before
     * anything else runs. Otherwise the session refresh and portrait lock run first. The current
     * fragment then gets the first chance to consume the press, then the stack is popped, then
     * single-root cases are resolved. Example: the stack [ROOT_FRAGMENT, Detail] has count 2, so a
     * Detail that doesn't consume back is popped and the section root shows again.
     */
    override fun handleOnBackPressed() {
        // All attached fragments are searched, not just the top entry, because the purchase screen
        // is added to its own container on top of the main content rather than replacing it.
        val iapFragment = fragmentManager.fragments.find { it is IapFragment } as? IapFragment
        if (iapFragment != null && iapFragment.blockOnBackPressed.isEnabled) {
            return
        }

        triggerUpdateSessionStatus()

        activity.forcePortraitModeOnPhoneSize()

        val backStackCount = fragmentManager.backStackEntryCount
        val currentFragment = findCurrentFragment()

        if (currentFragment is BaseFragment && currentFragment.handleBackPressed()) {
            // fragment handled back key
            Log.d("back pressed, current fragment handles back -> fragment handled it.")
        } else if (backStackCount > 1) {
            Log.d("back pressed, current fragment is not root -> pop backstack")
            fragmentManager.popBackStack()
        } else if (backStackCount == 1 && currentFragment is DashboardSectionFragment.ConcertsSection) {
            activity.liveEndedChecker.stop()
            activity.finish()
        } else if (backStackCount == 1 && currentFragment is SubContentFragment) {
            Log.d("back pressed, current fragment ${currentFragment.javaClass.simpleName} is sub content (return from deep link) -> return to dashboard section")
            // falls back to the concerts section
            openDashboardSection(bottomNavInvoker?.selectedBottomNavSection ?: 0)
        } else if (backStackCount == 1) {
            Log.d("back pressed, current fragment ${currentFragment?.javaClass?.simpleName} is root (or null) -> catch and open home")
            triggerBottomNavigation(0)
        } else {
            ErrorTracker.reportNonFatalErrorMessage("back pressed, no current fragment -> let Activity handle it (will close/finish activity)")
            // With this callback disabled, the dispatcher hands the press to the next enabled
            // callback or to the activity's default handling. The callback is re-enabled right
            // afterwards, so the next press comes here again.
            isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }

    /**
     * Toolbar up acts like back on sub screens, but a SubContentFragment can veto it through
     * overrideUpPressed. Unlike back, handleBackPressed of the current fragment is never
     * consulted, and the session refresh runs only after a pop or the home fallback.
     */
    fun handleUpPressed() {
        val backStackCount = fragmentManager.backStackEntryCount
        val currentFragment = findCurrentFragment()

        if (backStackCount > 1) {
            if (currentFragment is SubContentFragment && currentFragment.overrideUpPressed()) {
                Log.d("up pressed, current fragment is sub fragment, up action overridden -> do nothing")
            } else {
                Log.d("up pressed, current fragment is sub fragment -> pop back stack to return to previous fragment (same as back)")
                fragmentManager.popBackStack()
                triggerUpdateSessionStatus()
            }
        } else if (backStackCount == 1) {
            ErrorTracker.reportNonFatalErrorMessage("up pressed but backstack count 1 -> handle as back [$currentFragment]")
            handleOnBackPressed()
        } else {
            ErrorTracker.reportNonFatalErrorMessage("up pressed, but no backstack -> go back to home screen [$currentFragment]")
            // no backstack -> go back to home dashboard section
            triggerBottomNavigation(0)
            triggerUpdateSessionStatus()
        }
    }

    /**
     * Used for in-app back links. With an empty stack there is nothing to pop, so the home section
     * opens instead. A count of 1 is still popped, but it is reported first.
     */
    fun navigateBack() {
        // back link (not actual back press) -> just replace current fragment with previous
        val currentStackCount = fragmentManager.backStackEntryCount
        val currentFragment = fragmentManager.findFragmentById(R.id.mainContentContainer)
        if (currentStackCount <= 1) {
            ErrorTracker.reportNonFatalErrorMessage("navigate back but not in sub fragment (backstack entry count: $currentStackCount, current fragment: ${currentFragment?.javaClass})")
        }
        if (currentStackCount == 0) {
            triggerBottomNavigation(0)

        } else {
            fragmentManager.popBackStack()
        }

        // Only a TopLevelFragment on top has its toolbar title restored; sub screens are left as
        // they are.
        findCurrentFragment()?.let {
            if (it is TopLevelFragment) {
                it.setToolbarTitle()
            }
        }
    }

    /**
     * The pop removes everything down to and including the root, then home opens. The
     * deleted-account dialog is shown with a transaction that is not added to the back stack.
     */
    fun navigateHomeAfterAccountDeleted() {
        clearBackStack(ROOT_FRAGMENT_TAG)
        triggerBottomNavigation(0)

        val ft = activity.supportFragmentManager.beginTransaction()
        AccountDeletedFragment().show(ft, null)
    }

    /**
     * Maps each account entry either to a sub content screen or to an outside action. The
     * addToBackStack flag only picks the animation: it is inverted into animate, so callers
     * passing true (the deep link paths) open without the slide. open still puts every sub content
     * screen on the back stack. Types not listed throw IllegalStateException through error.
     */
    fun openAccountSubpage(type: AccountNavType, addToBackStack: Boolean = false) {
        when (type) {
            AccountNavType.Favorites -> {
                openSubContent(FavoritesFragment(), animate = !addToBackStack)
            }

            AccountNavType.OfflineContent -> {
                openSubContent(OfflineContentFragment(), animate = !addToBackStack)
            }

            AccountNavType.RateTheApp -> {
                // Leaves the app for the store page; no fragment changes.
                openAppstoreLink()
            }

            AccountNavType.Feedback -> {
                openSubContent(FeedbackFragment(), animate = !addToBackStack)
            }

            AccountNavType.Help -> {
                // Opens the help pages in the browser without touching the fragment stack.
                ExternalLinkLoader.openHelpSectionInBrowser(activity)
            }

            AccountNavType.AppSettings -> {
                openSubContent(AppSettingsFragment(), animate = !addToBackStack)
            }

            AccountNavType.NotificationSettings -> {
                openSubContent(NotificationSettingsFragment(), animate = !addToBackStack)
            }

            AccountNavType.AccountSettings -> {
                openSubContent(AccountSettingsFragment(), animate = !addToBackStack)
            }

            AccountNavType.PrivacySettings -> {
                openSubContent(PrivacySettingsFragment(), animate = !addToBackStack)
            }

            AccountNavType.WhatsNew -> {
                openSubContent(AccountWhatsNewFragment(), animate = !addToBackStack)
            }

            AccountNavType.DebugSettings -> {
                openSubContent(DebugSettingsFragment(), animate = !addToBackStack)
            }

            AccountNavType.LegalInformation -> {
                openSubContent(AccountLegalFragment(), animate = !addToBackStack)
            }

            AccountNavType.Imprint -> {
                openSubContent(AccountLegalInfoFragment.ImprintFragment(), animate = !addToBackStack)
            }

            AccountNavType.PrivacyPolicy -> {
                openSubContent(AccountLegalInfoFragment.PrivacyPolicyFragment(), animate = !addToBackStack)
            }

            AccountNavType.TermsOfUse -> {
                openSubContent(AccountLegalInfoFragment.TermsAndConditionsFragment(), animate = !addToBackStack)
            }

            AccountNavType.Accessibility -> {
                openSubContent(AccountLegalInfoFragment.AccessibilityFragment(), animate = !addToBackStack)
            }

            else -> {
                error("not implemented account nav section: $type")
            }
        }
    }

    /**
     * Opens without the slide animation, like the other account editing screens below.
     */
    fun openAudioQualitySettings() {
        openSubContent(AccountAudioQualitySettingsFragment(), animate = false)
    }

    /**
     * A non-null isTicketFlow is stored under "registration.started.from"; null leaves any stored
     * value unchanged. The fragment arguments carry the return target and the carousel id. For
     * multi-step email links they also carry the registration hash and expiry under
     * REGISTRATION_HASH and REGISTRATION_EXPIRE.
     */
    fun openSignUp(
        isTicketFlow: Boolean?,
        carouselId: String?,
        returnUrl: String,
        emailItem: DeepLinkConfirmMultiStepEmailItem? = null,
    ) {
        isTicketFlow?.let {
            val editor = preferences.edit()
            editor.putBoolean("registration.started.from", it)
            editor.apply()
        }
        // Extra keys are added into the return bundle; if returnBundle gives null, a fresh bundle
        // is used instead.
        openWithBundle(RegistrationFragment(), (returnBundle(returnUrl) ?: Bundle()).apply {
            putString("registration.carousel.id", carouselId)

            emailItem?.let {
                putString(REGISTRATION_HASH, it.registrationHash)
                putLong(REGISTRATION_EXPIRE, it.expires)
            }
        }, false)
    }

    /**
     * Wraps the URL under KEY_RETURN_AFTER_LOGIN_SIGN_UP, so triggerReturnAfterLoginOrSignUp can
     * pick the destination later.
     */
    fun openSignUpConfirmation(returnUrl: String) {
        openSignUpConfirmation(returnBundle(returnUrl))
    }

    /**
     * The bundle is passed on as it is; a null bundle leaves the fragment without arguments.
     */
    fun openSignUpConfirmation(originBundle: Bundle?) {
        openWithBundle(AccountEmailVerificationReminderFragment(), originBundle, false)
    }

    /**
     * Login carries the same return target and carousel id keys as sign-up, so both flows end in
     * triggerReturnAfterLoginOrSignUp with identical data.
     */
    fun openLogin(returnUrl: String, carouselId: String?) {
        openWithBundle(LoginFragment(), (returnBundle(returnUrl)
            ?: Bundle()).apply {
            putString("registration.carousel.id", carouselId)
        }, false)
    }

    fun openForgotPassword(originBundle: Bundle?) {
        openWithBundle(AccountForgotPasswordFragment(), originBundle, false)
    }

    /**
     * DialogFragment.show(transaction, tag) adds the dialog and commits the transaction itself, so
     * the back stack entry must be added before it. The entry uses the same tag, so back pops the
     * dialog and findCurrentFragment can resolve it.
     */
    fun openModalDialog(tag: String, dialog: ModalDialogFragment) {
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        ft.addToBackStack(tag)
        dialog.show(ft, tag)
    }

    /**
     * deepLinkFromLink is forwarded as showDetailScreen or fromNotification. In most targets it
     * turns off the slide animation, and on failure it makes them fall back to the home section.
     */
    fun openDeepLink(deepLinkItem: DeepLinkItem, deepLinkFromLink: Boolean = false) {
        // always reset backstack here (to prevent stacking up of sub content fragments)
        clearBackStack(ROOT_FRAGMENT_TAG)

        when (deepLinkItem) {
            is DeepLinkDetailItem -> {
                openDeepLinkDetails(deepLinkItem, deepLinkFromLink)
            }

            is DeepLinkBrowseDetailItem -> {
                openDeepLinkBrowseItem(deepLinkItem, deepLinkFromLink)
            }

            is DeepLinkBrowseItem -> {
                openBrowseLink(deepLinkItem, deepLinkFromLink)
            }

            is DeepLinkAppItem -> {
                openAppLink(deepLinkItem, deepLinkFromLink)
            }

            is DeepLinkConfirmEmailItem -> {
                openConfirmEmailDeepLink(deepLinkItem)
            }

            is DeepLinkConfirmMultiStepEmailItem -> {
                // A logged-in user goes home and the registration link opens in the browser. A
                // logged-out user continues registration in the app with the link's hash and
                // expiry, and returns home afterwards.
                val isLoggedIn = accessStatus.invoke().isLoggedIn
                if (isLoggedIn) {
                    openDashboardSection(0)
                    val loginUrl = Uri.parse(deepLinkItem.uri)
                    ExternalLinkLoader.openRegistrationUriInBrowser(activity, loginUrl)
                } else {
                    openSignUp(null, null, RETURN_TO_HOME, deepLinkItem)
                }
            }
        }
    }

    /**
     * Selecting the section already on top only scrolls it to the top. Example: the current root
     * is a ConcertsSection with navigationSection 0 and section is 0, so scrollToTop runs and
     * nothing is rebuilt. Otherwise a new root replaces the whole stack. In both cases the bottom
     * bar selection is synced when an invoker exists. Values outside 0 to 4 throw
     * IllegalStateException.
     */
    fun openDashboardSection(section: Int) {
        val currentFragment = findCurrentFragment()
        if (currentFragment is TopLevelFragment && currentFragment.navigationSection == section) {
            currentFragment.scrollToTop()
        } else {
            // sections: 0 concerts, 1 films, 2 interviews, 3 search, 4 account
            val fragment: TopLevelFragment = when (section) {
                0 -> DashboardSectionFragment.ConcertsSection()
                1 -> DashboardSectionFragment.FilmsSection()
                2 -> DashboardSectionFragment.InterviewsSection()
                3 -> SearchFragment()
                4 -> AccountHomeFragment()
                else -> {
                    error("Invalid section: $section")
                }
            }

            openTopLevel(fragment)
        }
        bottomNavInvoker?.setSelectedBottomNavSection(section)

    }

    /**
     * open skips ProgrammeGuideFragment when it sets the breadcrumb, so this method records the
     * more detailed type and id after opening.
     */
    fun openProgrammeGuide(item: DCHItem) {
        openSubContent(
            ProgrammeGuideFragment.createInstance(
                itemType = item.itemType,
                itemId = item.id,
            )
        )
        val type = item.itemType
        val id = item.id
        ErrorTracker.addExtraValue("navigator", "ProgrammeGuideFragment:$type:$id")
    }

    fun openLockedSubscription(returnUrl: String) {
        openLockedSubscription(returnBundle(returnUrl))
    }

    /**
     * Like the login screens, it opens without animation and with the return target as arguments.
     */
    fun openLockedSubscription(originBundle: Bundle?) {
        openWithBundle(LockedSubscriptionFragment(), originBundle, false)
    }

    /**
     * Account editing screens open without the slide animation and only add a sub content entry on
     * top of the current stack.
     */
    fun openDeleteAccount() {
        openSubContent(AccountConfirmDeleteAccountFragment(), animate = false)
    }

    fun openChangePassword() {
        openSubContent(AccountChangePasswordFragment(), animate = false)
    }

    fun openChangeEmail() {
        openSubContent(AccountChangeEmailFragment(), animate = false)

    }

    fun openChinaNote() {
        openSubContent(ChinaNoteFragment(), animate = false)
    }

    /**
     * The breadcrumb keeps only the first 20 characters of the filter string; a 50-character
     * filter is cut to its first 20.
     */
    fun openSearchAll(term: String, filterString: String, type: SearchResultType) {
        openSubContent(
            SearchAllFragment.Companion.newInstance(
                filterString,
                term,
                type,
            )
        )
        ErrorTracker.addExtraValue("navigator", "SearchAllFragment:$term:${filterString.take(20)}")
    }

    fun openChangeProfile() {
        openSubContent(AccountChangeUserInformationFragment(), animate = false)
    }

    /**
     * allowStateLoss true makes open run executePendingTransactions before its own commit, so
     * earlier queued changes are applied first when switching between login and sign-up.
     */
    fun openLoginFromSignup(originBundle: Bundle?) {
        openWithBundle(LoginFragment(), originBundle, false, allowStateLoss = true)
    }

    fun openSignUpFromLogin(originBundle: Bundle?) {
        openWithBundle(RegistrationFragment(), originBundle, false, allowStateLoss = true)
    }

    fun openDetails(item: DCHItem, showDetailScreen: Boolean = false) {
        openDetails(item.itemType, item.id, showDetailScreen)
    }

    /**
     * showDetailScreen true opens without the slide animation. The breadcrumb records the item
     * type and id.
     */
    fun openDetails(type: DCHItem.ItemType, id: String, showDetailScreen: Boolean = false) {
        openSubContent((DetailFragment.createInstance(type, id)), animate = !showDetailScreen)
        ErrorTracker.addExtraValue("navigator", "DetailFragment:$type:$id")
    }

    /**
     * filterItem is null for unfiltered lists; the breadcrumb then shows null where the filter id
     * would be.
     */
    fun openBrowseDetailsAll(
        browseType: BrowseType,
        filterType: BrowseFilterType,
        filterItem: BrowseItem? = null,
        scrollTo: String? = null,
        showDetailScreen: Boolean = false,
    ) {
        openSubContent(
            BrowseAllFragment.newInstance(
                browseType,
                filterType,
                filterItem,
                scrollTo
            ), animate = !showDetailScreen
        )
        val filter = filterString(filterItem)
        ErrorTracker.addExtraValue("navigator", "BrowseAllFragment:$browseType:$filter")
    }

    /**
     * Opens the browse details view if the filter type has one, otherwise browse all.
     * Unlisted artists are not opened.
     */
    fun openBrowseDetailsOrAll(
        browseType: BrowseType,
        filterType: BrowseFilterType,
        filterItem: BrowseItem,
        debugString: String,
        scrollTo: String? = null,
        showDetailScreen: Boolean = false,
    ) {
        // Unlisted artists are refused with a toast and a report. When called from a deep link
        // (showDetailScreen), the stack has already been cleared, so the home section is opened to
        // have something on screen.
        if (filterItem is Artist && !filterItem.isListed) {
            ToastHelper.showViewError(activity)
            ErrorTracker.reportNonFatalErrorMessage("Open unlisted artist not allowed from $debugString")
            if (showDetailScreen) {
                openDashboardSection(0)
            }
            return
        }

        // interviews seasons go directly to browse all
        if (browseType == BrowseType.Interviews && filterType == BrowseFilterType.SEASON) {
            Log.d("Navigate directly to browse all for $filterType $browseType")
            openBrowseDetailsAll(browseType, filterType, filterItem, scrollTo, showDetailScreen)
        } else {
            // For every other combination the filter type decides. Example: Interviews with SEASON
            // always goes to browse all, while ConcertsVod with SEASON depends on
            // hasBrowseDetailView.
            if (filterType.hasBrowseDetailView) {
                Log.d("Browse item type $filterType has browse details, navigate to browse details")
                openBrowseDetails(
                    browseType,
                    filterType,
                    filterItem,
                    showDetailScreen = showDetailScreen,
                )
            } else {
                Log.d("Browse item type $filterType has no browse details, navigate directly to browse all")
                openBrowseDetailsAll(browseType, filterType, filterItem, scrollTo, showDetailScreen)
            }
        }
    }

    /**
     * Breadcrumb format is browse type, filter type and the filter item's id.
     */
    private fun openBrowseDetails(
        browseType: BrowseType,
        filterType: BrowseFilterType,
        filterItem: BrowseItem,
        showDetailScreen: Boolean = false,
    ) {
        openSubContent(
            (BrowseDetailFragment.newInstance(
                browseType,
                filterType,
                filterItem
            )),
            animate = !showDetailScreen
        )
        val filter = filterString(filterItem)
        ErrorTracker.addExtraValue(
            "navigator",
            "BrowseDetailFragment:$browseType:$filterType:$filter"
        )
    }

    /**
     * Opens the list of filter values for a browse type; no filter item is involved.
     */
    fun openBrowseList(
        browseType: BrowseType,
        filterType: BrowseFilterType,
        showDetailScreen: Boolean = false,
    ) {
        openSubContent(
            BrowseListFragment.newInstance(browseType = browseType, filterType = filterType),
            animate = !showDetailScreen
        )
        ErrorTracker.addExtraValue("navigator", "BrowseListFragment:$browseType:$filterType")
    }

    /**
     * Called when login or sign-up finishes. The account bottom bar state is refreshed first; an
     * activity that isn't MainActivity is only reported. The string under
     * KEY_RETURN_AFTER_LOGIN_SIGN_UP selects the destination, and a missing bundle or key lands on
     * the account tab, section 4. showPushNotificationModal runs the push permission check after
     * navigating.
     */
    fun triggerReturnAfterLoginOrSignUp(
        bundle: Bundle?,
        showPushNotificationModal: Boolean,
    ) {
        try {
            (activity as MainActivity).updateAccountBottomNavigationState()
        } catch (e: ClassCastException) {
            Log.d("$activity could not be cast to MainActivity.")
            ErrorTracker.reportNonFatalErrorMessage("$activity could not be cast to MainActivity.")
        }
        val returnString = bundle?.getString(KEY_RETURN_AFTER_LOGIN_SIGN_UP)
        Log.d("ReturnAfterLogin: Got bundle: ${bundle != null} with KEY_RETURN:$returnString")
        // Except for close, the login and sign up screens are cleared from the stack before the
        // return target opens, so back cannot lead into them again.
        if (returnString != RETURN_CLOSE) {
            clearBackStack(ROOT_FRAGMENT_TAG)
        }
        if (returnString != null) {
            when (returnString) {
                RETURN_TO_HOME -> triggerBottomNavigation(
                    0,
                    showPushNotificationModal
                )

                RETURN_TO_ACCOUNT -> triggerBottomNavigation(
                    4,
                    showPushNotificationModal
                )

                RETURN_TO_OFFLINE -> returnToAccountSubpageInternal(
                    AccountNavType.OfflineContent,
                    showPushNotificationModal
                )

                RETURN_TO_FAVORITES -> returnToAccountSubpageInternal(
                    AccountNavType.Favorites,
                    showPushNotificationModal
                )

                // Close keeps the stack, so going back one step returns to the screen that opened
                // login or sign-up.
                RETURN_CLOSE -> {
                    navigateBack()
                }

                else -> {
                    // Assume this is a detail URL
                    returnToItemDetailsInternal(returnString, showPushNotificationModal)
                }
            }
        } else {
            triggerBottomNavigation(4, showPushNotificationModal)
        }
    }

    /**
     * Unlike triggerReturnAfterLoginOrSignUp, this cast is unchecked and throws ClassCastException
     * when the activity isn't MainActivity. The whole stack is then cleared and the account tab is
     * opened.
     */
    fun reloadAccountHomeAndUpdateBottomNav(showPushNotificationModal: Boolean) {
        (activity as MainActivity).updateAccountBottomNavigationState()
        clearBackStack(ROOT_FRAGMENT_TAG)
        triggerBottomNavigation(
            4,
            showPushNotificationModal
        )
    }

    /**
     * The store app link is tried first. ActivityNotFoundException, meaning no app handles it,
     * switches to the web fallback URL. A failure there shows a generic error toast and is
     * reported. Each path returns after the first success or the handled failure.
     */
    private fun openAppstoreLink() {
        val appEntryUrl = "market://details?id=com.example.app"
        val appEntryFallbackUrl = "https://play.google.com/store/apps/details?id=com.example.app"

        if (appEntryUrl.isNotBlank()) {
            try {
                activity.startActivity(rateIntentForUrl(appEntryUrl))
                return
            } catch (anf: ActivityNotFoundException) {
                if (appEntryFallbackUrl.isNotBlank()) {
                    try {
                        activity.startActivity(rateIntentForUrl(appEntryFallbackUrl))
                    } catch (exception: Exception) {
                        ToastHelper.showToastShort(activity, R.string.DCH_error_view_generic)
                        ErrorTracker.reportNonFatalException(
                            Exception(
                                "Error opening app store fallback uri at $appEntryFallbackUrl",
                                exception
                            )
                        )
                    }
                } else {
                    ToastHelper.showToastShort(activity, R.string.DCH_error_view_generic)
                    ErrorTracker.reportNonFatalErrorMessage("Couldn't open appstore rate link: $appEntryUrl")
                }
                return
            }
        }

        ToastHelper.showToastShort(activity, R.string.DCH_error_view_generic)
        ErrorTracker.reportNonFatalErrorMessage("No appstore rate link")
    }


    /**
     * MULTIPLE_TASK with NEW_DOCUMENT opens the target as its own task, and NO_HISTORY keeps it
     * out of the history once the user leaves it.
     */
    private fun rateIntentForUrl(uri: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
        addFlags(
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    or Intent.FLAG_ACTIVITY_NO_HISTORY
                    or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
    }

    /**
     * Opens the matching store's subscription page in whichever app handles the URL. startActivity
     * isn't wrapped here, so an ActivityNotFoundException reaches the caller. Any other store
     * value is only reported.
     */
    fun openSubscriptionManagement(store: SessionManager.Store) {
        when (store) {
            SessionManager.Store.AMAZON -> {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("http://www.amazon.com/gp/mas/your-account/myapps/yoursubscriptions"))
                )
            }

            SessionManager.Store.GOOGLE -> {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/account/subscriptions?package=com.example.app"))
                )
            }

            SessionManager.Store.APPLE -> {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://support.apple.com/HT202039"))
                )
            }

            else -> {
                ErrorTracker.reportNonFatalException(Exception("Unable to open subscription management for store $store"))
            }
        }
    }

    /**
     * The account tab opens first so the subpage sits on top of the account root, and back returns
     * to account home. The default addToBackStack false means the subpage slides in.
     */
    private fun returnToAccountSubpageInternal(
        type: AccountNavType,
        showPushNotificationModal: Boolean,
    ) {
        triggerBottomNavigation(4)
        openAccountSubpage(type)
        if (showPushNotificationModal) activity.checkPushNotificationsEnabledAndSynWithSystem()
    }

    /**
     * The return URL is parsed as a deep link and only detail items are supported. A parse failure
     * gives null; like any other item type, it is reported and ends on the account tab.
     */
    private fun returnToItemDetailsInternal(
        itemRootUri: String,
        checkPushNotificationsEnabled: Boolean,
    ) {
        val item: DeepLinkItem? = try {
            DeepLinkItem.parse(Uri.parse(itemRootUri))
        } catch (exception: Exception) {
            ErrorTracker.reportNonFatalException(
                Exception(
                    "Could not parse return URL: $itemRootUri)",
                    exception
                )
            )
            ToastHelper.showViewError(activity)
            null
        }

        Log.d("Return to item details: $itemRootUri -> $item")
        if (item is DeepLinkDetailItem) {
            openDeepLinkDetails(itemDetails = item, false)
            if (checkPushNotificationsEnabled) activity.checkPushNotificationsEnabledAndSynWithSystem()
        } else {
            ErrorTracker.reportNonFatalException(Exception("Invalid return type or deep link after logIn/signUp: $itemRootUri"))
            ToastHelper.showViewError(activity)
            triggerBottomNavigation(4, checkPushNotificationsEnabled)
        }
    }

    /**
     * The item loads asynchronously through the activity's filter manager before the browse type,
     * filter type and section are worked out. A category's own browse type wins over the link's.
     * Example: the link says Interviews but the category maps to FilmsArchive, so the mismatch is
     * reported, FilmsArchive is used and section 1 is selected. Other items use the link's type,
     * or ConcertsVod when it has none.
     */
    private fun openDeepLinkBrowseItem(
        itemDetail: DeepLinkBrowseDetailItem,
        deepLinkFromLink: Boolean,
    ) {
        activity.runAsyncIO(
            activity.filterManager.getMixedBrowseItem(
                itemDetail
            ),
            {
                val item = it

                val browseType = if (item is Category) {
                    val expectedCategoryType = BrowseType.forCategory(item)
                    val deepLinkCategoryType = itemDetail.browseType ?: BrowseType.ConcertsVod

                    if (expectedCategoryType != deepLinkCategoryType) {
                        val itemDesc = item.logDesc
                        ErrorTracker.reportNonFatalErrorMessage("Invalid browse type in category deep link: $itemDetail for $itemDesc, falling back to $expectedCategoryType")
                    }

                    expectedCategoryType
                } else itemDetail.browseType ?: BrowseType.ConcertsVod

                // Used as an expression, this when must cover every item type, so a new type fails
                // to compile until it is mapped here.
                val browseFilterType = when (itemDetail.type) {
                    BrowseItem.ItemType.Artist -> BrowseFilterType.ARTIST_UNFILTERED
                    BrowseItem.ItemType.Category -> BrowseFilterType.CATEGORY
                    BrowseItem.ItemType.Season -> BrowseFilterType.SEASON
                    BrowseItem.ItemType.Period -> BrowseFilterType.PERIOD
                    BrowseItem.ItemType.StaticTopicItem -> BrowseFilterType.SHOW_ALL
                }

                // Interviews go to section 2 and the films archive to section 1; every other
                // browse type goes to concerts, section 0.
                val sectionToOpen = when (browseType) {
                    BrowseType.Interviews -> 2
                    BrowseType.FilmsArchive -> 1
                    else -> 0
                }

                setBottomNavigationSectionSelected(sectionToOpen)

                Log.d("Deep link: Navigate to browse details or all for $itemDetail -> $browseType:$browseFilterType")

                val itemDesc = item.logDesc
                openBrowseDetailsOrAll(
                    browseType = browseType,
                    filterType = browseFilterType,
                    filterItem = item,
                    debugString = "browse from deep link item: $browseType:$browseFilterType:$itemDesc",
                    scrollTo = itemDetail.scrollTo,
                    showDetailScreen = deepLinkFromLink,
                )
            },
            {
                // Load failures are reported and shown as a toast. Only deep links reopen home,
                // because only they cleared the stack beforehand.
                ErrorTracker.reportNonFatalException(
                    IllegalArgumentException(
                        "Could not load browse item $itemDetail for browse details from deep link",
                        it
                    )
                )
                ToastHelper.showViewError(activity)
                if (deepLinkFromLink) {
                    openDashboardSection(0)
                }
            },
        )
    }

    /**
     * fromNotification receives deepLinkFromLink, or false on the login return path, and is passed
     * as showDetailScreen, so true opens the details without the slide. Films select section 1,
     * interviews 2 and everything else 0.
     */
    private fun openDeepLinkDetails(itemDetails: DeepLinkDetailItem, fromNotification: Boolean = false) {
        Log.d("Deep link: Navigate to item details for $itemDetails")
        val sectionToOpen = when (itemDetails.itemType) {
            DCHItem.ItemType.Film -> 1
            DCHItem.ItemType.Interview -> 2
            else -> 0
        }

        setBottomNavigationSectionSelected(sectionToOpen)
        openDetails(itemDetails.itemType, itemDetails.id, fromNotification)
    }

    /**
     * Tab links trigger their section directly. Favorites and downloads first select the account
     * tab and then push the account subpage; showDetailScreen true opens it without the slide.
     */
    private fun openAppLink(itemDetail: DeepLinkAppItem, showDetailScreen: Boolean = false) {
        val modalOverlay = itemDetail.type.isModalOverlay
        Log.d("Deep link: Navigate to app link $itemDetail (modal: $modalOverlay)")

        when (itemDetail.type) {
            AppLinkType.Concerts -> triggerBottomNavigation(0)
            AppLinkType.Films -> triggerBottomNavigation(1)
            AppLinkType.Interviews -> triggerBottomNavigation(2)
            AppLinkType.Search -> triggerBottomNavigation(3)
            AppLinkType.Account -> triggerBottomNavigation(4)
            AppLinkType.Favorites -> {
                setBottomNavigationSectionSelected(4)
                openAccountSubpage(AccountNavType.Favorites, addToBackStack = showDetailScreen)
            }

            AppLinkType.Downloads -> {
                setBottomNavigationSectionSelected(4)
                openAccountSubpage(AccountNavType.OfflineContent, addToBackStack = showDetailScreen)
            }
        }
    }

    /**
     * The section is chosen from the link's browse type first, then either the list of filter
     * values or the unfiltered browse all screen opens on top.
     */
    private fun openBrowseLink(itemDetail: DeepLinkBrowseItem, showDetailScreen: Boolean = false) {
        Log.d("Deep link: Navigate to browse link $itemDetail")
        when (itemDetail.type.browseType) {
            BrowseType.FilmsArchive -> setBottomNavigationSectionSelected(1)
            BrowseType.Interviews -> setBottomNavigationSectionSelected(2)
            else -> setBottomNavigationSectionSelected(0)
        }

        if (itemDetail.type.isBrowseList) {
            openBrowseList(itemDetail.type.browseType, itemDetail.type.browseFilterType, showDetailScreen)
        } else {
            openBrowseDetailsAll(
                browseType = itemDetail.type.browseType,
                filterType = itemDetail.type.browseFilterType,
                filterItem = null,
                scrollTo = itemDetail.scrollTo,
                showDetailScreen = showDetailScreen
            )
        }
    }

    /**
     * Home opens first so any dialog appears above it. A failed link, or a userId that isn't a
     * whole number such as "abc" (toLongOrNull gives null), shows the error dialog instead of the
     * confirmation.
     */
    private fun openConfirmEmailDeepLink(itemDetail: DeepLinkConfirmEmailItem) {
        openDashboardSection(0)

        val userId = itemDetail.userId.toLongOrNull()
        if (!itemDetail.success || userId == null) {
            MessageDialog.open(
                activity,
                R.string.DCH_account_confirmation_error_message,
                R.string.DCH_button_ok,
                R.string.DCH_error_title
            )
            return
        }

        openEmailConfirmationDialog(userId)
    }

    /**
     * Returns null for a null URL, so callers can decide whether to use an empty bundle or no
     * arguments at all.
     */
    private fun returnBundle(returnUrl: String?) = if (returnUrl != null) {
        Bundle().apply {
            putString(KEY_RETURN_AFTER_LOGIN_SIGN_UP, returnUrl)
        }
    } else {
        null
    }

    /**
     * Main commit point for content changes. replace destroys the previous fragment's view, and
     * popping the entry restores it. Sub content slides in, roots fade when animate is false, and
     * otherwise no animation is set. Every fragment opened here also gets a back stack entry,
     * including roots.
     */
    private fun open(
        fragment: Fragment,
        tag: String?,
        allowStateLoss: Boolean,
        animate: Boolean,
        addAsRoot: Boolean,
    ) {
        val ft = fragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)

            if (animate) {
                setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right,
                )
            } else if (addAsRoot) {
                setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_fast)
            }
        }

        // fragment.toString() differs for each instance, so two instances of the same class on the
        // stack keep distinct tags. The same string names the back stack entry, which
        // findCurrentFragment relies on.
        val fragmentTag = tag ?: fragment.toString()

        ft.replace(R.id.mainContentContainer, fragment, fragmentTag)

        // Applies any earlier queued transactions immediately, so this one runs after them.
        if (allowStateLoss) {
            fragmentManager.executePendingTransactions()
        }

        ft.addToBackStack(fragmentTag)

        // Committing with state loss allowed avoids the IllegalStateException a normal commit
        // throws after the activity state is saved; the change may then be lost if the activity is
        // recreated.
        ft.commitAllowingStateLoss()

        // These screens get their breadcrumb from their own open methods after this returns; all
        // others are recorded by class name.
        when (fragment) {
            is DetailFragment,
            is ProgrammeGuideFragment,
            is BrowseListFragment,
            is BrowseDetailFragment,
            is BrowseAllFragment,
            is SearchAllFragment -> {
                /* ignore those here, their open functions set a more detailed value */
            }

            else -> {
                ErrorTracker.addExtraValue("navigator", fragment.javaClass.simpleName)
            }
        }
    }

    /**
     * With a name and POP_BACK_STACK_INCLUSIVE, the entry with that name and everything above it
     * is popped. For ROOT_FRAGMENT_TAG that clears down to and including the section root. A pop
     * request after the state is saved would throw, so in that case nothing is cleared.
     */
    private fun clearBackStack(tag: String? = null) {
        if (!fragmentManager.isStateSaved) {
            // disable animations for back pressed (if any are set)
            disableFragmentAnimations = true
            fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            disableFragmentAnimations = false
        }
    }

    /**
     * A null name with INCLUSIVE pops every entry on the stack, not just the top one.
     */
    private fun popBackStack() {
        if (!fragmentManager.isStateSaved) {
            // disable animations for back pressed (if any are set)
            disableFragmentAnimations = true
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            disableFragmentAnimations = false
        }
    }

    /**
     * The top entry's name is looked up as a fragment tag, which works because open,
     * openModalDialog and the other named transactions use the same string for both. An empty
     * stack, or a name that matches no fragment, gives null.
     */
    private fun findCurrentFragment(): Fragment? {
        var currentFragment: Fragment? = null
        val backStackCount = fragmentManager.backStackEntryCount
        if (backStackCount > 0) {
            val entry = fragmentManager.getBackStackEntryAt(backStackCount - 1)
            currentFragment = fragmentManager.findFragmentByTag(entry.name)
        }
        return currentFragment
    }

    /**
     * Sub content slides in by default and refreshes the session status after each open.
     */
    private fun openSubContent(
        fragment: SubContentFragment,
        tag: String? = null,
        allowStateLoss: Boolean = false,
        animate: Boolean = true,
    ) {
        open(fragment, tag, allowStateLoss, animate, addAsRoot = false)
        triggerUpdateSessionStatus()
    }

    /**
     * A root first clears the old root and everything above it. A leftover single entry is removed
     * with a full pop, and more entries are only reported. The new root is then opened under
     * ROOT_FRAGMENT_TAG with the fade used for roots.
     */
    private fun openTopLevel(topLevelFragment: TopLevelFragment) {
        clearBackStack(ROOT_FRAGMENT_TAG)
        val backStackCount = fragmentManager.backStackEntryCount
        when (backStackCount) {
            0 -> {
                Log.d("At root")
                // already cleared
            }
            1 -> {
                Log.d("Clear deep link fragment")
                popBackStack()
            }
            else -> {
                ErrorTracker.reportNonFatalErrorMessage("Unexpected backstack entry count $backStackCount after clearBackStack")
            }
        }
        open(topLevelFragment, ROOT_FRAGMENT_TAG, allowStateLoss = false, animate = false, addAsRoot = true)
        triggerUpdateSessionStatus()
    }

    /**
     * Arguments are replaced only when a bundle is given; otherwise the new fragment keeps the
     * arguments it already has.
     */
    private fun openWithBundle(
        fragment: SubContentFragment,
        returnBundle: Bundle?,
        animate: Boolean,
        tag: String? = null,
        allowStateLoss: Boolean = false,
    ) {
        if (returnBundle != null) {
            fragment.arguments = returnBundle
        }
        openSubContent(fragment, tag, allowStateLoss, animate)
    }

    /**
     * Returns the filter item's id, or null when there is no filter item.
     */
    private fun filterString(browseItem: BrowseItem?) = browseItem?.id

    /**
     * Used before a deep link pushes its own screen. With an invoker it calls
     * setSelectedBottomNavSection rather than triggerBottomNavSection.
     */
    private fun setBottomNavigationSectionSelected(section: Int) {
        // Without an invoker the section is opened directly.
        bottomNavInvoker?.setSelectedBottomNavSection(section) ?: run {
            ErrorTracker.reportNonFatalErrorMessage("Bottom navigation invoked without invoker")

            openDashboardSection(section)
        }
    }

    /**
     * Goes through the invoker when there is one. The optional push notification check runs after
     * the navigation, whichever path was taken.
     */
    private fun triggerBottomNavigation(
        section: Int,
        checkPushNotificationsEnabled: Boolean = false,
    ) {
        bottomNavInvoker?.triggerBottomNavSection(section) ?: run {
            ErrorTracker.reportNonFatalErrorMessage("Bottom navigation invoked without invoker")

            openDashboardSection(section)
        }
        if (checkPushNotificationsEnabled) {
            activity.checkPushNotificationsEnabledAndSynWithSystem()
        }
    }

    /**
     * Fire-and-forget on the application scope with the Default dispatcher. It outlives the
     * current screen and doesn't delay the navigation, and it has no set order relative to it.
     */
    private fun triggerUpdateSessionStatus() {
        appScope.launch(Dispatchers.Default) {
            sessionV2.updateTicketStatusInBackground(activity)
        }
    }

    /**
     * The dialog gets a named back stack entry, so back closes it.
     */
    private fun openEmailConfirmationDialog(customerId: Long) {
        val ft = activity.supportFragmentManager.beginTransaction()
        ft.addToBackStack("emailConfirmationDialog")
        EmailConfirmationModal(customerId).show(ft, "emailConfirmationDialog")
    }

    /**
     * The tag check keeps repeated calls from stacking a second copy of the dialog.
     */
    fun openXmasPromoDialog() {
        if (fragmentManager.findFragmentByTag("xmasPromoDialog") != null) {
            Log.d("xmasPromoDialog is already open")
            return
        }
        val ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
        ft.addToBackStack("xmasPromoDialog")
        XmasModalDialog().show(ft, "xmasPromoDialog")
    }

    /**
     * startWithConfirmation is true only when a brochure preference is set and a brochure was
     * ordered. Tablets show the promo as a dialog. Phones add it over the whole activity content
     * in android.R.id.content with an unnamed back stack entry, so back removes it. The tag check
     * prevents duplicates in both cases.
     */
    fun openNewSeasonPromoDialog() {
        val startWithConfirmation = sessionManager.hasSetSeasonBrochurePreference()
                && sessionManager.hasOrderedSeasonBrochure()

        Log.d("New season promo (startWithConfirmation: $startWithConfirmation)")
        if (fragmentManager.findFragmentByTag("newSeasonPromoStartDialog") != null) {
            Log.d("New season dialog already in backstack")
            return
        }
        val dialogTransaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
        // tablet devices show the promo as a dialog, phones as a full screen overlay
        if (ScreenConfig.isTabletDevice(activity)) {
            NewSeasonModalStep1Start(startWithConfirmation = startWithConfirmation)
                .show(dialogTransaction, "newSeasonPromoStartDialog")
        } else {
            val ft = fragmentManager.beginTransaction()
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            ft.add(
                android.R.id.content,
                NewSeasonModalStep1Start(startWithConfirmation = startWithConfirmation),
                "newSeasonPromoStartDialog"
            )
            ft.addToBackStack(null)
            ft.commit()
        }
    }

    /**
     * Skipped when already shown. The offer-displayed event is sent in the background before the
     * overlay appears. setCustomAnimations(enter, 0, 0, exit) animates only the overlay in and, on
     * back, out, while the screen below stays still. Tablets fade and phones slide from the
     * bottom.
     */
    fun openPhaseTwoPromoDialog() {
        if (fragmentManager.findFragmentByTag("phaseTwoModal") != null) {
            Log.d("Phase 2 modal is already shown")
            return
        }

        val phaseTwoView = PhaseTwoOverlayFragment()

        val usageLogId = BasePromoModalFragment.UsageLogEvent.OfferDisplayed

        appScope.launch(Dispatchers.Default) {
            usageLogger.sendOfferEventLog(
                "newseasonp2",
                usageLogId.eventName,
                "app_start"
            )
        }
        val isTablet = ScreenConfig.isTabletLayout(activity)
        val enterAnim =
            if (isTablet) R.anim.fade_in else R.anim.enter_from_bottom
        val exitAnim = if (isTablet) R.anim.fade_out else R.anim.exit_to_bottom
        val ft = fragmentManager.beginTransaction()
        ft.setCustomAnimations(enterAnim, 0, 0, exitAnim)
        ft.add(R.id.fullscreenOverlay, phaseTwoView, "phaseTwoModal")
        ft.addToBackStack("phaseTwoModal")
        ft.commit()
    }

    /**
     * Unlike the other promos, this one has no duplicate check, so each call shows another dialog.
     */
    fun openSubscriptionCampaignPromoDialog() {
        val ft = activity.supportFragmentManager.beginTransaction()
        ft.addToBackStack("subscriptionIntroCampaign")
        SubscriptionPromoModalDialog().show(ft, "subscriptionIntroCampaign")
    }

    /**
     * The RETURN_ values are stored under KEY_RETURN_AFTER_LOGIN_SIGN_UP and read in
     * triggerReturnAfterLoginOrSignUp. Any other stored string is treated as an item URL.
     */
    companion object {
        private const val ROOT_FRAGMENT_TAG = "ROOT_FRAGMENT"
        const val RETURN_TO_HOME = "login.return.home"
        const val RETURN_TO_ACCOUNT = "login.return.account"
        const val RETURN_TO_OFFLINE = "login.return.offline"
        const val RETURN_TO_FAVORITES = "login.return.favorites"
        const val RETURN_CLOSE = "login.return.close"
        const val KEY_RETURN_AFTER_LOGIN_SIGN_UP = "return.after.login"
        /**
         * Argument keys openSignUp uses for multi-step email registration.
         */
        const val REGISTRATION_HASH = "registration.hash"
        const val REGISTRATION_EXPIRE = "registration.expire"
    }


    /**
     * Does nothing when a player view is already on screen. The current top fragment is removed in
     * the same transaction, so popping the unnamed entry puts it back and removes the player
     * together. The player is added by class, so the fragment manager creates the instance.
     */
    private fun launchFullscreenPlayer(isLiveStream: Boolean) {
        if (activity.findViewById<View>(R.id.playerView) != null) {
            // player is already on screen, don't add another
            return
        }
        val ft = activity.supportFragmentManager.beginTransaction()
        ft.setReorderingAllowed(true)
        ft.setCustomAnimations(
            R.anim.enter_from_bottom, R.anim.fade_out_fast,
            R.anim.fade_in_fast, R.anim.exit_to_bottom
        )

        findCurrentFragment()?.let {
            ft.remove(it)
        }
        ft.add(R.id.fullscreenPlayerFragment, FullscreenPlayerFragment::class.java, null, null)
        ft.addToBackStack(null)
        ft.commit()


    }

    /**
     * Resets "fullscreen_player_partners" to false and uses the item's share URL in the current
     * language as the return target if sign-up is needed.
     */
    suspend fun checkAndPlayItem(
        dchItem: DCHItem,
        videoItem: VideoItem? = null,
        source: String,
        context: Context,
        playlistType: PlaybackDataRepo.PlaylistType? = null,
    ) {
        val editor = preferences.edit()
        editor.putBoolean("fullscreen_player_partners", false)
        editor.apply()
        checkAndPlayItemInternal(
            dchItem,
            playlistType,
            videoItem,
            getUrlOfItem = dchItem.shareUrl(language),
            source = source,
            context = context
        )
    }

    /**
     * The return URL comes from the caller, and the partners preference is left unchanged.
     */
    suspend fun checkAndPlayItem(
        dchItem: DCHItem,
        videoItem: VideoItem? = null,
        urlOfItem: String,
        source: String,
        context: Context,
        playlistType: PlaybackDataRepo.PlaylistType? = null,
    ) {
        checkAndPlayItemInternal(
            dchItem,
            playlistType,
            videoItem,
            getUrlOfItem = urlOfItem,
            source = source,
            context = context
        )
    }

    /**
     * The chosen video is checked for geo blocking before anything else and fails with a toast.
     * Multi-video parents are kept, so the playlist context survives. Single items and plain video
     * items must have the same id as the video.
     */
    suspend fun checkAndPlayVideoWithParentContext(
        parentItem: DCHItem,
        videoItem: VideoItem,
        startSeconds: Int? = null,
        source: String,
        context: Context,
        playlistType: PlaybackDataRepo.PlaylistType? = null,
    ) {
        val editor = preferences.edit()
        editor.putBoolean("fullscreen_player_partners", false)
        editor.apply()
        // share url of the parent item
        val urlOfItem = parentItem.shareUrl(language)
        val clientCountry = sessionManager.getClientCountry()
        if (GeoBlockingHelper.isGeoBlocked(clientCountry, videoItem, true)) {
            // inform user right away if the video item is geo blocked
            ToastHelper.showGeoBlockedError(activity, videoItem)

        } else {
            when (parentItem) {
                is MultiVideoItem<*> -> {
                    // playlist play -> keep parent item / pass it in
                    checkAndLaunchVideoItem(
                        parentItem,
                        videoItem,
                        playlistType,
                        startSeconds,
                        urlOfItem,
                        source,
                        context
                    )
                }

                is SingleVideoItem -> {
                    // parent and video item must be the same item here
                    checkParentAndLaunchVideoItem(
                        parentItem,
                        videoItem,
                        playlistType,
                        startSeconds,
                        urlOfItem,
                        source,
                        context
                    )
                }

                is VideoItem -> {
                    // check for invalid setup where video ids do not match
                    checkParentAndLaunchVideoItem(
                        parentItem,
                        videoItem,
                        playlistType,
                        startSeconds,
                        urlOfItem,
                        source,
                        context
                    )
                }

                else -> {
                    reportPlaybackError(parentItem)
                }
            }
        }
    }

    /**
     * Same as the other overloads, with a start position in seconds; the partners preference is
     * not touched.
     */
    suspend fun checkAndPlayItem(
        dchItem: DCHItem,
        videoItem: VideoItem?,
        startSeconds: Int,
        urlOfItem: String,
        source: String,
        context: Context,
        playlistType: PlaybackDataRepo.PlaylistType? = null,
    ) {
        checkAndPlayItemInternal(
            dchItem,
            playlistType,
            videoItem,
            startSeconds,
            urlOfItem,
            source,
            context
        )
    }

    /**
     * when takes the first matching branch, so an item that matches several of these types is
     * handled by the earlier one. Geo checks come before login and entitlement, so a blocked user
     * sees the geo toast rather than a sign-up prompt.
     */
    private suspend fun checkAndPlayItemInternal(
        dchItem: DCHItem,
        playlistType: PlaybackDataRepo.PlaylistType?,
        videoItem: VideoItem? = null,
        startSeconds: Int? = null,
        getUrlOfItem: String,
        source: String,
        context: Context,
    ) {

        val clientCountry = sessionManager.getClientCountry()

        when (dchItem) {
            is ConcertItemLive -> {
                if (!GeoBlockingHelper.isGeoBlocked(clientCountry, dchItem, true)) {
                    checkAndLaunchLive(dchItem, getUrlOfItem, source)
                } else {
                    ToastHelper.showGeoBlockedError(activity, dchItem)
                }
            }

            is MultiVideoItem<*> -> {
                if (videoItem != null && GeoBlockingHelper.isGeoBlocked(
                        clientCountry,
                        videoItem,
                        true
                    )
                ) {
                    ToastHelper.showGeoBlockedError(activity, videoItem)
                } else {
                    // Takes the requested video or else the first non-geo-blocked one. vi is null
                    // only when no video was given and that list yields no item.
                    when (val vi = videoItem ?: dchItem.nonGeoBlockedVideoItems.firstOrNull()) {
                        null -> {
                            if (dchItem.nonGeoBlockedVideoItems.isEmpty()) {
                                ToastHelper.showVideoNotAvailableError(activity)
                                val itemType = dchItem.itemType
                                val id = dchItem.id
                                val javaClass = dchItem.javaClass.simpleName
                                val videoItems = dchItem.nonGeoBlockedVideoItems.size
                                ErrorTracker.reportNonFatalErrorMessage("No video items in $itemType $id ($javaClass): $videoItems")
                            } else {
                                ToastHelper.showGeoBlockedError(activity, dchItem)
                            }
                        }

                        else -> {
                            checkAndLaunchVideoItem(
                                dchItem,
                                vi,
                                playlistType,
                                startSeconds,
                                getUrlOfItem,
                                source,
                                context
                            )
                        }
                    }
                }
            }

            is SingleVideoItem -> {
                if (!GeoBlockingHelper.isGeoBlocked(clientCountry, dchItem, true)) {
                    checkAndLaunchVideoItem(
                        dchItem,
                        dchItem,
                        playlistType,
                        startSeconds,
                        getUrlOfItem,
                        source,
                        context
                    )
                } else {
                    ToastHelper.showGeoBlockedError(activity, dchItem)
                }
            }

            is VideoItem -> {
                if (!GeoBlockingHelper.isGeoBlocked(clientCountry, dchItem, true)) {
                    checkAndLaunchVideoItem(
                        dchItem,
                        dchItem,
                        playlistType,
                        startSeconds,
                        getUrlOfItem,
                        source,
                        context
                    )
                } else {
                    ToastHelper.showGeoBlockedError(activity, dchItem)
                }
            }

            else -> {
                reportPlaybackError(dchItem)
            }
        }
    }


    /**
     * Login is checked before entitlement, and each failing check has already opened its prompt
     * before returning. coroutineScope suspends until playLive and any children it starts in that
     * scope finish, so the player opens only after the live data is set up.
     */
    private suspend fun checkAndLaunchLive(
        concertItemLive: ConcertItemLive,
        urlOfItem: String,
        source: String,
    ) {
        if (!checkLoggedInOrPrompt(notificationUrl = urlOfItem)) return
        if (!checkPlaybackAllowedOrPrompt(
                dchItem = concertItemLive,
                notificationUrl = source
            )
        ) return

        Log.d("Start LiveConcert ${concertItemLive.id}, ${concertItemLive.itemType}")
        if (ChromeCastManager.isConnected()) {
            castDataRepo.loadLiveCastData(concertItemLive)
        } else {
            coroutineScope {
                playbackDataRepo.playLive(concertItemLive)
            }
            launchFullscreenPlayer(isLiveStream = true)
        }
    }

    /**
     * The ids must match because the video itself is used as the item for the playback checks. A
     * mismatch shows a toast and is reported instead of playing.
     */
    private suspend fun checkParentAndLaunchVideoItem(
        dchItem: DCHItem,
        videoItem: VideoItem,
        playlistType: PlaybackDataRepo.PlaylistType?,
        startSeconds: Int?,
        getUrlOfItem: String,
        source: String,
        context: Context,
    ) {
        if (dchItem.id != videoItem.id) {
            // the parent item is needed for the playback check, so we can't continue with a different item here;
            // with the same item id we continue with videoItem
            ToastHelper.showToastShort(activity, R.string.DCH_error_video_not_available)
            val itemType = dchItem.itemType
            val id = dchItem.id
            ErrorTracker.reportNonFatalErrorMessage("bad item id " + videoItem + ".id for parent " + itemType + " " + id)
            return
        }
        checkAndLaunchVideoItem(
            dchItem = videoItem,
            videoItem,
            playlistType,
            startSeconds,
            getUrlOfItem,
            source,
            context
        )

    }

    /**
     * Cast devices get the video's index within a multi-video item, or 0, and a start in
     * milliseconds: 90 seconds becomes 90000 and null becomes 0. Local playback launches the
     * player first and then checks offline data. offline is null without metadata. Metadata whose
     * file is missing opens the dialog and plays nothing; otherwise playItem runs.
     */
    private suspend fun checkAndLaunchVideoItem(
        // can be video item from parent video or video item itself
        dchItem: DCHItem,
        videoItem: VideoItem,
        playlistType: PlaybackDataRepo.PlaylistType?,
        startSeconds: Int? = null,
        getUrlOfItem: String,
        source: String,
        context: Context,
    ) {
        // make sure access status is up to date, we want latest info for this check here
        accessStatus.refresh(context)

        if (!checkLoggedInOrPrompt(notificationUrl = getUrlOfItem)) return
        if (!checkPlaybackAllowedOrPrompt(
                dchItem,
                videoItem,
                notificationUrl = source
            )
        ) return

        val itemType: DCHItem.ItemType = dchItem.itemType
        val itemId = dchItem.id
        val videoItemId = videoItem.id

        Log.d("Play $itemType $itemId, videoItem $videoItemId")
        if (ChromeCastManager.isConnected()) {
            val videoItemIndexForMultiVideoItems = if (dchItem is MultiVideoItem<*>) {
                dchItem.indexOfItem(videoItem)
            } else {
                0
            }

            playbackDataRepo.stop()
            val startMs: Long = startSeconds?.let { (it * 1000).toLong() } ?: 0
            castDataRepo.loadPlaylistCastData(
                dchItem,
                videoItemIndexForMultiVideoItems,
                startMs
            )
        } else {
            // check if we have offline
            launchFullscreenPlayer(dchItem.isLiveConcert())
            val offlineMeta = offlineContentManager.getMetaById(videoItem.id)
            val offline = offlineMeta?.offlineFileExists(activity)

            if (offlineMeta != null && offline == false) {
                showMissingOfflineFileDialog(offlineMeta, videoItem)
            } else {
                Log.d("Playback $itemType $itemId (offline: ${offline == true})")
                playbackDataRepo.playItem(dchItem, videoItem, startSeconds, playlistType)
            }
        }
    }


    /**
     * Unsupported item kinds get a generic toast and a report naming their class.
     */
    private fun reportPlaybackError(item: DCHItem) {
        ToastHelper.showToastShort(activity, R.string.DCH_error_video_not_available)
        ErrorTracker.reportNonFatalErrorMessage("Can't play item for type: " + item.javaClass.simpleName)
    }

    /**
     * Option 1 restarts the download, option 2 deletes the stored metadata, and any other value
     * counts as cancel.
     */
    private fun showMissingOfflineFileDialog(offlineMeta: OfflineItemMeta, videoItem: VideoItem) =
        OptionsDialog.open(
            activity,
            R.string.DCH_offline_content_file_missing_title,
            R.string.DCH_offline_content_files_missing_download_again,
            R.string.DCH_offline_content_removal_confirmation_title,
            R.string.DCH_button_cancel,
            true,
        ) { option: Int ->
            when (option) {
                1 -> {
                    Log.d("Option download again selected, starting download")
                    // A new scope on the IO dispatcher, not tied to any screen, so the restart
                    // keeps running after the dialog closes.
                    CoroutineScope(Dispatchers.IO).launch {
                        restartMissingOfflineDownload(this@Navigator, videoItem, offlineMeta)
                    }
                }

                2 -> {
                    Log.d("Option remove selected, removing meta")
                    offlineContentManager.removeMeta(offlineMeta)
                }

                else -> {
                    Log.d("Option $option -> cancel, do nothing")
                }
            }
        }

    /**
     * Returns the login state at the time of the call; opening sign-up doesn't change the result.
     * The URL is passed as the return target, so a detail URL brings the user back to the item.
     */
    fun checkLoggedInOrPrompt(notificationUrl: String): Boolean {
        val loggedIn = accessStatus().isLoggedIn
        if (!loggedIn) {
            openSignUp(isTicketFlow = false, carouselId = null, returnUrl = notificationUrl)
        }
        return loggedIn
    }

    /**
     * Builds the return URL from the item's share URL in the current language.
     */
    fun checkLoggedInOrPrompt(dchItem: DCHItem): Boolean {
        val urlOfItem = dchItem.shareUrl(language)

        return checkLoggedInOrPrompt(urlOfItem)
    }

    /**
     * Free items, or a free video, pass every check. Otherwise a paused subscription shows a
     * dialog with a manage button, and an access status that needs updating shows an update
     * prompt. Beyond that, playback is allowed only when the status is a U3; any other status
     * opens the purchase screen and returns false. accessStatus() is read again for each check.
     */
    fun checkPlaybackAllowedOrPrompt(
        dchItem: DCHItem,
        videoItem: VideoItem? = null,
        notificationUrl: String,
    ): Boolean {
        val freeContent = dchItem.isFree || (videoItem?.isFree == true)
        if (!freeContent && accessStatus() is U2.PausedSubscription) {
            MessageDialog.open(
                activity,
                R.string.DCH_account_subscription_paused,
                R.string.DCH_account_data_manage_subscription,
                onConfirm = { openSubscriptionManagement(SessionManager.Store.GOOGLE) },
            )
            return false
        }

        if (!freeContent && accessStatus().isValidUntilExpired) {
            MessageDialog.open(activity, R.string.DCH_access_update_needed)
            return false
        }

        val returnVal = freeContent || accessStatus() is U3

        if (!returnVal) {
            openIAPOrWebTickets(
                campaignLevelContext = notificationUrl,
                displayContext = notificationUrl,
            )
        }

        return returnVal
    }

    /**
     * Stored campaign offer keys refresh the subscription offers in the background. A missing key
     * becomes an empty string and a missing value stays null. The purchase fragment is added on
     * top of the current content in its own container, with a named entry, so handleOnBackPressed
     * can find it. backstack true clears the whole stack first. transition false turns off every
     * animation and tells the fragment to skip its entry animation.
     */
    fun openIAPOrWebTickets(
        campaignLevelContext: String,
        displayContext: String,
        backstack: Boolean = false,
        transition: Boolean = true,
    ) {
        // refresh the subscription offers for the current campaign
        appScope.launch {
            val offerKey = preferences.getString("ses.camp.offer.key", "") ?: ""
            val offerValue = preferences.getString("ses.camp.iap.offer", null)

            purchaseRepo.fetchRevenueCatSubscriptions(
                offerValue,
                offerKey
            )
        }

        val bundle = Bundle().apply {
            putString("context_level", campaignLevelContext)
            putString("display_context", displayContext)
            putBoolean("skip_entry_animation", !transition)
        }
        val fragment = IapFragment()
        fragment.arguments = bundle

        val ft = fragmentManager.beginTransaction()
        if (!transition) {
            ft.setCustomAnimations(0, 0, 0, 0)
        }
        if (backstack) {
            popBackStack()
        }
        val tag = fragment.toString()
        ft.add(R.id.iapFragmentContainer, fragment, tag)
        ft.addToBackStack(tag)
        ft.commit()
    }

    /**
     * Resets the partners preference. With a cast device, local playback stops and the trailer
     * loads at position 0; otherwise the local player opens. No login or entitlement check runs
     * for trailers.
     */
    suspend fun playTrailer(dchItem: DCHItem) {
        val editor = preferences.edit()
        editor.putBoolean("fullscreen_player_partners", false)
        editor.apply()

        if (ChromeCastManager.isConnected()) {
            playbackDataRepo.stop()
            castDataRepo.loadTrailerCastData(dchItem, position = 0)
        } else {
            launchFullscreenPlayer(isLiveStream = false)
            playbackDataRepo.playTrailer(dchItem)
        }
    }
}
