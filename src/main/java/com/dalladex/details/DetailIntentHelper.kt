/*
 * Builds and launches Android share and calendar intents for catalogue items. Each share method
 * composes a plain-text message from a title, some descriptive text and a share URL with UTM
 * tracking parameters appended. It sets the subject through shareSubject and starts an ACTION_SEND
 * chooser from the given activity. The two buildUtm overloads pick a campaign name per item type
 * and prefix it with the common UTM query string. Calendar support is split into
 * createCalendarIntent, which only builds an insert intent, and openCalendarIntent, which wraps
 * that intent in a chooser and starts it.
 */
package com.dalladex.details

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract

import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.browse.BrowseType
import com.dalladex.model.item.Artist
import com.dalladex.model.item.BrowseItem
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.LiveBroadcast
import com.dalladex.model.item.TopicItem
import com.dalladex.util.BracketsToHtmlConverter
import com.dalladex.util.DCHDateTimeFormat


object DetailIntentHelper {

    /**
     * Starts with "?" and ends with "utm_campaign=", so it is appended as the start of the URL's
     * query, and a campaign name concatenated right after it completes the last parameter.
     */
    private const val BASE_UTM_PARAMETERS = "?utm_medium=sharebutton&utm_source=dch_android&utm_campaign="

    /**
     * Artist, for example, yields BASE_UTM_PARAMETERS + "share_artist".
     */
    private fun buildUtm(item: BrowseItem): String? {
        // Used as an expression, this when has to cover every BrowseItem.ItemType, so each browse
        // item type gets a campaign name.
        return when(item.type) {
            BrowseItem.ItemType.Artist -> "share_artist"
            BrowseItem.ItemType.Category -> "share_category"
            BrowseItem.ItemType.Season -> "share_season_all_concerts"
            BrowseItem.ItemType.Period -> "share_period"
            BrowseItem.ItemType.StaticTopicItem -> "share_musikfest"
        }?.let {
            BASE_UTM_PARAMETERS + it
        }
    }

    /**
     * Archive and post-production concerts share the "share_vod_concert" campaign.
     */
    private fun buildUtm(item: DCHItem): String? {
        return when(item.itemType) {
            DCHItem.ItemType.LiveConcert -> "share_live_concert"
            DCHItem.ItemType.ArchiveConcert -> "share_vod_concert"
            DCHItem.ItemType.PostProductionConcert -> "share_vod_concert"
            DCHItem.ItemType.Interview -> "share_interview"
            DCHItem.ItemType.Film -> "share_film"
            DCHItem.ItemType.Playlist -> "share_playlist"
            DCHItem.ItemType.Work -> "share_work"
        }?.let {
            BASE_UTM_PARAMETERS + it
        }
    }

    // keeps "7-" / "7 " from being broken apart at the line end
    private fun makeNonBreakingHyphens(text: String, language: Language): String = when(language) {
        // Every occurrence is replaced: English and German swap the ASCII hyphen after " 7" for
        // U+2011 non-breaking hyphen, Spanish swaps the space after " 7 " for U+00A0 no-break
        // space, and any other language is returned as is.
        Language.English, Language.German -> text.replace(" 7-" ," 7\u2011")
        Language.Spanish -> text.replace(" 7 " ," 7\u00A0")
        else -> text
    }

    // the shared text is composed here: title, date, description and link
    fun openShareItemIntent(activity: BaseActivity, dateTimeFormat: DCHDateTimeFormat, language: Language, item: DCHItem) {
        // addTime = true asks the formatter to include the time as well as the date.
        val concertDate = dateTimeFormat.format(item, addTime = true)
        val title = item.titleClean
        // Despite its name, this holds the short description; a missing one becomes "", which
        // still leaves its blank paragraph in the text.
        val link = item.shortDescriptionClean ?: ""
        val concertUtm = buildUtm(item)

        // The share URL is followed directly by
        // "?utm_medium=sharebutton&utm_source=dch_android&utm_campaign=share_live_concert" for a
        // live concert.
        val url = item.shareUrl(language) + concertUtm

        val subject = shareSubject(activity, title)
        // Paragraphs are separated by blank lines, e.g. "Title\n\n<date>\n\n<short
        // description>\n\n<url>".
        val text = "$title\n\n$concertDate\n\n$link\n\n$url"
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_SUBJECT, subject)
        share.putExtra(Intent.EXTRA_TEXT, text)

        // A null chooser title leaves the heading to the system chooser.
        activity.startActivity(Intent.createChooser(share, null))
    }

    fun openShareNewSeasonPromoIntent(activity: BaseActivity) {
        // All texts come from getRailsString, so they follow whatever language the activity
        // resolves strings in.
        val headLine = activity.getRailsString(R.string.DCH_offer_new_season_modal_start_headline)
        val description = activity.getRailsString(R.string.DCH_offer_new_season_modal_start_description)
            .let {
                makeNonBreakingHyphens(it, activity.language)
            }
        val shareUrl = activity.getRailsString(R.string.DCH_offer_new_season_share_url)
        val utmCode = "newseason26p1"
        val url = "https://$shareUrl${BASE_UTM_PARAMETERS}${utmCode}"

        val text = "$headLine\n\n$description\n\n${url}"

        val subject = activity.getRailsString(R.string.DCH_offer_new_season_modal_recommend_email_subject)
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_SUBJECT, subject)
        share.putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(share, null))
    }

    /**
     * typeOverride is only forwarded to shareUrl; the UTM campaign still follows item.type.
     */
    fun openShareBrowseItemIntent(activity: BaseActivity, language: Language, item: BrowseItem, typeOverride: BrowseType? = null) {

        val title = item.name
        // Only Artist and TopicItem carry a description here; for any other item, and for a blank
        // description, the text is just title and URL.
        val description =
            when (item) {
                is Artist -> item.biographyIntroduction
                is TopicItem -> item.description
                else -> null
            }
        val utm = buildUtm(item)

        val url = item.shareUrl(language, typeOverride) + utm

        val subject = shareSubject(activity, title)
        // the full description is shared, not only a preview
        val text = if (description.isNullOrBlank()) {
            "$title\n\n$url"
        } else {
            "$title\n\n${BracketsToHtmlConverter.clean(description)}\n\n$url"
        }
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_SUBJECT, subject)
        share.putExtra(Intent.EXTRA_TEXT, text)

        activity.startActivity(Intent.createChooser(share, null))
    }

    /**
     * Example: with application name "App" and title "Mahler 5", the subject is "App – Mahler 5",
     * joined by a spaced en dash.
     */
    private fun shareSubject(activity: BaseActivity, title: String) = activity.getRailsString(R.string.DCH_application_name) + " – " + title

    fun createCalendarIntent(concert: ConcertItemLive, startTime: LiveBroadcast, language: Language): Intent {

        // ACTION_INSERT on Events.CONTENT_URI asks a calendar app to prefill a new event; the
        // share URL is used as the event location, and the begin and end extras take the
        // broadcast's start and end dates as epoch milliseconds.
        return Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, concert.titleClean)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, concert.shareUrl(language))
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime.startDate.time)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, startTime.endDate.time)
    }

    fun openCalendarIntent(context: Context, concert: ConcertItemLive, startTime: LiveBroadcast, language: Language) {
        // Takes a plain Context rather than a BaseActivity, since building and starting the
        // calendar intent needs no activity-specific strings.
        val intent = createCalendarIntent(concert, startTime, language)
        context.startActivity(Intent.createChooser(intent, null))
    }

}
