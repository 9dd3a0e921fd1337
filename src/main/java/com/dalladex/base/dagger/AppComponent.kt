/*
 * Declares the application-wide Dagger graph, built from five modules and carrying the singleton
 * scope. Every method is a members-injection entry point: a class passes itself to the matching
 * method, and Dagger fills its @Inject fields and methods from the modules' bindings. Dagger
 * chooses the method by the argument's static type and injects members of that type and its
 * supertypes only. A subclass passed to a base-type method therefore gets none of its own members
 * injected, which is why the injectBase methods inject only the base class's fields.
 */
package com.dalladex.base.dagger

import com.dalladex.account.AccountAudioQualitySettingsFragment
import com.dalladex.account.AccountChangeEmailFragment
import com.dalladex.account.AccountChangePasswordFragment
import com.dalladex.account.AccountChangeUserInformationFragment
import com.dalladex.account.AccountEmailVerificationReminderFragment
import com.dalladex.account.AccountForgotPasswordFragment
import com.dalladex.account.AccountHomeFragment
import com.dalladex.account.AccountLegalFragment
import com.dalladex.account.AccountLegalInfoFragment
import com.dalladex.account.AccountLoginFragment
import com.dalladex.account.AccountSettingsFragment
import com.dalladex.account.AccountSignUpFragment
import com.dalladex.account.AccountWhatsNewFragment
import com.dalladex.account.AppSettingsFragment
import com.dalladex.account.BaseEditFormFragment
import com.dalladex.account.ChangeUserInformationFormView
import com.dalladex.account.DebugSettingsFragment
import com.dalladex.account.FavoritesFragment
import com.dalladex.account.FeedbackFragment
import com.dalladex.account.LockedSubscriptionFragment
import com.dalladex.account.PrivacySettingsFragment
import com.dalladex.base.BaseActivity
import com.dalladex.base.BaseFragment
import com.dalladex.base.DCHApplication
import com.dalladex.base.TopLevelFragment
import com.dalladex.browse.BrowseAllFragment
import com.dalladex.browse.BrowseDetailFragment
import com.dalladex.browse.BrowseDetailItemViewHolder
import com.dalladex.browse.BrowseDetailSectionView
import com.dalladex.browse.BrowseListFragment
import com.dalladex.cloudmessaging.DCHFirebaseMessagingService
import com.dalladex.dashboard.ChinaNoteFragment
import com.dalladex.dashboard.DashboardSectionFragment
import com.dalladex.dashboard.MainActivity
import com.dalladex.db.update.DatabaseUpdateJobService
import com.dalladex.details.DetailFragment
import com.dalladex.details.DetailView
import com.dalladex.details.ProgrammeGuideFragment
import com.dalladex.features.FeaturePromoModal
import com.dalladex.iap.IAPBuyTicketFragment
import com.dalladex.intro.StartupActivity
import com.dalladex.offline.DownloadManagerBroadcastReceiver
import com.dalladex.offline.OfflineContentFragment
import com.dalladex.offline.OfflineContentWidget
import com.dalladex.promo.BasePromoModalDialog
import com.dalladex.promo.EarlyBirdModalDialog
import com.dalladex.promo.NewSeasonModalBaseDialog
import com.dalladex.promo.XmasModalDialog
import com.dalladex.search.SearchAllFragment
import com.dalladex.search.SearchFragment
import com.dalladex.session.ApiCallRetryJobService
import com.dalladex.session.ChromeCastHeartbeatService
import com.dalladex.session.LegacyFavoriteRetryServicePreOreo
import com.dalladex.session.LegacyStreamLogRetryServicePreOreo
import com.dalladex.shared.LiveEndedChecker
import com.dalladex.shared.LiveTickerItemView
import com.dalladex.shared.LiveTickerView
import com.dalladex.shared.VideoItemsListView
import com.dalladex.video.BaseFullscreenPlayerFragment
import com.dalladex.video.BasePlayerActivity
import com.dalladex.video.FullscreenPlayerActivity
import com.dalladex.video.FullscreenPlayerFragment
import com.dalladex.video.FullscreenPlayerLiveFragment
import com.dalladex.video.PlayerAudioQualitySettingsModal
import com.dalladex.video.PlayerNotificationHandler
import com.dalladex.video.PlayerWorksDialog
import com.dalladex.video.VideoPlayerService
import com.dalladex.widget.WidgetJobService
import com.dalladex.widget.WidgetProvider

import dagger.Component

import javax.inject.Singleton

@Component(
    modules = [
        AppModule::class,
        BackendModule::class,
        DatabaseModule::class,
        SessionModule::class,
        FlavorModule::class
    ]
)
@Singleton
interface AppComponent {

    /** Injects only DCH base dependencies. */
    fun injectBase(target: BaseActivity)

