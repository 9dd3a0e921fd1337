/*
 * Builds a debug settings screen where testers can simulate live-concert states, force a server
 * endpoint, override the client country, the promo campaign and several feature flags, and log in
 * a debug user. onViewCreated calls attachStuff, which sets up each section: classic views get
 * click listeners, and ComposeViews get content bound to view-model flows or to preference-backed
 * state. Most handlers are companion functions that take the fragment as an argument and write to
 * the injected UserPreferences. Several of them then remove the dashboard fragment and refresh the
 * bottom navigation, and endpoint or onboarding changes restart the app. The binding is valid only
 * between inflateContent and onDestroyView.
 */
package com.dalladex.account.debugsettings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.PopupMenu
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.dalladex.account.AccountNavType
import com.dalladex.api.Endpoint
import com.dalladex.api.log.SignInLoggingStateHolder
import com.dalladex.base.BaseActivity
import com.dalladex.base.R
import com.dalladex.base.UserPreferences
import com.dalladex.dashboard.MainActivity
import com.dalladex.databinding.FragmentSettingsDebugBinding
import com.dalladex.db.ConcertManager
import com.dalladex.db.update.DatabaseUpdateManager
import com.dalladex.features.FeaturePromoManager
import com.dalladex.model.item.DCHListItem
import com.dalladex.promo.PromoRepository
import com.dalladex.session.AppLaunchRepo
import com.dalladex.session.SessionManager
import com.dalladex.shared.DebugDCHStateSimulation
import com.dalladex.shared.DebugDCHStateSimulation.DebugDCHState
import com.dalladex.shared.LiveEndedChecker
import com.dalladex.util.BottomNavHelper
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.Log
import com.dalladex.util.SpannableTextHelper
import com.dalladex.widget.WidgetProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt injects the lateinit fields below. Companion functions read many of those fields through
 * the fragment reference they receive, so the fields must be set before any listener fires.
 */
@AndroidEntryPoint
class DebugSettingsFragment : Hilt_DebugSettingsFragment() {

    /**
     * Holds the view binding. It is set in inflateContent and cleared in onDestroyView, so the
     * fragment does not keep the view hierarchy after its view is destroyed.
     */
    private var _binding: FragmentSettingsDebugBinding? = null

    /**
     * Non-null accessor that throws if read outside the view's lifetime. displayDCHStateSimulation
     * reads _binding instead, because it can also run from liveEndedChecker callbacks.
     */
    private val binding: FragmentSettingsDebugBinding
        get() = _binding!!

    /**
     * Both view models are scoped to this fragment through viewModels(), so their state outlives
     * view recreation.
     */
    private val debugUserLoginViewModel: LoginDebugUserViewModel by viewModels()
    private val debugPromoViewModel: PromoDebugViewModel by viewModels()

    @Inject
    lateinit var appLaunchRepo: AppLaunchRepo

    /**
     * The endpoint currently in use. setupEndpointOptions shows its name and URL and greys out the
     * button that matches it.
     */
    @Inject
    lateinit var endpoint: Endpoint

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var concertManager: ConcertManager

    @Inject
    lateinit var databaseUpdateManager: DatabaseUpdateManager

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Used directly only to remove the onboarding keys in onResetOnboardingClicked.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var featurePromoManager: FeaturePromoManager

    @Inject
    lateinit var liveEndedChecker: LiveEndedChecker

    @Inject
    lateinit var dateTimeFormat: DCHDateTimeFormat

    override fun appbarTitle(): String {
        // The title comes from the DebugSettings navigation type's label. It is resolved against
        // the hosting base activity and dchSessionV2.
        return AccountNavType.DebugSettings.getLabel(requireBaseActivity(), dchSessionV2)
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates without attaching to the container, because the caller attaches the returned
        // root view.
        _binding = FragmentSettingsDebugBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding after the superclass call, so no listener or callback reaches views
        // that are no longer shown.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachStuff()
        // lifecycleScope belongs to the fragment, not its view, so this collection keeps running
        // until the fragment itself is destroyed.
        lifecycleScope.launch {
            debugUserLoginViewModel.debugLoginState.collect { state ->
                if (state == LoginDebugUserViewModel.UserState.LOGGED_IN)
                    BottomNavHelper.setAccountNavText(
                            requireBaseActivity(),
                            requireBaseActivity().findViewById<BottomNavigationView>(com.dalladex.R.id.bottomNavigation),
                            true
                    )
            }
        }
    }

