/*
 * Awaits the first value of the activity's failed-downloads check flow and emits it to this
 * collector.
 */
package com.dalladex.base

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

private suspend fun FlowCollector<Any?>.emitFailedDownloadsCheck(activity: BaseActivity) {
    val result: Any = activity.checkFailedDownloadsOrShowAlert().first()
    emit(result)
}
