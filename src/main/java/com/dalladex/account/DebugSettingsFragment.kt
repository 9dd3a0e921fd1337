/*
 * Builds a debug screen whose buttons rewrite overrides kept in UserPreferences and then refresh
 * the UI or restart the app. Once the view exists, onViewCreated calls attachStuff, which wires
 * each section. Each section first paints labels and button states from the stored preferences,
 * then attaches click listeners that write the new value back and repaint. Changes that affect
 * what the dashboard shows go through updateAccountNavigationAndUnloadDashboard, which drops the
 * cached dashboard fragment and realigns the bottom navigation. An endpoint change instead logs
 * out and restarts the app. Throughout, a greyed-out button marks the choice that is currently
 * active, so button states double as the display of the current value.
 */
package com.dalladex.account

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentTransaction
import com.dalladex.R
import com.dalladex.api.Endpoint
import com.dalladex.api.session.responses.UserResponse
import com.dalladex.base.BaseActivity
import com.dalladex.base.SubContentFragment
import com.dalladex.base.UserPreferences
import com.dalladex.dashboard.MainActivity
import com.dalladex.features.FeaturePromoManager
import com.dalladex.iap.IAPPropertyResetter
import com.dalladex.promo.PromoManager
import com.dalladex.session.SessionManager
import com.dalladex.shared.LiveEndedChecker
import com.dalladex.util.Log
import com.dalladex.util.SpannableTextHelper
import com.dalladex.util.ToastHelper
import com.dalladex.widget.WidgetProvider
import javax.inject.Inject

class DebugSettingsFragment : SubContentFragment() {

    /**
     * Drives the simulated live-concert end used by the D3c state: forceDCHState sets it up or
     * resets it, and displayDCHState asks it for the concert id shown in the D3c description.
     */
    @Inject
    lateinit var liveEndedChecker: LiveEndedChecker

    @Inject
    lateinit var featurePromoManager: FeaturePromoManager

    @Inject
    lateinit var promoManager: PromoManager

    /**
     * Only handed to PromoManager.reset by the reset-promo-modal button.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var propertyResetter: IAPPropertyResetter

    /**
     * The endpoint currently in effect; it fills the info labels and decides which endpoint button
     * is greyed out as already selected.
     */
    @Inject
    lateinit var endpoint: Endpoint

    /**
     * Persistent store for every override on this screen: the forced endpoint key, DCH state,
     * promo overrides and feature toggles. Each click listener reads the current value from here
     * rather than from the button, so the stored value is the source of truth.
     */
    @Inject
    lateinit var userPreferences: UserPreferences

    /**
     * Used for logout on an endpoint change and to clear remembered ended-live concert ids.
     */
    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * The cast asserts that the root of the debug layout is a NestedScrollView; a layout with any
     * other root type throws ClassCastException here.
     */
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
            = inflater.inflate(R.layout.fragment_settings_debug, container, false) as NestedScrollView

    /**
     * baseActivity!! throws if the title is requested while the fragment has no activity.
     */
    override fun appbarTitle(): String = AccountNavType.DebugSettings.getLabel(baseActivity!!, dchSessionV2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before onViewCreated, so the lateinit fields are set before
        // the setup methods read them; touching any of them earlier throws
        // UninitializedPropertyAccessException.
        injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so that view is available; every setup method reaches its widgets
        // through view?.findViewById followed by !!, so it would throw if the view or any id were
        // missing.
        attachStuff()
    }

    private fun attachStuff() {
        setupEndpointOptions()

        setupDCHStatesOptions()

        setupPromoOverride()

        setupFeatureToggles()

        setupIAPTestMode()
    }

    // ================================= Action buttons =============================================

