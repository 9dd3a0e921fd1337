/*
 * Wraps the Adjust SDK so that event tracking and attribution reads are gated by one enabled flag.
 * When init is called with tracking enabled, it configures the SDK, caches each attribution change
 * and forwards that attribution's campaign to the caller's listener, and hooks activity resume and
 * pause into the SDK. After that, the getters read the cached attribution, the track methods send
 * fixed event tokens, and setEnabled changes both the flag and the SDK's own state.
 */
package com.dalladex.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.dalladex.util.Log
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class DefaultAdjustTracker @Inject constructor() : AdjustTracker {

    companion object {
        private const val TOKEN_REGISTERED: String = "b94vb1"
        private const val TOKEN_LOGIN: String = "iji4k7"

        /**
         * Caches the new attribution first, then hands its campaign, which may be null, to the
         * listener.
         */
        private fun handleAttribution(
            tracker: DefaultAdjustTracker,
            campaignListener: (String?) -> Unit,
            cachedAttribution: AdjustAttribution,
        ) {
            tracker.cachedAttribution = cachedAttribution
            campaignListener(cachedAttribution.campaign)
        }
    }

    /**
     * Volatile so that writes from init, setEnabled or SDK callbacks are visible to readers on any
     * thread.
     */
    @Volatile
    private var isEnabled: Boolean = false

    /**
     * Stays null until the SDK reports an attribution, and is kept after tracking is disabled,
     * although the getters then hide it.
     */
    @Volatile
    private var cachedAttribution: AdjustAttribution? = null

    /**
     * Forwards only resume and pause to the SDK and ignores every other lifecycle event.
     */
    private val activityLifeCycleListener: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                Adjust.onResume()
            }

            override fun onActivityPaused(activity: Activity) {
                Adjust.onPause()
            }

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        }

    /**
     * Returns null while disabled even if an attribution was cached earlier, and while enabled it
     * is null until the first attribution arrives.
     */
    override fun getCampaignOrNull(): String? {
        return if (isEnabled) {
            cachedAttribution?.campaign
        } else {
            null
        }
    }

    override fun getNetworkOrNull(): String? {
        return if (isEnabled) {
            cachedAttribution?.network
        } else {
            null
        }
    }

    override fun ifEnabledTrackRegistered() {
        if (isEnabled) {
            Log.d("trackRegistered() called")
            Adjust.trackEvent(AdjustEvent(TOKEN_REGISTERED))
        } else {
            Log.d("Adjust tracking is disabled, trackRegistered() not called")
        }
    }

    override fun ifEnabledTrackLogin() {
        if (isEnabled) {
            Log.d("trackLogin() called")
            Adjust.trackEvent(AdjustEvent(TOKEN_LOGIN))
        } else {
            Log.d("Adjust tracking is disabled, trackLogin() not called")
        }
    }

    override fun init(application: Application, isEnabled: Boolean, campaignListener: (String?) -> Unit) {
        Log.i("Startup with Adjust " + (if (isEnabled) "ENABLED" else "DISABLED"))
        if (isEnabled) {
            val config: AdjustConfig =
                AdjustConfig(application, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)
            config.setOnAttributionChangedListener { attribution ->
                handleAttribution(this, campaignListener, attribution)
            }
            Adjust.initSdk(config)
            // The lifecycle hooks and the attribution listener are installed only when init runs
            // enabled.
            application.registerActivityLifecycleCallbacks(activityLifeCycleListener)
        }
        // The flag is set after SDK setup, and then enable or disable brings the SDK's own state
        // in line with it.
        this.isEnabled = isEnabled
        if (isEnabled) {
            Adjust.enable()
        } else {
            Adjust.disable()
        }
    }

    /**
     * Bridges the SDK callback into a suspend call; withTimeout throws
     * TimeoutCancellationException if no id arrives within 20 seconds.
     */
    override suspend fun getAdId(): String? {
        return withTimeout(20.seconds) {
            suspendCancellableCoroutine { continuation ->
                Adjust.getAdid { id -> continuation.resume(id) }
            }
        }
    }

    override fun isEnabled(): Boolean {
        return isEnabled
    }

    /**
     * Changes only the flag and the SDK state, so a tracker that started disabled still lacks the
     * setup that init skipped.
     */
    override fun setEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        if (isEnabled) {
            Adjust.enable()
        } else {
            Adjust.disable()
        }
    }
}