    /**
     * Runs once for each created view. Every listener and every Compose content is bound again to
     * the new binding after a view recreation.
     */
    private fun attachStuff() {
        setupDCHStatesOptions()
        setupWhatsNew()
        setupGeoBlocking()
        setupFeatureToggles()
        setupEndpointOptions()
        setupPushNotificationOptions()
        setupPromoDebugSettings()
        setupPlaybackHistoryOptions()
        setupDebugUserUi()
        // Sets the button text from the stored preference before the click listener is attached,
        // so the label matches the current state when the screen opens.
        initAlwaysPlayDolbyAtmosStreamButtonText(userPreferences.isDolbyAtmosStreamOverrideActive)
        binding.debugSettingsDolbyAtmosTestStream.setOnClickListener { onDolbyAtmosToggleClicked(this, it) }
        binding.copyDeviceArnButton.setOnClickListener { onCopyDeviceArnClicked(this, it) }
        binding.resetOnboardingButton.setOnClickListener { onResetOnboardingClicked(this, it) }
    }

    //region DCH STATES

    @Suppress("LABEL_NAME_CLASH")
    private fun setupDCHStatesOptions() {
        // Copies the binding into a local so the lambda passed to doWithContext uses this exact
        // binding instance.
        val fragBinding = binding
        // Shows whatever simulation was saved earlier, so the screen reflects the persisted state
        // on entry.
        displayDCHStateSimulation(userPreferences.getDebugDCHStateSimulation())
        doWithContext { activity ->
            setupDCHStatesOptions(fragBinding, this@DebugSettingsFragment, activity)
        }
        binding.debugSettingsDCHStateTurnOffButton.setOnClickListener {
            forceDCHState(DebugDCHState.Off)
        }
        // Clears both the database's broadcast-over flags and the simulated live-over ids kept in
        // preferences.
        binding.debugSettingsResetLiveOverConcertsButton.setOnClickListener {
            databaseUpdateManager.resetBroadcastOver()
            userPreferences.resetSimulatedLiveOverIds()
        }
        // This switch reads and writes the same Dolby Atmos preference that the
        // debugSettingsDolbyAtmosTestStream button toggles.
        val enabled = userPreferences.isDolbyAtmosStreamOverrideActive
        binding.useDolbyAtmosTestStreamSwitch.isChecked = enabled
        binding.useDolbyAtmosTestStreamSwitch.setOnCheckedChangeListener { _, isChecked ->
            userPreferences.setDolbyAtmosStreamOverrideActive(isChecked)
        }

    }

    private fun displayDCHStateSimulation(state: DebugDCHStateSimulation) {
        // Returns quietly if the view is gone. The method is also reached from liveEndedChecker
        // callbacks through displaySimulationLiveEnd and displaySimulationReset.
        val fragBinding = _binding ?: return
        val simulationState = state.state
        // The turn-off button is dimmed and disabled while no simulation is active, and enabled
        // otherwise.
        if (simulationState == DebugDCHState.Off) disableButton(fragBinding.debugSettingsDCHStateTurnOffButton)
        else enableButton(fragBinding.debugSettingsDCHStateTurnOffButton)
        doWithContext { activity -> displayDCHStateSimulation(simulationState, this@DebugSettingsFragment, fragBinding, state, activity) }
    }

    /**
     * Keeps the button visible but at half opacity and not clickable. The endpoint and simulation
     * sections use this to mark the option that is already in effect.
     */
    private fun disableButton(button: Button) {
        button.visibility = View.VISIBLE
        button.alpha = 0.5f
        button.isEnabled = false
    }

    private fun enableButton(button: Button) {
        button.visibility = View.VISIBLE
        button.alpha = 1.0f
        button.isEnabled = true
    }