    /**
     * Members of the application class are filled through its own method, not through a base-type
     * one.
     */
    fun inject(target: DCHApplication)

    /** Injects only DCH base dependencies. */
    fun injectBase(target: BaseFragment)

    /** Injects only DCH base dependencies. */
    fun injectBase(target: TopLevelFragment)

    /** Injects only DCH base dependencies. */
    fun injectBase(target: BaseEditFormFragment)

    /** Injects only DCH base dependencies. */
    fun injectBase(target: BasePlayerActivity)

    /** Injects only DCH base dependencies. */
    fun injectBase(target: BasePromoModalDialog)

    fun inject(target: MainActivity)

    fun inject(target: StartupActivity)

    /**
     * Overloads are told apart only by parameter type, so each target type can appear at most once
     * among the inject methods.
     */
    fun inject(target: VideoItemsListView)

    fun inject(target: OfflineContentFragment)

    fun inject(target: OfflineContentWidget)

    fun inject(target: FavoritesFragment)

    fun inject(target: FeedbackFragment)

    fun inject(target: LockedSubscriptionFragment)

    fun inject(target: BrowseListFragment)

    fun inject(target: BrowseDetailFragment)

    fun inject(target: BrowseDetailSectionView)

    fun inject(target: BrowseAllFragment)

    fun inject(target: AccountSettingsFragment)

    fun inject(target: AppSettingsFragment)

    fun inject(target: DebugSettingsFragment)

    fun inject(target: AccountLoginFragment)

    fun inject(target: AccountSignUpFragment)

    fun inject(target: AccountHomeFragment)

    fun inject(target: AccountChangePasswordFragment)

    fun inject(target: AccountChangeEmailFragment)

    fun inject(target: AccountForgotPasswordFragment)

    fun inject(target: AccountWhatsNewFragment)

    fun inject(target: AccountLegalFragment)

    fun inject(target: AccountLegalInfoFragment)

    fun inject(target: AccountAudioQualitySettingsFragment)

    fun inject(target: PrivacySettingsFragment)

    fun inject(target: AccountEmailVerificationReminderFragment)

    fun inject(target: AccountChangeUserInformationFragment)

    fun inject(target: DashboardSectionFragment)

    /**
     * Nested section classes are separate types, so injecting a DashboardSectionFragment does not
     * fill a section's own members, and each section has its own method.
     */
    fun inject(target: DashboardSectionFragment.ConcertsSection)

    fun inject(target: DashboardSectionFragment.InterviewsSection)

    fun inject(target: DashboardSectionFragment.FilmsSection)

    fun inject(target: FeaturePromoModal)

    fun inject(target: FullscreenPlayerActivity)

    fun inject(target: FullscreenPlayerFragment)

    fun inject(target: FullscreenPlayerLiveFragment)

    fun inject(target: DetailFragment)

    fun inject(target: DetailView)

    fun inject(target: WidgetProvider)

    fun inject(target: WidgetJobService)

    /**
     * Targets with names ending in JobService, Service or BroadcastReceiver go through the same
     * mechanism as fragments: each calls its method with itself before it uses its injected
     * members.
     */
    fun inject(target: ApiCallRetryJobService)

    fun inject(target: DatabaseUpdateJobService)

    fun inject(target: SearchFragment)

    fun inject(target: SearchAllFragment)

    fun inject(target: LegacyStreamLogRetryServicePreOreo)

    fun inject(target: LegacyFavoriteRetryServicePreOreo)

    fun inject(target: ChromeCastHeartbeatService)

    /**
     * Unlike the injectBase methods, this entry point injects the members
     * BaseFullscreenPlayerFragment declares for the type passed in.
     */
    fun inject(target: BaseFullscreenPlayerFragment)

    fun inject(target: IAPBuyTicketFragment)

    fun inject(target: LiveEndedChecker)

    fun inject(target: PlayerWorksDialog)

    fun inject(target: VideoPlayerService)

    /**
     * The nested WorkListItemView is addressed by its full nested type, so its own members can be
     * injected.
     */
    fun inject(target: BrowseDetailItemViewHolder.WorkListItemView)

    fun inject(target: LiveTickerView)

    fun inject(target: LiveTickerItemView)

    fun inject(target: DownloadManagerBroadcastReceiver)

    fun inject(target: NewSeasonModalBaseDialog)

    fun inject(target: EarlyBirdModalDialog)

    fun inject(target: XmasModalDialog)

    fun inject(target: ChangeUserInformationFormView)

    fun inject(target: ProgrammeGuideFragment)

    fun inject(target: PlayerNotificationHandler)

    fun inject(target: DCHFirebaseMessagingService)

    fun inject(target: PlayerAudioQualitySettingsModal)

    /**
     * A new target needs its own overload here, with the class it should inject as the exact
     * parameter type; otherwise the call site will not compile.
     */
    fun inject(target: ChinaNoteFragment)
}
