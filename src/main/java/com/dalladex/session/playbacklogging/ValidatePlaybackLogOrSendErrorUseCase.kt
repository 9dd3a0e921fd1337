/*
 * Validation contract whose plain-number overload wraps both arguments and forwards, e.g.
 * invoke(id, 30, 600) becomes invoke(id, Seconds(30), Seconds(600)), so implementers provide only
 * the Seconds version.
 */
package com.dalladex.session.playbacklogging

/** Whether a playback position fits the item's duration; an invalid one is reported as an error log. */
interface ValidatePlaybackLogOrSendErrorUseCase {
    suspend operator fun invoke(productId: String, playbackPosition: Seconds, totalItemDuration: Seconds): Boolean

    /** The same check on plain seconds: the position as limit, the item's duration. */
    suspend operator fun invoke(productId: String, limit: Long, duration: Long): Boolean =
        invoke(productId, Seconds(limit), Seconds(duration))
}
