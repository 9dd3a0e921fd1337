/*
 * Concert lifecycle stages; isLiveNow is true only for CONCERT_HALL_OPEN and LIVE.
 */
package com.dalladex.model.item

enum class ConcertStatus(val isLiveNow: Boolean) {
    FUTURE(false),
    CONCERT_HALL_OPEN(true),
    LIVE(true),
    PAST(false)
}