    private fun setupEndpointOptions() {
        // A non-null stored key means an endpoint was forced from this screen; the flag feeds both
        // the info line and whether the turn-off button is usable.
        val hasForcedEndpoint = userPreferences.debugEndpoint != null

        doWithContext {
            view?.findViewById<TextView>(R.id.debugSettingsCurrentEndpoint)!!.text =
                SpannableTextHelper.createSimpleTwoPartHighlight(it, "Legacy endpoint (v1.2): ", endpoint.baseUrlV1)

            view?.findViewById<TextView>(R.id.debugSettingsCurrentEndpointV2)!!.text =
                SpannableTextHelper.createSimpleTwoPartHighlight(it, "Current endpoint (v2): ", endpoint.baseUrlV2)

            view?.findViewById<TextView>(R.id.debugSettingsCurrentEndpointMeta)!!.text =
                SpannableTextHelper.createSimpleTwoPartHighlight(it,
                    "Endpoint info: ",
                    "${endpoint.name} - forced: $hasForcedEndpoint")
        }

        // Clearing the override only makes sense when one is stored, so turn-off is greyed out
        // otherwise.
        if (hasForcedEndpoint) {
            view?.findViewById<Button>(R.id.debugSettingsEndpointTurnOff)!!.enableButton()
        } else {
            view?.findViewById<Button>(R.id.debugSettingsEndpointTurnOff)!!.disableButton()
        }

        // Greys out the button of the endpoint already in use so it cannot be picked again; any
        // endpoint other than these three leaves all three buttons enabled.
        when (endpoint) {
            Endpoint.DEV_1 -> {
                view?.findViewById<Button>(R.id.debugSettingsEndpointDevelopmentButton)!!.disableButton()
            }
            Endpoint.TEST -> {
                view?.findViewById<Button>(R.id.debugSettingsEndpointTestButton)!!.disableButton()
            }
            Endpoint.PRODUCTION -> {
                view?.findViewById<Button>(R.id.debugSettingsEndpointProductionButton)!!.disableButton()
            }
            else -> null
        }

        // Passing null clears the stored override instead of choosing a new endpoint.
        view?.findViewById<Button>(R.id.debugSettingsEndpointTurnOff)!!.setOnClickListener { changeEndpoint(null) }

        view?.findViewById<Button>(R.id.debugSettingsEndpointDevelopmentButton)!!.setOnClickListener { changeEndpoint(Endpoint.DEV_1) }

        view?.findViewById<Button>(R.id.debugSettingsEndpointTestButton)!!.setOnClickListener { changeEndpoint(Endpoint.TEST) }

        view?.findViewById<Button>(R.id.debugSettingsEndpointProductionButton)!!.setOnClickListener { changeEndpoint(Endpoint.PRODUCTION) }
    }

    /**
     * Takes a null endpoint to mean "remove the override" and stores its key otherwise.
     */
    private fun changeEndpoint(endpoint: Endpoint?) {
        doWithContext {
            // The session is ended first, so it is not kept across the switch. The key is then
            // written before restartApp, so the value is already persisted when the app comes back
            // up.
            sessionManager.logout(it, true, false)
            userPreferences.debugEndpoint = endpoint?.key

            it.restartApp()
        }
    }

