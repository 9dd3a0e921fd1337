/*
 * Keeps one process-wide sign-in logging state plus two flags recording whether login start and
 * registration start have already fired. A level 0 event builds a fresh state, while level 1
 * events and clearContextLevel1 only edit an existing one, so they do nothing until level 0 has
 * been reported. reset drops the state and both flags, while resetLoginStart clears only the login
 * flag.
 */
package com.dalladex.api.log

import com.dalladex.api.log.usage.SignInLoggingState
import java.util.Locale
import java.util.Objects

object SignInLoggingStateHolder {

    private var loggingState: SignInLoggingState? = null
    /**
     * JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getHasTriggeredLoginStart method below.
     */
    @get:JvmName("hasTriggeredLoginStartValue") var hasTriggeredLoginStart = false
        private set
    private var hasTriggeredRegistrationStart = false

    fun clearContextLevel1() {
        // Keeps level 0, content type and access type and drops only level 1. Does nothing while
        // no state exists.
        loggingState = loggingState?.copy(contextLevel1 = null)
    }

    fun getHasTriggeredLoginStart(): Boolean {
        return hasTriggeredLoginStart
    }

    fun getHasTriggeredRegistrationStart(): Boolean {
        return hasTriggeredRegistrationStart
    }

    fun getLoggingState(): SignInLoggingState? {
        return loggingState
    }

    fun onContextLevel0Event(
        contextLevel0: SignInContextLevel0,
        contextLevel1: String? = null,
        expiringAccess: Boolean? = null
    ) {
        // true maps to "paid" and false to "free"; a null argument leaves accessType null.
        val expiringAccessString = expiringAccess?.let { exp ->
            mapToAccessString(exp)
        }
        // Locale.ROOT keeps the lowercased name the same on every device locale.
        val screenName = contextLevel0.name.lowercase(Locale.ROOT)
        // Replaces any earlier state: level 1 starts empty and the contextLevel1 argument is
        // stored as contentType.
        loggingState = SignInLoggingState(
            contextLevel0 = Objects.requireNonNull(screenName),
            contextLevel1 = null,
            contentType = contextLevel1,
            accessType = expiringAccessString
        )
    }

    fun onContextLevel1Event(contextLevel1: SignInContextLevel11) {
        loggingState = loggingState?.copy(contextLevel1 = contextLevel1.name.lowercase(Locale.ROOT))
    }

    fun reset() {
        loggingState = null
        hasTriggeredLoginStart = false
        hasTriggeredRegistrationStart = false
    }

    fun setHasTriggeredLoginStart(hasTriggered: Boolean){
        hasTriggeredLoginStart = hasTriggered
    }

    fun setHasTriggeredRegistrationStart(hasTriggered: Boolean){
        hasTriggeredRegistrationStart = hasTriggered
    }

    fun resetLoginStart(){
        hasTriggeredLoginStart = false
    }

    private fun mapToAccessString(expiringAccess: Boolean): String =
        if (expiringAccess) "paid" else "free"
}