    private fun forceDCHState(liveConcertState: DebugDCHState) {
        // Captured once, so the interim write below and the final simulation share the same start
        // timestamp.
        val now = System.currentTimeMillis()
        // The Off state needs no concert, so it clears the simulated live-over ids and stores the
        // Off simulation right away.
        if (liveConcertState == DebugDCHState.Off) {
            userPreferences.resetSimulatedLiveOverIds()
            setupSimulationState(DebugDCHStateSimulation.Off)
        } else {
            val currentSimulation = userPreferences.getDebugDCHStateSimulation()

            // If a simulation is already running, it is first rewritten as LivePremiereIn3Days,
            // keeping the current concert and broadcast ids and using the new time.
            if (currentSimulation.state != DebugDCHState.Off) {
                userPreferences.setDCHStateSimulationState(DebugDCHState.LivePremiereIn3Days, currentSimulation.concertId, currentSimulation.broadcastId, now)
            }
            // The rest happens in the callback: applySimulatedLiveConcert builds the new
            // simulation from the next live concert that liveEndedChecker supplies.
            liveEndedChecker.getNextLiveConcert { nextLiveConcert ->
                applySimulatedLiveConcert(liveConcertState, this@DebugSettingsFragment, now, nextLiveConcert)
            }
        }
    }

    private fun setupSimulationState(state: DebugDCHStateSimulation) {
        // The state is stored first, so the live-end setup or reset below and the later display
        // both see it.
        userPreferences.setDCHStateSimulationState(state)
        // States whose simulationType sets simulateLiveEnd start the live-end simulation; all
        // others reset it. Either way, the callback redisplays the state.
        if (state.state.simulationType.simulateLiveEnd) liveEndedChecker.setupLiveEndedSimulation { displaySimulationLiveEnd(this, state) }
        else liveEndedChecker.resetLiveEndedSimulation { displaySimulationReset(this, state) }
        // Removes the dashboard fragment and refreshes the bottom navigation and the widgets, so
        // they pick up the new simulated state.
        updateAccountNavigationAndUnloadDashboard()
        doWithContext { activity -> updateWidgets(activity) }
    }


    //endregion

    //region MISC

    private fun initAudioQualityShowAllButtonText(audioQualityShowAllActive: Boolean) {
        binding.debugSettingsFeatureAudioQualityShowAllButton.text = if (audioQualityShowAllActive) "Override support, show all qualities: ON" else "Override support, show all qualities: OFF"
    }

    private fun setFeatureAudioQualityShowAll(b: Boolean) {
        // Stores the value before updating the label, so the text always shows what was saved.
        userPreferences.setFeatureAudioQualityShowAllActive(b)
        initAudioQualityShowAllButtonText(b)
    }

    private fun initForceClientCountryJPButtonText(forceClientCountryJPButtonActive: Boolean) {
        binding.debugSettingsForceClientCountryJPButton.text = if (forceClientCountryJPButtonActive) "Force client country to JP: ON" else "Force client country to JP: OFF"
    }

    private fun initAlwaysPlayDolbyAtmosStreamButtonText(alwaysPlayDolbyAtmosStreamButtonActive: Boolean) {
        binding.debugSettingsDolbyAtmosTestStream.text = if (alwaysPlayDolbyAtmosStreamButtonActive) "Always play Dolby Atmos Test Stream: ON" else "Always play Dolby Atmos Test Stream: OFF"
    }

    private fun setClientCountryDisplay() {
        // Reads the country from sessionManager rather than from the override flag, so it shows
        // the value actually in effect after onForceClientCountryClicked.
        binding.debugSettingsClientCountryState.text = "Client Country: " + sessionManager.getClientCountry()
    }

    private fun updateAccountNavigationAndUnloadDashboard() {
        // Hands off to refreshAccountNavigation, which removes the dashboard fragment and asks
        // MainActivity to update its account navigation state.
        doWithContext { activity -> refreshAccountNavigation(this@DebugSettingsFragment, activity) }
    }

    private fun showSimulationPopupMenu(context: Context, view: View) {
        PopupMenu(context, view).apply {
            // Lists every DebugDCHState except the first constant, in declaration order. Each
            // item's id is the constant's ordinal, so onSimulationMenuItemSelected can index
            // values() directly. For example, the constant with ordinal 3 gets item id 3, which
            // maps back to values()[3].
            DebugDCHState.values().drop(1).forEach { state ->
                menu.add(0, state.ordinal, state.ordinal, state.title)
            }
            setOnMenuItemClickListener { menuItem -> onSimulationMenuItemSelected(this@DebugSettingsFragment, menuItem) }
            setOnDismissListener { menu -> onSimulationPopupDismissed(menu) }
        }.show()
    }