    private fun setupDCHStatesOptions() {
        // Paints the persisted state before any listener is attached, so the screen matches
        // storage even if nothing is clicked.
        displayDCHState(userPreferences.debugDCHState)
        // Each button maps to exactly one DebugDCHState; forceDCHState persists it, adjusts the
        // live-end simulation and repaints the whole group.
        view?.findViewById<Button>(R.id.debugSettingsDCHStateTurnOffButton).run {
            this!!.setOnClickListener {
                forceDCHState(UserPreferences.DebugDCHState.Off)
            }
        }

        view?.findViewById<Button>(R.id.debugSettingsDCHStateD1Button).run {
            this!!.setOnClickListener {
                forceDCHState(UserPreferences.DebugDCHState.D1NoUpcomingLive)
            }
        }

        view?.findViewById<Button>(R.id.debugSettingsDCHStateD2Button).run {
            this!!.setOnClickListener {
                forceDCHState(UserPreferences.DebugDCHState.D2UpcomingLive24h)
            }
        }

        view?.findViewById<Button>(R.id.debugSettingsDCHStateD2SoonButton).run {
            this!!.setOnClickListener {
                forceDCHState(UserPreferences.DebugDCHState.D2UpcomingLive30s)
            }
        }

        view?.findViewById<Button>(R.id.debugSettingsDCHStateD3aButton).run {
            this!!.setOnClickListener {
                forceDCHState(UserPreferences.DebugDCHState.D3aLiveStreamStarted)
            }
        }

        view?.findViewById<Button>(R.id.debugSettingsDCHStateD3bButton).run {
            this!!.setOnClickListener {
                forceDCHState(UserPreferences.DebugDCHState.D3bLivePerformanceStarted)
            }
        }

        view?.findViewById<Button>(R.id.debugSettingsDCHStateD3cButton).run {
            this!!.setOnClickListener {
                forceDCHState(UserPreferences.DebugDCHState.D3cLiveEndingSoon)
            }
        }

        // Clears the remembered ended-live concert ids without changing the stored DCH state or
        // repainting.
        view?.findViewById<Button>(R.id.debugSettingsResetLiveOverConcertsButton).run {
            this!!.setOnClickListener {
                sessionManager.resetLiveConcertEndedIds()
            }
        }
    }

    private fun setupIAPTestMode() {
    }

    private fun onIapTestModeToggleClick(){
        val newState = !userPreferences.isIAPTestModeActive
        userPreferences.isIAPTestModeActive = newState
        initIAPTestModeButtonText(newState)
    }

    private fun onIapTestModeResetClick(){
        doWithContext {
            propertyResetter.resetAll(it)
            it.restartApp()
        }
    }

    /**
     * Starts from the all-off display, then repaints as active for every flagged key. If several
     * keys were flagged, each call rewrites the label and button states, so the last flagged key
     * in allPromoKeys order is the one shown.
     */
    private fun setupPromoOverride() {
        displayPromoOverrideDisabled() // sets initial display state

        for (key in PromoManager.allPromoKeys) {
            if (userPreferences.isDebugPromoOverrideActive(key)) {
                displayPromoOverrideActive(key)
            }
        }

        // show buttons only for promos with a valid promo offer:
        for ((key, button) in promoButtons()) {
            // Visibility is only ever set to VISIBLE here, so a button whose promo has no debug
            // offer keeps whatever visibility the layout gives it.
            if (promoManager.hasDebugPromoOffer(key)) {
                button!!.visibility = View.VISIBLE
            }
        }

        // promoButtons builds a fresh map on each call, but the lookups go by view id, so these
        // are the same Button instances that received visibility above.
        promoButtons().forEach { (key, button) ->
            button!!.setOnClickListener {
                setPromoOverrideActive(key)
            }
        }

        view?.findViewById<Button>(R.id.debugSettingsPromoOverrideOffButton)!!.setOnClickListener {
            setPromoOverrideDisabled()
        }

        // Resets PromoManager's stored state through the shared preferences; nothing on this
        // screen is repainted afterwards.
        view?.findViewById<Button>(R.id.debugSettingsResetPromoModalSeenButton)!!.setOnClickListener {
            PromoManager.reset(sharedPreferences)
        }

        view?.findViewById<Button>(R.id.debugSettingsResetFeaturesSeenButton)!!.setOnClickListener {
            featurePromoManager.resetFeaturesDisplayed()
        }

        // Label is painted from the stored flag; each click flips the stored flag and repaints
        // with the new value, keeping text and storage in step.
        initVideoDebugInfoButtonText(userPreferences.isVideoDebugInfoActive)
        view?.findViewById<Button>(R.id.debugSettingsVideoDebugInfo)!!.setOnClickListener {
            val newState = !userPreferences.isVideoDebugInfoActive
            userPreferences.isVideoDebugInfoActive = newState
            initVideoDebugInfoButtonText(newState)
        }

        // Same flip-and-repaint pattern as the video debug toggle, applied to the Dolby Atmos
        // stream override flag.
        initAlwaysPlayDolbyAtmosStreamButtonText(userPreferences.isDolbyAtmosStreamOverrideActive)
        view?.findViewById<Button>(R.id.debugSettingsDolbyAtmosTestStream)!!.setOnClickListener {
            val newState = !userPreferences.isDolbyAtmosStreamOverrideActive
            userPreferences.isDolbyAtmosStreamOverrideActive = newState
            initAlwaysPlayDolbyAtmosStreamButtonText(newState)
        }
    }

