/*
 * Resets the process-wide lifecycle owner, which outlives each Robolectric test in one JVM, just
 * before a new application is set up. A registry that has left INITIALIZED first gets a fresh,
 * empty observer map, so the earlier application's observers hear nothing more. It is then stepped
 * down to CREATED. Finally the owner's counters and flags are set to the values they hold when no
 * activity is running.
 */
package com.dalladex.testing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each test's application is made (a Robolectric plugin, META-INF/services): androidx's ProcessLifecycleOwner is
 * one a JVM and kept the earlier test's state (resumed) and observers, so that a later application's process observer
 * got its onResume as the application was made, before any activity, and never a pause. It goes back to "created"
 * with no observer and no activity started or resumed; AppRun.start attaches it to the new application.
 */
class ProcessLifecycleReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val owner = ProcessLifecycleOwner.get()
        val registry = owner.lifecycle as LifecycleRegistry
        // A registry still in INITIALIZED has never been driven, so there is nothing to undo.
        if (registry.currentState == Lifecycle.State.INITIALIZED) return
        fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
        // A new instance of the field's own declared type replaces the map before ON_STOP is sent,
        // so the old observers get no stop event.
        field(LifecycleRegistry::class.java, "observerMap").run { set(registry, type.getDeclaredConstructor().newInstance()) }
        // From RESUMED, ON_STOP moves the registry down to CREATED.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        for (name in listOf("startedCounter", "resumedCounter")) field(owner.javaClass, name).setInt(owner, 0)
        // With both counters at zero and both flags true, the owner dispatches ON_START and
        // ON_RESUME again when the next activity starts and resumes.
        for (name in listOf("pauseSent", "stopSent")) field(owner.javaClass, name).setBoolean(owner, true)
    }
}