    //endregion

    //region ENDPOINT

    private fun setupEndpointOptions() {
        val fragBinding = binding
        // A debug endpoint is forced only when one is stored in preferences; null means no
        // override.
        val isServerForced = userPreferences.getDebugEndpoint() != null
        doWithContext { activity ->
            setupEndpointOptions(fragBinding, this@DebugSettingsFragment, isServerForced, activity)
        }
        // Turning off the override only makes sense while one is stored, so the button is enabled
        // only in that case.
        if (isServerForced) enableButton(binding.debugSettingsEndpointTurnOff)
        else disableButton(binding.debugSettingsEndpointTurnOff)
        // Disables the button for the active endpoint, so tapping the endpoint already in use is
        // not possible; the other buttons stay enabled.
        when (endpoint) {
            Endpoint.DEV_1 -> disableButton(binding.debugSettingsEndpointDevelopmentButton)
            Endpoint.TEST -> disableButton(binding.debugSettingsEndpointTestButton)
            Endpoint.PRODUCTION -> disableButton(binding.debugSettingsEndpointProductionButton)
        }
        // Passing null clears the stored endpoint override.
        binding.debugSettingsEndpointTurnOff.setOnClickListener { changeEndpoint(null, it) }
        binding.debugSettingsEndpointDevelopmentButton.setOnClickListener { changeEndpoint(Endpoint.DEV_1, it) }
        binding.debugSettingsEndpointTestButton.setOnClickListener { changeEndpoint(Endpoint.TEST, it) }
        binding.debugSettingsEndpointProductionButton.setOnClickListener { changeEndpoint(Endpoint.PRODUCTION, it) }
    }

    private fun changeEndpoint(endpoint: Endpoint?, view: View) {
        // Goes through restartWithEndpoint, which logs out, stores the choice and restarts the
        // app.
        doWithContext { activity ->
            restartWithEndpoint(this@DebugSettingsFragment, endpoint, view, activity)
        }
    }

    private fun setupPromoDebugSettings() {
        binding.debugSettingsResetPromoModalSeenButton.setOnClickListener { onResetPromoModalClicked(this@DebugSettingsFragment, it) }
        val promoOverrideView = binding.promoOverrideSelection
        // Ties the composition to the fragment view's lifecycle, so it is disposed in
        // onDestroyView rather than when the window detaches.
        promoOverrideView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        promoOverrideView.setContent {
            // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED.
            // The selected option always reflects the view model's single current override.
            val currentOverride = debugPromoViewModel.currentOverride.collectAsStateWithLifecycle().value
            // Each option is selected when it equals currentOverride, so at most one shows as
            // selected. Tapping an option sends its override to the view model, and the new flow
            // value then redraws the group.
            Column {
                DebugRadioButton(
                        currentOverride == PromoRepository.PromoOverride.NONE,
                        { debugPromoViewModel.setNewOverride(PromoRepository.PromoOverride.NONE) },
                        "No override"
                )
                DebugRadioButton(
                        currentOverride == PromoRepository.PromoOverride.IGNORE_BANNER_DATES,
                        { debugPromoViewModel.setNewOverride(PromoRepository.PromoOverride.IGNORE_BANNER_DATES) },
                        "Current Campaign Running \n(ignore banner_begin and banner_end)"
                )
                DebugRadioButton(
                        currentOverride == PromoRepository.PromoOverride.FORCE_DISABLED,
                        { debugPromoViewModel.setNewOverride(PromoRepository.PromoOverride.FORCE_DISABLED) },
                        "Enforce no promo active \n(ignore offers.json)"
                )
                DebugRadioButton(
                        currentOverride == PromoRepository.PromoOverride.NEW_SEASON_P1,
                        { debugPromoViewModel.setNewOverride(PromoRepository.PromoOverride.NEW_SEASON_P1) },
                        "Enforce New Season Phase 1 \n(ignore offers.json)"
                )
                DebugRadioButton(
                        currentOverride == PromoRepository.PromoOverride.NEW_SEASON_P2,
                        { debugPromoViewModel.setNewOverride(PromoRepository.PromoOverride.NEW_SEASON_P2) },
                        "New Season Phase 2 \n(ignore offers.json)"
                )
                DebugRadioButton(
                        currentOverride == PromoRepository.PromoOverride.X_MAS,
                        { debugPromoViewModel.setNewOverride(PromoRepository.PromoOverride.X_MAS) },
                        "X-Mas"
                )
                DebugRadioButton(
                        currentOverride == PromoRepository.PromoOverride.SUBSCRIPTION_INTRO,
                        { debugPromoViewModel.setNewOverride(PromoRepository.PromoOverride.SUBSCRIPTION_INTRO) },
                        "Subscription Intro"
                )
            }
        }
    }