    private fun setupFeatureToggles() {

        // Both labels are painted from storage before the linked listeners below can change either
        // flag.
        initAudioQualityEnableAllButtonText(userPreferences.isFeatureAudioQualityEnableAllActive)
        initAudioQualityShowAllButtonText(userPreferences.isFeatureAudioQualityShowAllActive)

        // The two audio-quality flags are linked: switching enable-all OFF also forces show-all
        // OFF. Example: both ON, tap enable-all, and the result is enable-all OFF and show-all
        // OFF.
        view?.findViewById<Button>(R.id.debugSettingsFeatureAudioQualityEnableAllButton)!!.setOnClickListener {
            val newState = !userPreferences.isFeatureAudioQualityEnableAllActive
            setFeatureAudioQualityEnableAll(newState)
            if(!newState) {
                setFeatureAudioQualityShowAll(false)
            }

            // Runs on every toggle so the dashboard is rebuilt with the new feature flags the next
            // time it is shown.
            updateAccountNavigationAndUnloadDashboard()
        }

        // The reverse link: switching show-all ON forces enable-all ON. Through these two buttons,
        // show-all can never be ON while enable-all is OFF.
        view?.findViewById<Button>(R.id.debugSettingsFeatureAudioQualityShowAllButton)!!.setOnClickListener {
            val newState = !userPreferences.isFeatureAudioQualityShowAllActive
            setFeatureAudioQualityShowAll(newState)
            if(newState) {
                setFeatureAudioQualityEnableAll(true)
            }
            updateAccountNavigationAndUnloadDashboard()
        }
    }

    /**
     * Writes the preference and the label together so they cannot drift; both linked listeners
     * rely on this.
     */
    private fun setFeatureAudioQualityEnableAll(active: Boolean) {
        userPreferences.isFeatureAudioQualityEnableAllActive = active
        initAudioQualityEnableAllButtonText(active)
    }

    private fun setFeatureAudioQualityShowAll(active: Boolean) {
        userPreferences.isFeatureAudioQualityShowAllActive = active
        initAudioQualityShowAllButtonText(active)
    }

    private fun initAudioQualityEnableAllButtonText(active: Boolean){
        view?.findViewById<Button>(R.id.debugSettingsFeatureAudioQualityEnableAllButton)!!.text =
                if(active) "Enable all audio qualities: ON. Click to disable"
                else "Enable all audio qualities: OFF. Click to enable"}

    private fun initAudioQualityShowAllButtonText(active: Boolean){
        view?.findViewById<Button>(R.id.debugSettingsFeatureAudioQualityShowAllButton)!!.text =
            if(active) "Ignore support, show all qualities: ON. Click to disable"
            else "Ignore support, show all qualities: OFF. Click to enable"
    }

    private fun initVideoDebugInfoButtonText(active: Boolean) {
        view?.findViewById<Button>(R.id.debugSettingsVideoDebugInfo)!!.text = if (active) {
            "Video Debug Info: ON. Click to disable"
        } else {
            "Video Debug Info: OFF. Click to enable" }
    }

    private fun initAlwaysPlayDolbyAtmosStreamButtonText(active: Boolean) {
        view?.findViewById<Button>(R.id.debugSettingsDolbyAtmosTestStream)!!.text = if (active) {
            "Always play Dolby Atmos Test Stream: ON"
        } else {
            "Always play Dolby Atmos Test Stream: OFF"
        }
    }

