/*
 * Feeds link strings through DeepLinkItem.parse and compares each result by equality with an
 * expected item. Each case therefore checks the subtype chosen and every value it carries: id,
 * item type, browse type, browse link type or ref. A null result means the link is not handled.
 */
package com.dalladex.intro

import android.net.Uri
import com.dalladex.browse.BrowseType
import com.dalladex.model.item.BrowseItem
import com.dalladex.model.item.DCHItem
import com.dalladex.util.AppLinkType
import com.dalladex.util.BrowseLinkType
import com.dalladex.util.DeepLinkAppItem
import com.dalladex.util.DeepLinkBrowseDetailItem
import com.dalladex.util.DeepLinkBrowseItem
import com.dalladex.util.DeepLinkConfirmEmailItem
import com.dalladex.util.DeepLinkDetailItem
import com.dalladex.util.DeepLinkItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How a web or app link is read: detail item, browse item, browse list, app section, e-mail confirmation, or nothing. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkItemTest {

    /**
     * Wraps Uri.parse, so each assertion can give its link as a plain string.
     */
    private fun parse(link: String): DeepLinkItem? = DeepLinkItem.parse(Uri.parse(link))

    @Test
    fun linksNameTheirScreen() {
        // /<lang>/<type>/<id>: every concert reads as an archive concert; the ref is kept
        assertEquals(DeepLinkDetailItem("5001", DCHItem.ItemType.ArchiveConcert), parse("https://www.dalladex.com/en/concert/5001"))
        // The dch_ref query value becomes the item's third argument. The link compares equal only
        // to an item built with "push" there.
        assertEquals(DeepLinkDetailItem("6001", DCHItem.ItemType.Film, "push"), parse("https://www.dalladex.com/de/film/6001?dch_ref=push"))
        // android-app links carry the scheme and host as leading segments; the language is optional
        assertEquals(DeepLinkDetailItem("7001", DCHItem.ItemType.Interview), parse("android-app://com.dalladex/https/www.dalladex.com/interview/7001"))
        // a browse item, with the browse type as third part or as fragment
        assertEquals(DeepLinkBrowseDetailItem("1001", BrowseItem.ItemType.Artist), parse("https://www.dalladex.com/en/artist/1001"))
        // The fragment "film" is expected to set BrowseType.FilmsArchive as the third argument.
        assertEquals(DeepLinkBrowseDetailItem("2003", BrowseItem.ItemType.Category, BrowseType.FilmsArchive),
            parse("https://www.dalladex.com/en/category/2003#film"))
        // browse lists: the two-part name wins over the first part
        assertEquals(DeepLinkBrowseItem(BrowseLinkType.FilmParticipants), parse("https://www.dalladex.com/en/films/participants"))
        // The path resolves without a language segment, and the fragment "top" becomes the browse
        // item's second argument.
        assertEquals(DeepLinkBrowseItem(BrowseLinkType.Composers, "top"), parse("https://www.dalladex.com/composers#top"))
        // app sections
        assertEquals(DeepLinkAppItem(AppLinkType.Favorites), parse("https://www.dalladex.com/en/favorites"))
        // Here "films" stands alone after the host, so it reads as the Films app section. Above,
        // "films/participants" named a browse list instead.
        assertEquals(DeepLinkAppItem(AppLinkType.Films), parse("https://www.dalladex.com/films"))
        // the e-mail confirmation needs both parts
        assertTrue(parse("https://www.dalladex.com/en/welcome/42/token") is DeepLinkConfirmEmailItem)
        // With the token segment missing, the welcome link yields null rather than a partial
        // confirmation item.
        assertNull(parse("https://www.dalladex.com/en/welcome/42"))
        // an item type without an id, or an unknown word, leads nowhere
        assertNull(parse("https://www.dalladex.com/en/concert"))
        assertNull(parse("https://www.dalladex.com/en/imprint"))
    }
}