    private fun setupWhatsNew() {
        // onResetFeaturesSeenClicked clears both the displayed-features record and the supported
        // set in featurePromoManager.
        binding.debugSettingsResetFeaturesSeenButton.setOnClickListener {
            onResetFeaturesSeenClicked(this@DebugSettingsFragment, it)
        }
    }

    //endregion

    @Suppress("LABEL_NAME_CLASH")
    private fun setupDebugUserUi(): ComposeView {
        val compose = binding
        compose.debugSettingsUserStates.visibility = View.VISIBLE
        // Asks the view model to load the stored login state before the composition starts
        // collecting it.
        debugUserLoginViewModel.readUserState()
        val userLogin = binding.debugUserLogin
        userLogin.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        userLogin.setContent {
            // Unlike the promo section, this uses collectAsState, which collects for as long as
            // the composition exists, whatever the lifecycle state.
            val debugLoginState by debugUserLoginViewModel.debugLoginState.collectAsState()
            // Animates between the login UI variants each time the user state changes.
            AnimatedContent(targetState = debugLoginState, label = "debug user login") { userState ->
                DebugUserLoginComposable(
                        userState,
                        { user, password -> debugUserLoginViewModel.loginUser(user, password, userLogin.context) },
                        { debugUserLoginViewModel.logout(userLogin.context) }
                )
            }
        }
        // attachStuff ignores the returned view; it is available only for callers that want the
        // ComposeView.
        return userLogin
    }

    private fun updateWidgets(activity: BaseActivity) {
        // Passes the application context to the widget update, not the activity.
        val context = activity.applicationContext
        WidgetProvider.triggerUpdateAllWidgets(context)
    }

    //region GEO BLOCKING

    private fun setupGeoBlocking() {
        // Reads the override flag once to set the button text; the click handler toggles it from
        // then on.
        val forceClientCountryJPButtonActive = userPreferences.isClientCountryOverrideActive
        initForceClientCountryJPButtonText(forceClientCountryJPButtonActive)
        setClientCountryDisplay()
        binding.debugSettingsForceClientCountryJPButton.setOnClickListener {
            onForceClientCountryClicked(this@DebugSettingsFragment, it)
        }
    }

    private fun setupFeatureToggles() {
        // The label starts from the stored flag, and onAudioQualityShowAllClicked flips it from
        // the stored value on each tap.
        initAudioQualityShowAllButtonText(userPreferences.isFeatureAudioQualityShowAllActive)
        binding.debugSettingsFeatureAudioQualityShowAllButton.setOnClickListener {
            onAudioQualityShowAllClicked(this@DebugSettingsFragment, it)
        }
    }

    //endregion