    private fun initIAPTestModeButtonText(active: Boolean) {
        view?.findViewById<Button>(R.id.debugSettingsIAPTestModeButton)!!.text = if (active) {
            "IAP test mode: ON. Click to disable"
        } else {
            "IAP test mode: OFF. Click to enable" }
    }

    /**
     * Maps promo keys to their override buttons. Values are null when an id is not in the current
     * view, and every caller dereferences them with !!. Only these three keys get buttons, while
     * the clearing loops walk all of PromoManager.allPromoKeys.
     */
    private fun promoButtons(): Map<String, Button?> = mapOf(
        "newseason2021" to view?.findViewById<Button>(R.id.debugSettingsPromoOverrideOnButtonNewSeason),
        "earlybird2021" to view?.findViewById<Button>(R.id.debugSettingsPromoOverrideOnButtonEarlyBird),
        "xmas2021" to view?.findViewById<Button>(R.id.debugSettingsPromoOverrideOnButtonXmas)
    )

    /**
     * Makes the chosen promo the only active override. Example: xmas2021 active, click
     * earlybird2021: every key in allPromoKeys is set to false, then earlybird2021 alone is set to
     * true.
     */
    private fun setPromoOverrideActive(promoKey: String) {
        displayPromoOverrideActive(promoKey)
        PromoManager.allPromoKeys.forEach {
            userPreferences.setDebugPromoOverride(it, false)
        }
        // Written after the clearing loop on purpose: in the reverse order, the loop would
        // immediately switch the chosen key back off.
        userPreferences.setDebugPromoOverride(promoKey, true)

        updateAccountNavigationAndUnloadDashboard()
    }

    /**
     * Sets every known promo key to false and paints the all-off state, then refreshes navigation
     * because the active promo may change what the dashboard shows.
     */
    private fun setPromoOverrideDisabled() {
        displayPromoOverrideDisabled()
        PromoManager.allPromoKeys.forEach {
            userPreferences.setDebugPromoOverride(it, false)
        }

        updateAccountNavigationAndUnloadDashboard()
    }

    @SuppressLint("SetTextI18n")
    private fun displayPromoOverrideActive(promoKey: String) {
        // Greys out only the chosen key's button and re-enables the others, so calling this again
        // with another key moves the marker.
        for ((key, button) in promoButtons().entries) {
            val isActiveKey = (key == promoKey)
            if (isActiveKey) {
                button!!.disableButton()
            } else {
                button!!.enableButton()
            }
        }
        // An override now exists, so turning it off becomes possible.
        view?.findViewById<Button>(R.id.debugSettingsPromoOverrideOffButton)!!.enableButton()
        view?.findViewById<TextView>(R.id.debugSettingsPromoOverrideState)!!.text =
            "Override ACTIVE: $promoKey"
    }

    @SuppressLint("SetTextI18n")
    private fun displayPromoOverrideDisabled() {
        // With no override active, every promo button is selectable and the Off button is greyed
        // out, because there is nothing to turn off.
        for ((_, button) in promoButtons().entries) {
            button!!.enableButton()
        }

        view?.findViewById<Button>(R.id.debugSettingsPromoOverrideOffButton)!!.disableButton()

        view?.findViewById<TextView>(R.id.debugSettingsPromoOverrideState)!!.text =
            "Override OFF"
    }

