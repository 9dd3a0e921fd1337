package com.dalladex.video

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

/** Runs [block] and cancels it if it takes longer than 30 seconds. */
internal suspend fun <T> runWithTimeout(block: suspend CoroutineScope.() -> T) =
    withTimeout(30.seconds) { block() }