    private fun setupPlaybackHistoryOptions() {
        val playbackHistoryView = binding.playbackHistorySettings
        playbackHistoryView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        playbackHistoryView.setContent {
            // Loaded from preferences only when the composable first enters composition. Both the
            // preference and this local state are then updated on each toggle, so the switch
            // redraws without reading the preference again.
            var fastRefresh by remember { mutableStateOf(userPreferences.isFastPlaybackHistoryRefreshSet) }
            Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text("Set quick playback history updates", color = Color.White, fontSize = 16.sp)
                    Text("Will fetch playback history every 30s", color = colorResource(R.color.color_grey_light))
                }
                Switch(
                        checked = fastRefresh,
                        onCheckedChange = {
                            userPreferences.setFastHistoryRefresh(it)
                            fastRefresh = it
                        },
                        thumbContent = if (fastRefresh) {
                            {
                                Icon(
                                        imageVector = Icons.Filled.Check,
                                        contentDescription = null,
                                        modifier = Modifier.size(SwitchDefaults.IconSize)
                                )
                            }
                        } else null,
                        colors = SwitchDefaults.colors(checkedTrackColor = colorResource(R.color.dch_color_golden))
                )
            }
        }
    }

    private fun setupPushNotificationOptions() {
        val pushNotificationsView = binding.pushNotificationSettings
        pushNotificationsView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        pushNotificationsView.setContent {
            // Same pattern as the playback-history switch: the initial value comes from
            // preferences, and each toggle writes both the preference and the local state.
            var showSilent by remember { mutableStateOf(userPreferences.showSilentPushNotifications()) }
            Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text("Show Silent Push Notifications", color = Color.White, fontSize = 16.sp)
                    Text("Check permissions before testing", color = colorResource(R.color.color_grey_light))
                }
                Switch(
                        checked = showSilent,
                        onCheckedChange = {
                            userPreferences.setShowSilentPushNotifications(it)
                            showSilent = it
                        },
                        thumbContent = if (showSilent) {
                            {
                                Icon(
                                        imageVector = Icons.Filled.Check,
                                        contentDescription = null,
                                        modifier = Modifier.size(SwitchDefaults.IconSize)
                                )
                            }
                        } else null,
                        colors = SwitchDefaults.colors(checkedTrackColor = colorResource(R.color.dch_color_golden))
                )
            }
        }
    }

    private fun unloadDashboardFragment(activity: BaseActivity) {
        // Does nothing if no fragment is tagged "dashboard-fragment". commit() schedules the
        // removal rather than running it at once.
        activity.supportFragmentManager.findFragmentByTag("dashboard-fragment")?.let {
            activity.supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    /**
     * The handlers take the fragment as an explicit argument. Because they sit in the same class's
     * companion, they can call the fragment's private members.
     */
    companion object {
        @JvmStatic
        fun setupDCHStatesOptions(fragBinding: FragmentSettingsDebugBinding, fragment: DebugSettingsFragment, activity: BaseActivity) {
            // The popup is anchored to the tapped button and uses the activity as its context.
            fragBinding.debugSettingsDCHStateSimulateButton.setOnClickListener { view ->
                fragment.showSimulationPopupMenu(activity, view)
            }
        }

        @JvmStatic
        fun refreshAccountNavigation(fragment: DebugSettingsFragment, activity: BaseActivity) {
            // Removes the dashboard before refreshing the navigation. The cast needs the fragment
            // to be hosted in MainActivity.
            fragment.unloadDashboardFragment(activity)
            (fragment.activity as MainActivity).updateAccountBottomNavigationState()
        }

        @JvmStatic
        fun restartWithEndpoint(
                fragment: DebugSettingsFragment,
                heading: Endpoint?,
                view: View,
                activity: BaseActivity
        ) {
            // Logs out before storing the new endpoint key. A null endpoint stores null, which
            // clears the override, and then the app restarts from the given view.
            fragment.sessionManager.logout(activity, true, false)
            fragment.userPreferences.setDebugEndpoint(heading?.key)
            activity.restartApp(view)
        }

        @JvmStatic
        fun setupEndpointOptions(
                fragBinding: FragmentSettingsDebugBinding,
                fragment: DebugSettingsFragment,
                updateServerActive: Boolean,
                activity: BaseActivity
        ) {
            // Shows the v2 base URL and the endpoint's name, with the forced flag computed in
            // setupEndpointOptions.
            fragBinding.debugSettingsCurrentEndpoint.text = SpannableTextHelper.createSimpleTwoPartHighlight(activity, "Current endpoint (v2): ", fragment.endpoint.baseUrlV2)
            fragBinding.debugSettingsCurrentEndpointMeta.text = SpannableTextHelper.createSimpleTwoPartHighlight(activity, "Endpoint info: ", "${fragment.endpoint.name} - forced: $updateServerActive")
        }

        @JvmStatic
        fun displaySimulationLiveEnd(fragment: DebugSettingsFragment, state: DebugDCHStateSimulation){
            // Both live-end callbacks only refresh the display from the simulation that was just
            // stored.
            fragment.displayDCHStateSimulation(state)
        }

        @JvmStatic
        fun displaySimulationReset(fragment: DebugSettingsFragment, state: DebugDCHStateSimulation){
            fragment.displayDCHStateSimulation(state)
        }

        @JvmStatic
        fun onSimulationMenuItemSelected(fragment: DebugSettingsFragment, menuItem: MenuItem): Boolean {
            val log = "DCH live state simulation popup Item ${menuItem.itemId} ${menuItem.title} selected"
            Log.d(log)
            // The item id is the enum ordinal set in showSimulationPopupMenu, so values() with
            // that index gives back the chosen state.
            fragment.forceDCHState(DebugDCHState.values()[menuItem.itemId])
            // Returning true marks the click as handled.
            return true
        }

        @JvmStatic
        fun onSimulationPopupDismissed(menu: PopupMenu) {
            Log.d("DCH live state simulation popup menu dismissed")
        }

        @JvmStatic
        fun applySimulatedLiveConcert(
                liveConcertState: DebugDCHState,
                fragment: DebugSettingsFragment,
                now: Long,
            nextLiveConcert: DCHListItem
        ) {
                // If the concert has more broadcasts than the state's broadcastIndex, the id of
                // the broadcast from liveConcertStatus is used; otherwise a synthetic id is built.
                // For example, index 2 with two broadcasts gives "simulated-2". The !! throws if
                // the concert has no live status.
                val index = liveConcertState.broadcastIndex
                val broadcast = nextLiveConcert.liveConcertStatus()!!.broadcast
                val broadcastId = if(nextLiveConcert.allBroadcasts().size > index) broadcast.broadcastId else "simulated-$index"
            // The final argument is whatever setLiveBroadcastEndedForSimulation returns for the
            // concert's broadcasts and the index, so preferences are written while the simulation
            // is being built.
            fragment.setupSimulationState(
                    DebugDCHStateSimulation(liveConcertState, nextLiveConcert.id, broadcastId, now, fragment.userPreferences.setLiveBroadcastEndedForSimulation(nextLiveConcert.allBroadcasts(), index))
            )
        }

        @JvmStatic
        fun displayDCHStateSimulation(
                state: DebugDCHState,
                fragment: DebugSettingsFragment,
                fragBinding: FragmentSettingsDebugBinding,
                simulation: DebugDCHStateSimulation,
                activity: BaseActivity
        ) {
            // Live-end states add either the broadcast whose end is being simulated or a hint to
            // set the state again once no end is pending.
            val title =  when {
                state.simulationType.simulateLiveEnd -> {
                    val currentSimulatedEndBroadcastId = fragment.liveEndedChecker.simulateLiveBroadcastEndId()
                    if (currentSimulatedEndBroadcastId != null) "${state.title}, simulate live end for broadcast $currentSimulatedEndBroadcastId in 30s" else "${state.title}, live stream running, unset/set again for next live broadcast"
                }
                else -> state.title
            }
            fragBinding.debugSettingsDCHStateSimulation.text = SpannableTextHelper.createSimpleTwoPartHighlight(activity, "Simulated state: ", title)
            // Off shows a dash, LivePremiereIn3Days shows only the concert id, and every other
            // state shows the concert and broadcast ids joined by " : ".
            fragBinding.debugSettingsDCHStateNextLiveConcertId.text = when (state) {
                DebugDCHState.Off -> "Simulated live concert: -"
                DebugDCHState.LivePremiereIn3Days -> SpannableTextHelper.createSimpleTwoPartHighlight(activity, "Simulated live concert: ", simulation.concertId)
                else -> SpannableTextHelper.createSimpleTwoPartHighlight(activity, "Simulated live broadcast: ", "${simulation.concertId} : ${simulation.broadcastId}")
            }
            // The start time is shown only for active simulations, formatted from the stored
            // milliseconds.
            fragBinding.debugSettingsDCHStateSimulationStart.text = if (state == DebugDCHState.Off) "Simulation start: -" else SpannableTextHelper.createSimpleTwoPartHighlight(activity, "Simulation start: ", fragment.dateTimeFormat.formatDateTimeSystemFull(Date(simulation.simulationStart)))
        }

        @JvmStatic
        fun onAudioQualityShowAllClicked(fragment: DebugSettingsFragment, view: View) {
            // Flips the stored value rather than the button text, so repeated taps alternate ON
            // and OFF.
            fragment.setFeatureAudioQualityShowAll(!fragment.userPreferences.isFeatureAudioQualityShowAllActive)
            fragment.updateAccountNavigationAndUnloadDashboard()
            // Called after the toggle, so feature support is re-evaluated with the new audio
            // quality setting.
            fragment.featurePromoManager.resetSupported()
        }

        @JvmStatic
        fun onForceClientCountryClicked(fragment: DebugSettingsFragment, view: View) {
            val forceClientCountryJPButtonActive = fragment.userPreferences.isClientCountryOverrideActive
            // Toggles between no override (null) and "JP", using the flag that was read before the
            // write.
            fragment.userPreferences.setClientCountryOverride(if (forceClientCountryJPButtonActive) null else "JP")
            fragment.initForceClientCountryJPButtonText(!forceClientCountryJPButtonActive)
            fragment.setClientCountryDisplay()
            fragment.updateAccountNavigationAndUnloadDashboard()
        }

        @JvmStatic
        fun onDolbyAtmosToggleClicked(fragment: DebugSettingsFragment, view: View) {
            // The new value is the negation of the stored one, and both the preference and the
            // button label use it.
            val alwaysPlayDolbyAtmosStreamButtonActive = !fragment.userPreferences.isDolbyAtmosStreamOverrideActive
            fragment.userPreferences.setDolbyAtmosStreamOverrideActive(alwaysPlayDolbyAtmosStreamButtonActive)
            fragment.initAlwaysPlayDolbyAtmosStreamButtonText(alwaysPlayDolbyAtmosStreamButtonActive)
            fragment.updateAccountNavigationAndUnloadDashboard()
        }

        @JvmStatic
        fun onResetOnboardingClicked(fragment: DebugSettingsFragment, view: View) {
            // Clears the sign-in logging state and logs out the debug user before the onboarding
            // keys are removed.
            SignInLoggingStateHolder.reset()
            fragment.debugUserLoginViewModel.logout(fragment.requireContext())
            // commit() writes synchronously, so the keys are gone before the app restarts a few
            // lines later.
            fragment.sharedPreferences.edit()
                    .remove("onboard.dismissed.complete")
                    .remove("onboard.step.persist")
                    .remove("onboard.step.persist.time")
                    .commit()
            // Marks the next start as a first launch, and then the restart shows onboarding from
            // scratch.
            fragment.appLaunchRepo.forceFirstLaunch()
            fragment.doWithContext { activity -> activity.restartApp() }
        }

        @JvmStatic
        fun onCopyDeviceArnClicked(fragment: DebugSettingsFragment, view: View) {
            // Copies the stored SNS device endpoint ARN as plain text. If the clipboard service is
            // unavailable, nothing happens.
            val deviceArn = fragment.userPreferences.snsSubscriptionConfig().deviceEndpointArn
            ContextCompat.getSystemService(fragment.requireContext(), ClipboardManager::class.java)
                    ?.setPrimaryClip(ClipData.newPlainText("SNS Device ARN", deviceArn))
        }

        @JvmStatic
        fun onResetPromoModalClicked(fragment: DebugSettingsFragment, view: View) {
            // Only clears the record that the promo UI was seen; the selected override stays as it
            // is.
            fragment.debugPromoViewModel.resetPromoUiSeen()
        }

        @JvmStatic
        fun onResetFeaturesSeenClicked(fragment: DebugSettingsFragment, view: View) {
            // Clears the displayed-features record and resets the supported set, so the what's-new
            // items can show again.
            fragment.featurePromoManager.resetFeaturesDisplayed()
            fragment.featurePromoManager.resetSupported()
        }
    }

    // The two composables live in decompiled Java, which takes the composer itself.
    @Composable
    private fun DebugRadioButton(selected: Boolean, onCheckedChange: () -> Unit, label: String) =
        DebugComposablesKt.DebugRadioButton(selected, onCheckedChange, label, true, currentComposer, 0, 0)

    /**
     * Same forwarding pattern as DebugRadioButton: the user state and both callbacks pass through
     * unchanged, with the current composer and a zero flag argument added.
     */
    @Composable
    private fun DebugUserLoginComposable(userState: LoginDebugUserViewModel.UserState, onLogin: (String, String) -> Unit, onLogout: () -> Unit) =
        DebugSettingsComposablesKt.DebugUserLoginComposable(userState, onLogin, onLogout, currentComposer, 0)
}