    /**
     * Repaints the DCH group for the given state. Every button is enabled first, then the one for
     * the current state is greyed out, so the previous state's marker is cleared when the state
     * changes.
     */
    private fun displayDCHState(state: UserPreferences.DebugDCHState) {
        val allButtons = listOf(
            view?.findViewById<Button>(R.id.debugSettingsDCHStateTurnOffButton),
            view?.findViewById<Button>(R.id.debugSettingsDCHStateD1Button),
            view?.findViewById<Button>(R.id.debugSettingsDCHStateD2Button),
            view?.findViewById<Button>(R.id.debugSettingsDCHStateD2SoonButton),
            view?.findViewById<Button>(R.id.debugSettingsDCHStateD3aButton),
            view?.findViewById<Button>(R.id.debugSettingsDCHStateD3bButton),
            view?.findViewById<Button>(R.id.debugSettingsDCHStateD3cButton),
            view?.findViewById<Button>(R.id.debugSettingsResetLiveOverConcertsButton)
        )
        allButtons.forEach { it!!.enableButton() }

        doWithContext {
            val stateDescription = when (state) {
                // In the Off state the reset-ended-concerts button is greyed out too, alongside
                // the turn-off button.
                UserPreferences.DebugDCHState.Off -> {
                    view?.findViewById<Button>(R.id.debugSettingsDCHStateTurnOffButton)!!.disableButton()
                    view?.findViewById<Button>(R.id.debugSettingsResetLiveOverConcertsButton)!!.disableButton()
                    "No state overwrite"
                }
                UserPreferences.DebugDCHState.D1NoUpcomingLive -> {
                    view?.findViewById<Button>(R.id.debugSettingsDCHStateD1Button)!!.disableButton()
                    "D1: No upcoming Live Concert"
                }
                UserPreferences.DebugDCHState.D2UpcomingLive24h -> {
                    view?.findViewById<Button>(R.id.debugSettingsDCHStateD2Button)!!.disableButton()
                    "D2: Upcoming Live Concert in 24 hours"
                }
                UserPreferences.DebugDCHState.D2UpcomingLive30s -> {
                    view?.findViewById<Button>(R.id.debugSettingsDCHStateD2SoonButton)!!.disableButton()
                    "D2: Upcoming Live Concert, stream starts in 30 seconds"
                }
                UserPreferences.DebugDCHState.D3aLiveStreamStarted -> {
                    view?.findViewById<Button>(R.id.debugSettingsDCHStateD3aButton)!!.disableButton()
                    "D3a: live stream running, performance did not start yet"
                }
                UserPreferences.DebugDCHState.D3bLivePerformanceStarted -> {
                    view?.findViewById<Button>(R.id.debugSettingsDCHStateD3bButton)!!.disableButton()
                    "D3b: live stream running, performance started"
                }
                UserPreferences.DebugDCHState.D3cLiveEndingSoon -> {
                    view?.findViewById<Button>(R.id.debugSettingsDCHStateD3cButton)!!.disableButton()
                    // forceDCHState calls setupLiveEndedSimulation before this repaint, so a
                    // simulation started by the click is visible here. A null id shows the
                    // alternative text asking to re-select the state.
                    val concertId = liveEndedChecker.simulateLiveConcertEndId()
                    if (concertId != null) {
                        "D3c: live stream running, simulate live end for concert $concertId in 30s"
                    } else {
                        "D3c: live stream running, unset/set again for next live concert"
                    }
                }
            }
            view?.findViewById<TextView>(R.id.debugSettingsDCHStateDesired)!!.text =
                SpannableTextHelper.createSimpleTwoPartHighlight(it, "Desired state: ", stateDescription)
        }

        // Applied outside the doWithContext block as well, so the turn-off button ends up greyed
        // out exactly when the state is Off.
        if (state == UserPreferences.DebugDCHState.Off) {
            view?.findViewById<Button>(R.id.debugSettingsDCHStateTurnOffButton)!!.disableButton()
        } else {
            view?.findViewById<Button>(R.id.debugSettingsDCHStateTurnOffButton)!!.enableButton()
        }
    }

