/*
 * Decides whether the onboarding carousel should appear, loads monthly subscription prices for it,
 * and keeps onboarding progress in SharedPreferences. checkShowOnboarding picks a state from
 * launch history, a stored dismissed flag and access status. For GONE it publishes at once;
 * otherwise it starts collecting billing products, triggers a fetch, publishes prices or empty
 * prices once, and then stops collecting. onSlideChange stores the current step with a timestamp,
 * which getLastPersistedOnboardingStep reads back only within ten minutes. setDismissedOrCompleted
 * writes the flag that later calls to checkShowOnboarding and reopenOnboardingIfApplicable read.
 */
package com.dalladex.onboarding

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalladex.access.AccessStatusActive
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.iap.IAPError
import com.dalladex.iap.NewPurchaseRepo
import com.dalladex.iap.ProductCategory
import com.dalladex.iap.SubscriptionOfferFlavor
import com.dalladex.iap.SubscriptionPeriod
import com.dalladex.session.AppLaunchRepo
import com.dalladex.session.UsageLogService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val preferences: SharedPreferences,
    private val usageLogService: UsageLogService,
    private val purchaseRepo: NewPurchaseRepo,
    private val access: AccessStatusDataSource,
    private val appLaunchRepo: AppLaunchRepo,

    ) : ViewModel() {
    /**
     * Holds the outer collection job so the collector can cancel itself after its first usable
     * result; it is only set once checkShowOnboarding gets past the GONE case.
     */
    private var collectSubscriptionJob: Job? = null
    /**
     * Starts as LOADING with no prices, so observers see a loading state until checkShowOnboarding
     * publishes.
     */
    private val _onboardingUiData = MutableStateFlow(
        OnboardingUiData(
            ShowOnboardingState.LOADING,
            null,
            null,
            null
        )
    )
    val onboardingUiData = _onboardingUiData.asStateFlow()
    /**
     * Last slide index seen by onSlideChange; it is null until the first call, so the first slide
     * reported is always persisted and logged.
     */
    private val currentOnboardingStep = MutableStateFlow<Int?>(null)

    data class OnboardingUiData(
        val onboardingState: ShowOnboardingState,
        val regularPrice: String?,
        val introPrice: String?,
        val introDurationMonths: Int?
    )

    enum class ShowOnboardingState {
        SHOW,
        HIDE,
        GONE,
        LOADING
    }

    companion object {
        const val KEY_ONBOARDING_PERSISTED_STEP = "onboard.step.persist"
        const val KEY_ONBOARDING_PERSISTED_TIME = "onboard.step.persist.time"
        const val KEY_ONBOARDING_DISMISSED_OR_COMPLETED = "onboard.dismissed.complete"
        const val KEY_ONBOARDING_CAROUSEL_ID = "registration.carousel.id"
        /**
         * checkShowOnboarding treats a prior app version below this value as an update from before
         * onboarding existed.
         */
        private const val ONBOARDING_RELEASE_VCODE = 2023124
    }

    private fun persistCurrentOnboardingStep(step: Int) {
        with(preferences.edit()) {
            putInt(KEY_ONBOARDING_PERSISTED_STEP, step)
            putLong(KEY_ONBOARDING_PERSISTED_TIME, System.currentTimeMillis())
            // commit() writes synchronously, so step and time are stored together before this
            // returns.
            commit()
        }
    }

    private fun sendPageViewedLog(position: Int) = viewModelScope.launch {
        usageLogService.sendOnboardingCarouselPageViewedLog(this@OnboardingViewModel.toCarouselId(position))
    }

    /**
     * app onboarding id sent to the backend
     */
    private fun toCarouselId(position: Int): String {
        // Positions 0 to 4 get fixed ids; every other value, including negatives and 5 or more,
        // maps to "free-trial".
        return when (position) {
            0 -> "start"
            1 -> "archive"
            2 -> "live"
            3 -> "multi-device"
            4 -> "offline"
            else -> "free-trial"
        }
    }

    fun currentCarouselId(position: Int): String = toCarouselId(position)

    fun checkShowOnboarding() {
        val priorVersion: Int? = appLaunchRepo.priorAppVersion()
        // A null prior version never counts as such an update.
        val onboardingFixesOnlyApplicable = priorVersion != null && priorVersion < ONBOARDING_RELEASE_VCODE
        val appFirstLaunch = appLaunchRepo.isFirstLaunch()
        val showOnboardingShown: Boolean = preferences.getBoolean(KEY_ONBOARDING_DISMISSED_OR_COMPLETED, false)
        // Order matters: a first launch shows onboarding even if the dismissed flag is already
        // set. Only after that does the update case apply, and then access must equal
        // AccessStatusActive with the flag unset.
        val onboardingState = when {
            appFirstLaunch -> ShowOnboardingState.SHOW
            //hide for existing users updating from a version before the onboarding release
            onboardingFixesOnlyApplicable -> {
                // Writing the flag here keeps later checks and reopenOnboardingIfApplicable at
                // GONE for these users.
                preferences.edit {
                    putBoolean(KEY_ONBOARDING_DISMISSED_OR_COMPLETED, true)
                }
                ShowOnboardingState.GONE
            }
            // onboarding is shown only until it was dismissed or completed
            !showOnboardingShown && access() == AccessStatusActive -> ShowOnboardingState.SHOW
            else -> ShowOnboardingState.GONE
        }

        // GONE skips all billing work and publishes no prices.
        if (onboardingState == ShowOnboardingState.GONE) {
            _onboardingUiData.update {
                OnboardingUiData(
                    onboardingState = onboardingState,
                    regularPrice = null,
                    introPrice = null,
                    introDurationMonths = null
                )
            }
            return
        }
        // The collector runs in a child coroutine, so cancelling this outer job also stops the
        // collection.
        collectSubscriptionJob = viewModelScope.launch {
            launch {
                purchaseRepo.getPlayBillingProducts().filterNotNull().collect { billingData ->
                    when (billingData) {
                        is ProductCategory -> {
                            // If no monthly subscription is present, this emission is ignored and
                            // collection keeps waiting for a later one.
                            val monthlySubscription =
                                billingData.subscriptions.firstOrNull { it.subscriptionPeriod == SubscriptionPeriod.MONTHLY }
                                    ?: return@collect
                            val regularPrice: String = monthlySubscription.basePrice
                            // Intro price and cycle count are filled only for an INTRO_OFFER;
                            // otherwise both stay null and only the base price is published.
                            val introPrice: String? =
                                if (monthlySubscription.subscriptionOfferFlavor == SubscriptionOfferFlavor.INTRO_OFFER)
                                    monthlySubscription.price
                                else null
                            val introDurationMonths: Int? =
                                if (monthlySubscription.subscriptionOfferFlavor == SubscriptionOfferFlavor.INTRO_OFFER)
                                    monthlySubscription.introOfferCycles
                                else null
                            // Skips publishing if this coroutine was already cancelled.
                            if (isActive) {
                                _onboardingUiData.update {
                                    OnboardingUiData(
                                        onboardingState = onboardingState,
                                        regularPrice = regularPrice,
                                        introPrice = introPrice,
                                        introDurationMonths = introDurationMonths
                                    )
                                }
                                // Stopping after the first publish means later product emissions
                                // are not applied.
                                collectSubscriptionJob?.cancel()
                            }

                        }
                        is IAPError -> {
                            // On an error the chosen state is still published, with null prices,
                            // and collection stops.
                            if (isActive) {
                                //keep the onboarding state without prices if there's an error
                                _onboardingUiData.update {
                                    OnboardingUiData(
                                        onboardingState = onboardingState,
                                        null,
                                        null,
                                        null
                                    )
                                }
                                collectSubscriptionJob?.cancel()
                            }

                        }
                    }

                }
            }

        }
        // The fetch is launched after collection has started; the collector drops nulls, so it
        // waits for products or an error.
        viewModelScope.launch {
            purchaseRepo.fetchPlayBillingSubscriptions()
        }
    }

    /**
     * A slide is persisted and logged only when its index differs from the last one; for reports
     * 0, 0, 1 only 0 and 1 are handled.
     */
    fun onSlideChange(current: Int) {
        when {
            currentOnboardingStep.value == null -> {
                currentOnboardingStep.value = current
                persistCurrentOnboardingStep(current)
                sendPageViewedLog(current)
            }
            current != currentOnboardingStep.value -> {
                currentOnboardingStep.value = current
                persistCurrentOnboardingStep(current)
                sendPageViewedLog(current)
            }
        }
    }

    /**
     * Looks only at the dismissed flag, not at first launch or access, and keeps any prices
     * already published.
     */
    fun reopenOnboardingIfApplicable() {
        val onboardingState = when {
            !preferences.getBoolean(KEY_ONBOARDING_DISMISSED_OR_COMPLETED, false) -> ShowOnboardingState.SHOW
            else -> ShowOnboardingState.GONE
        }
        _onboardingUiData.update { it.copy(onboardingState = onboardingState) }
    }

    fun wasOnboardingClosed(): Boolean = preferences.getBoolean(KEY_ONBOARDING_DISMISSED_OR_COMPLETED, false)

    /**
     * The dismiss log runs only for the dismiss button with a known step, in a separate IO scope
     * that is not cancelled when the view model is cleared.
     */
    fun setDismissedOrCompleted(fromDismissBtn: Boolean, currentStep: Int?) {
        if (fromDismissBtn && currentStep != null) {
            CoroutineScope(Dispatchers.IO).launch {
                usageLogService.sendOnboardingDismissedLog(toCarouselId(currentStep))
            }
        }
        with(preferences.edit()) {
            putBoolean(KEY_ONBOARDING_DISMISSED_OR_COMPLETED, true)
            putBoolean("registration.started.from", false)
            // apply() writes asynchronously, unlike persistCurrentOnboardingStep.
            apply()
        }
        // GONE is published right away, whether or not the write has finished.
        _onboardingUiData.update { it.copy(onboardingState = ShowOnboardingState.GONE) }
    }

    /**
     * Unlike setDismissedOrCompleted, the flag is left unset, so reopenOnboardingIfApplicable can
     * switch back to SHOW.
     */
    fun hideOnboardingForSignupOrLogin(){
        _onboardingUiData.update { it.copy(onboardingState = ShowOnboardingState.HIDE) }

    }

    /**
     * Returns null when no step is stored (default -1) or the last save is over ten minutes old;
     * for example, step 3 saved five minutes ago gives 3, and saved eleven minutes ago gives null.
     * A missing time defaults to 0, so the age check fails and the result is null.
     */
    fun getLastPersistedOnboardingStep() : Int? {
        val last= preferences.getInt(KEY_ONBOARDING_PERSISTED_STEP, -1)
        val lastPersistTime = preferences.getLong(KEY_ONBOARDING_PERSISTED_TIME, 0L)
        val timeDiff = System.currentTimeMillis() - lastPersistTime
        val exceedLimit = timeDiff > 10.minutes.inWholeMilliseconds
        return if (last == -1 || exceedLimit) null else last
    }
}
