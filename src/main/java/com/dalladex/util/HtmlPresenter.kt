/*
 * Converts catalogue HTML into Spanned text for views, in a chain of steps.
 * fromHtmlWithColoredHighlight first turns bracketed parts into markup in the em colour. The
 * language-aware fromHtml then strips the Asian highlight tags, and the plain fromHtml parses the
 * result. Colour strings are read from colour resources through ContextCompat, so they follow the
 * context's configuration.
 */
package com.dalladex.util

import android.content.Context
import android.text.Html
import android.text.Spanned
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dalladex.R
import com.dalladex.api.Language

/** Turns the HTML of the catalogue's texts into text for views. */
object HtmlPresenter {

    /**
     * A null input is parsed as the empty string, so callers get a Spanned, possibly empty,
     * instead of a null. Legacy mode separates block elements with blank lines.
     */
    @JvmStatic
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    /** Asian-language texts lose their emphasis tags first (BracketsToHtmlConverter). */
    @JvmStatic
    fun fromHtml(language: Language, html: String?): Spanned =
        fromHtml(BracketsToHtmlConverter.dropAsianHighlightTags(language, html ?: ""))

    /** Bracketed parts of the text are shown emphasised in the em colour. */
    @JvmStatic
    fun fromHtmlWithColoredHighlight(context: Context, language: Language, text: String?): Spanned =
        fromHtml(language, BracketsToHtmlConverter.convertWithEmColor(text ?: "", getEmColorString(context)))

    /** The colour as six hex digits without '#', e.g. "9e9e9e". */
    @JvmStatic
    fun getHtmlColorString(context: Context, @ColorRes colorRes: Int): String =
        String.format("%06x", ContextCompat.getColor(context, colorRes) and 0xffffff)

    /**
     * The colour is read anew on every fromHtmlWithColoredHighlight call. getHtmlColorString masks
     * off the alpha byte and pads to six digits, so 0xFF00FF00 becomes "00ff00".
     */
    @JvmStatic
    fun getEmColorString(context: Context): String = getHtmlColorString(context, R.color.color_grey_medium)
}