    private fun forceDCHState(state: UserPreferences.DebugDCHState) {
        // Persisted first, so everything below, and any later displayDCHState, sees the new state.
        userPreferences.debugDCHState = state

        // Only D3c keeps a live-end simulation running; every other state resets it, and Off also
        // clears the remembered ended-concert ids. Example: going from D3c to D2 resets the
        // simulation but keeps the ids.
        when (state) {
            UserPreferences.DebugDCHState.Off ->{
                liveEndedChecker.resetLiveEndedSimulation()
                sessionManager.resetLiveConcertEndedIds()
            }
            UserPreferences.DebugDCHState.D3cLiveEndingSoon ->{
                liveEndedChecker.setupLiveEndedSimulation()
            } else -> liveEndedChecker.resetLiveEndedSimulation()
        }

        // The repaint must follow the simulation setup, because the D3c description reads the
        // simulated concert id.
        displayDCHState(state)

        updateAccountNavigationAndUnloadDashboard()
        doWithContext {
            // Widgets are refreshed through the application context because they live outside this
            // screen.
            WidgetProvider.triggerUpdateAllWidgets(it.applicationContext)
        }
    }

    // ================================= User states ================================================

    private fun setupUserStatesOptions() {
        view?.findViewById<LinearLayout>(R.id.debugSettingsUserStates)!!.visibility = View.VISIBLE
        setUserState()

        view?.findViewById<Button>(R.id.debugSettingsLoginAppTesterButton)!!.apply {
            setOnClickListener {
                doWithContext {
                    processSignIn()
                    runAsyncIO(
                        dchSessionV2.signIn("", ""),
                        signInSuccess(it),
                        signInError(it),
                    )
                }
            }
        }

        view?.findViewById<Button>(R.id.debugSettingsLoginStreamTesterButton)!!.apply {
            setOnClickListener {
                doWithContext {
                    processSignIn()
                    runAsyncIO(
                        dchSessionV2.signIn("", ""),
                        signInSuccess(it),
                        signInError(it),
                    )
                }
            }
        }

        view?.findViewById<Button>(R.id.debugSettingsLoginSubscriptionTesterButton)!!.apply {
            setOnClickListener {
                doWithContext {
                    processSignIn()
                    runAsyncIO(
                        dchSessionV2.signIn("", ""),
                        signInSuccess(it),
                        signInError(it),
                    )
                }
            }
        }

        view?.findViewById<Button>(R.id.debugSettingsLoginWithoutTicketButton)!!.apply {
            setOnClickListener {
                doWithContext {
                    processSignIn()
                    runAsyncIO(
                        dchSessionV2.signIn("", ""),
                        signInSuccess(it),
                        signInError(it),
                    )
                }
            }
        }

        view?.findViewById<Button>(R.id.debugSettingsLogoutButton)!!.apply {
            setOnClickListener {
                logout()
            }
        }
    }

    private fun logout() {
        doWithContext { context ->
            runAsyncIO(
                dchSessionV2.signOut(context),
                { returnToAccountHome(context) },
                { returnToAccountHome(context) })
        }
    }

    private fun processSignIn() {
        // Disable login buttons since at least one of them was clicked
        view?.findViewById<Button>(R.id.debugSettingsLogoutButton)!!.disableButton()
        disableQuickLoginButtons()
        doWithContext {
            view?.findViewById<TextView>(R.id.debugSettingsCurrentUserState)?.text =
                SpannableTextHelper.createSimpleTwoPartHighlight(it, "Current state: ", getRailsString(R.string.DCH_status_processing))
        }
    }

    private fun disableQuickLoginButtons() {
        view?.findViewById<Button>(R.id.debugSettingsLoginAppTesterButton)!!.disableButton()
        view?.findViewById<Button>(R.id.debugSettingsLoginStreamTesterButton)!!.disableButton()
        view?.findViewById<Button>(R.id.debugSettingsLoginSubscriptionTesterButton)!!.disableButton()
        view?.findViewById<Button>(R.id.debugSettingsLoginWithoutTicketButton)!!.disableButton()
    }

