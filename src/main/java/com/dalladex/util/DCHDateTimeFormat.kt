/*
 * Builds display date strings for concert, film, list and search items in one language and time
 * zone, using formatting helpers inherited from DCHDateTimeFormatBase. The public format overloads
 * choose a path by item kind and broadcast status. Each path then ends in formatConcertDate,
 * formatBroadcastStartDate, formatYear or formatDate. Live items whose status is PostProduction
 * show a plain date instead of their broadcast start.
 */
package com.dalladex.util

import com.dalladex.api.Language
import com.dalladex.base.ErrorTracker
import com.dalladex.model.item.BroadcastStatus
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.ConcertItemVod
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.FilmItem
import com.dalladex.model.item.LiveBroadcast
import com.dalladex.model.item.LiveConcertStatus
import com.dalladex.search.data.SearchConcert
import java.util.Date
import java.util.TimeZone

class DCHDateTimeFormat(private val language: Language, zone: TimeZone) : DCHDateTimeFormatBase(language, zone) {

    /**
     * A double date is returned only when addTime is set, endDate is non-null and formatCheck
     * differs for the two dates; otherwise only the start date is formatted, so a null endDate is
     * harmless.
     */
    private fun formatConcertDate(date: Date, endDate: Date?, addTime: Boolean): String {
        if (addTime && endDate != null && formatCheck(date) != formatCheck(endDate)) {
            return formatDoubleDate(date, endDate, language)
        }
        return formatDate(date)
    }

    /**
     * The !! calls throw NullPointerException if a film has no yearOfProduction or a live concert
     * has no liveConcertStatus; other types give an empty string when date is null.
     */
    private fun formatListItemDate(listItem: DCHListItem, addTime: Boolean): String {
        when (listItem.itemType) {
            DCHItem.ItemType.Film ->
                return formatYear(listItem.yearOfProduction!!)
            DCHItem.ItemType.LiveConcert ->
                return formatBroadcastStartDate(listItem.liveConcertStatus()!!.broadcast, addTime)
            else ->
                return listItem.date?.let { formatDate(it) } ?: ""
        }
    }

    fun format(concert: SearchConcert, addTime: Boolean = false): String {
        val liveStatus = concert.liveConcertStatus()
        Log.d("Concert $concert, status: $liveStatus")

        // Non-live concerts pass addTime false, so they always get formatDate(dateBegin), whatever
        // the caller asked for.
        if (concert.type != SearchConcert.ConcertType.LIVE) {
            return formatConcertDate(concert.dateBegin, concert.dateEnd, false)
        }

        return when (liveStatus) {
            // A live search concert without a status is reported as a non-fatal error and shows
            // its begin date instead of failing.
            null -> {
                ErrorTracker.reportNonFatalErrorMessage("Search live concert ${concert.id} has no broadcast status")
                formatDate(concert.dateBegin)
            }
            else -> when (liveStatus.status) {
                BroadcastStatus.PostProduction ->
                    formatDate(concert.dateBegin)
                else ->
                    formatBroadcastStartDate(liveStatus.broadcast, addTime)
            }
        }
    }

    fun formatBroadcastStartDate(broadcast: LiveBroadcast, addTime: Boolean): String {
        return if (addTime) {
            formatDateTimeLocalShort(broadcast.startDate)
        } else {
            formatDateTimeLocalFull(broadcast.startDate)
        }
    }

    private fun formatConcertDate(vodItem: ConcertItemVod, addTime: Boolean): String {
        return formatConcertDate(vodItem.date, vodItem.endDate, addTime)
    }

    fun format(liveItem: ConcertItemLive, liveStatus: LiveConcertStatus, addTime: Boolean = false): String {
        return when (liveStatus.status) {
            BroadcastStatus.PostProduction ->
                formatDate(liveItem.date)
            else ->
                formatBroadcastStartDate(liveStatus.broadcast, addTime)
        }
    }

    fun format(item: DCHItem, addTime: Boolean = false, addTimeToVod: Boolean = false): String {
        // The first matching branch wins; vod concerts receive addTime, while live and list items
        // receive addTimeToVod.
        return when (item) {
            is ConcertItemVod ->
                formatConcertDate(item, addTime)
            is ConcertItemLive ->
                format(item, item.liveConcertStatus(), addTimeToVod)
            is FilmItem ->
                formatYear(item.yearOfProduction)
            is DCHListItem ->
                formatListItemDate(item, addTimeToVod)
            else ->
                item.date?.let { formatDate(it) } ?: ""
        }
    }
}