    private fun setUserState() {
        doWithContext {
            val state = if (sessionManager.isTicketValid) {
                // Enabling only logout button to be able to swap the logged in user
                view?.findViewById<Button>(R.id.debugSettingsLogoutButton)!!.enableButton()
                disableQuickLoginButtons()
                "U3: User is logged in and has access to paid content"
            } else if (sessionManager.isLoggedIn) {
                // Enabling only logout button to be able to swap the logged in user
                view?.findViewById<Button>(R.id.debugSettingsLogoutButton)!!.enableButton()
                disableQuickLoginButtons()
                "U2: User is logged in without access to paid content"
            } else {
                view?.findViewById<Button>(R.id.debugSettingsLogoutButton)!!.disableButton()
                view?.findViewById<Button>(R.id.debugSettingsLoginAppTesterButton)!!.enableButton()
                view?.findViewById<Button>(R.id.debugSettingsLoginStreamTesterButton)!!.enableButton()
                view?.findViewById<Button>(R.id.debugSettingsLoginSubscriptionTesterButton)!!.enableButton()
                view?.findViewById<Button>(R.id.debugSettingsLoginWithoutTicketButton)!!.enableButton()
                "U1: User is not logged in"
            }
            view?.findViewById<TextView>(R.id.debugSettingsCurrentUserState)!!.text =
                SpannableTextHelper.createSimpleTwoPartHighlight(it, "Current state: ", state)
        }
    }

    // ----------------------------------- Login callbacks ---------------------------------------------------------

    private fun signInError(activity: BaseActivity): (Throwable) -> Unit = { error: Throwable ->
        Log.e(error, "Login error: ${error.message}")
        error.message.run {
            if (this != null) ToastHelper.showToastShort(activity, this)
            else ToastHelper.showToastShort(activity, R.string.DCH_login_error_login_failed)
        }
    }

    private fun signInSuccess(activity: BaseActivity): (UserResponse) -> Unit = { _: UserResponse ->
        Log.d("Login success")
        if (sessionManager.isVerified && sessionManager.isEmailVerified) {
            if (sessionManager.isActiveSubscriptionLocked) {
                navigator.openLockedSubscription(null)
            } else {
                returnToAccountHome(activity)
            }
        } else {
            navigator.openSignUpConfirmation(null)
        }
    }

    // ---------------------------------------------------------------------------------------------------------------

    private fun returnToAccountHome(activity: BaseActivity) {
        unloadDashboardFragment(activity)

        activity.navigator.reloadAccountHomeAndUpdateBottomNav(true)
    }

    private fun unloadDashboardFragment(activity: BaseActivity) {
        // The dashboard is found by its fragment tag; if none is attached under that tag, nothing
        // happens. commit schedules the removal rather than running it immediately.
        val dashboardFragment = activity.supportFragmentManager.findFragmentByTag("dashboard-fragment")
        if (dashboardFragment != null) {
            val transaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
            transaction.remove(dashboardFragment)
            transaction.commit()
        }
    }

    /**
     * Called after every change that affects dashboard content. The next visit to the dashboard
     * creates a fresh fragment that reads the updated preferences. Requires the host activity to
     * be a MainActivity, otherwise the cast throws ClassCastException.
     */
    private fun updateAccountNavigationAndUnloadDashboard() {
        doWithContext {
            // remove "last" dashboard fragment, just in case we return there with plain back button
            // a new one will be created and opened, should properly consider the updated settings
            unloadDashboardFragment(it)

            // realign bottom navigation state (might have changed if account before was menu bearing and the now not)
            (activity as MainActivity).updateAccountBottomNavigationState()
        }
    }

    // ---------------------------------------------------------------------------------------------------------------

    private fun Button.disableButton() {
        // Half opacity and isEnabled false together make a button look greyed out and ignore taps;
        // this screen uses that pair as its "currently selected" marker, and enableButton restores
        // both.
        this.alpha = 0.5f
        this.isEnabled = false
    }

    private fun Button.enableButton() {
        this.alpha = 1f
        this.isEnabled = true
    }
}
