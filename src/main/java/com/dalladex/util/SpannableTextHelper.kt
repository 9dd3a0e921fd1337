/*
 * Builds styled text for TextViews by finding a piece of text inside a caption and attaching a
 * span to its first occurrence: click, color, bold, underline or image. Captions usually come from
 * string resources through getRailsString. Public entry points resolve the strings, check
 * containment, and report a mismatch to the session and/or ErrorTracker. They then hand off to
 * shared private helpers that compute start and end with indexOf and attach the span only when the
 * match is in range. A missing substring never throws; the text comes back or is shown unstyled.
 * Clickable results respond to taps only once the TextView uses LinkMovementMethod, which some
 * functions set and others leave to the caller.
 */
package com.dalladex.util

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.dalladex.account.ExternalLinkLoader
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.base.R

/**
 * Holds no state; every function works only on its arguments, so calls can come in any order.
 */
object SpannableTextHelper {

    /**
     * Only the first occurrence of clickTitle gets the span, drawn in textColor without underline.
     * For example, "Read the terms" with "terms" gives start 9 and end 14. When clickTitle is
     * absent, the plain caption is shown and the movement method is left as it was.
     */
    fun setTextWithColoredClickableSpan(textView: TextView, completeCaption: String, clickTitle: String, @ColorInt textColor: Int, onClick: () -> Unit) {
        val spannableString = SpannableString(completeCaption)
        val start = completeCaption.indexOf(clickTitle, 0)
        if (start < 0) {
            textView.text = completeCaption
            return
        } else {
            val end = start + clickTitle.length
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = textColor
                    ds.isUnderlineText = false
                }
            }
            spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = spannableString
            // Without LinkMovementMethod the TextView does not dispatch taps to ClickableSpan, so
            // the span would draw but never call onClick.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Returns the text without touching any TextView, so the caller must set it and enable
     * LinkMovementMethod. A missing substring is reported here and then skipped by
     * setClickableStringSpan, which reports it again to ErrorTracker.
     */
    fun setClickableStringSpans(baseActivity: BaseActivity,
                                mainStringResource: Int,
                                firstClickableStringResource: Int,
                                secondClickableStringResource: Int?,
                                firstClickCallback: (() -> Unit),
                                secondClickCallback: (() -> Unit)?): SpannableString {
        val mainString = baseActivity.getRailsString(mainStringResource)
        val spannableMainString = SpannableString(mainString)

        val firstClickableString = baseActivity.getRailsString(firstClickableStringResource)
        val firstSpanStringExists = mainString.contains(firstClickableString)
        if (!firstSpanStringExists) {
            sendSubstringError(baseActivity, mainStringResource, firstClickableStringResource)
        }
        setClickableStringSpan(spannableMainString, mainString, firstClickableString, firstClickCallback)

        if (secondClickableStringResource != null) {
            val resolvedString = baseActivity.getRailsString(secondClickableStringResource)
            val secondSpanStringExists = mainString.contains(resolvedString)
            if (!secondSpanStringExists) {
                sendSubstringError(baseActivity, mainStringResource, secondClickableStringResource)
            }
            // secondClickCallback must be non-null whenever secondClickableStringResource is, or
            // the !! throws NullPointerException.
            setClickableStringSpan(spannableMainString, mainString, resolvedString, secondClickCallback!!)
        }

        return spannableMainString
    }

    /**
     * The third argument is the resource of whichever substring was not found, not always the
     * first one. Both resources are sent by entry name and resolved text.
     */
    private fun sendSubstringError(baseActivity: BaseActivity, mainStringResource: Int, firstClickableStringResource: Int) {
        val firstStringName = baseActivity.resources.getResourceEntryName(mainStringResource)
        val firstString = baseActivity.getRailsString(mainStringResource)

        val secondStringName = baseActivity.resources.getResourceEntryName(firstClickableStringResource)
        val secondString = baseActivity.getRailsString(firstClickableStringResource)

        baseActivity.sessionV2.sendTranslationSubstringMismatchError(firstStringName, firstString, secondStringName, secondString)
    }

    /**
     * Passing caption as its own substring makes indexOf return 0 and end equal the length, so the
     * whole caption is colored.
     */
    fun createColorString(baseActivity: BaseActivity, caption: String, colorRes: Int): SpannableString {
        return createTwoColorString(baseActivity, caption, caption, colorRes)
    }

    /**
     * The highlight is found by indexOf on the joined text, so if boldCaption already contains
     * highLightCaption, the earlier copy is colored. Only the highlight color is applied here,
     * since isBold keeps its default.
     */
    fun createSimpleTwoPartHighlight(baseActivity: BaseActivity, boldCaption: String, highLightCaption: String): SpannableString {
        return createTwoColorString(baseActivity, boldCaption + highLightCaption, highLightCaption, R.color.dch_v2_highlight_yellow)
    }

    /**
     * Example: "Hello World" with "World" gives start 6 and end 11. A missing match gives start
     * -1, which the check catches. The color is resolved before that check, so an unknown colorRes
     * throws Resources.NotFoundException even when the substring is missing.
     */
    fun createTwoColorString(baseActivity: BaseActivity, completeCaption: String, clickTitle: String, @ColorRes colorRes: Int, isBold: Boolean = false): SpannableString {
        val spannableString = SpannableString(completeCaption)
        val start = completeCaption.indexOf(clickTitle, 0)
        val end = start + clickTitle.length
        val color = ContextCompat.getColor(baseActivity, colorRes)

        if (start < 0 || end > spannableString.length) {
            ErrorTracker.reportNonFatalErrorMessage("String '$clickTitle' not found in '$completeCaption'")
        } else {
            spannableString.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (isBold) {
                spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }


    /**
     * A missing substring is reported twice: once to the session here, and once to ErrorTracker
     * inside createTwoColorString. The uncolored caption is still shown.
     */
    fun setTwoColorString(baseActivity: BaseActivity, textView: TextView, completeStringResource: Int, clickStringResource: Int, @ColorRes colorRes: Int) {
        val completeCaption = baseActivity.getRailsString(completeStringResource)
        val clickTitle = baseActivity.getRailsString(clickStringResource)
        val clickTitleExists = completeCaption.contains(clickTitle)
        if (!clickTitleExists) {
            sendSubstringError(baseActivity, completeStringResource, clickStringResource)
        }
        textView.text = createTwoColorString(baseActivity, completeCaption, clickTitle, colorRes)
    }


    /**
     * Each URLSpan from the parsed HTML is swapped for a ClickableSpan that asks onClick first. A
     * true result means the link was handled; false opens the URL in the browser.
     */
    fun setHTMLWithCustomLinkAction(baseActivity: BaseActivity, language: Language, textView: TextView, html: String, onClick: (String) -> Boolean) {
        val sequence = HtmlPresenter.fromHtml(language, html)
        val spannable = SpannableStringBuilder(sequence)
        // getSpans returns a separate array, so replacing spans inside forEach does not disturb
        // the iteration.
        spannable.getSpans(0, sequence.length, URLSpan::class.java).forEach {
            makeLinkClickable(baseActivity, spannable, it, onClick)
        }

        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Start, end and flags are read before removeSpan, because a detached span reports -1 offsets.
     * The new span takes the same range and flags, leaving one click handler over the link text.
     */
    private fun makeLinkClickable(baseActivity: BaseActivity, strBuilder: SpannableStringBuilder, span: URLSpan, onClick: (String) -> Boolean) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (!onClick(span.url)) {
                    ExternalLinkLoader.launchUriInBrowser(baseActivity, Uri.parse(span.url))
                }
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)

    }

    /**
     * Underlines only the first occurrence and returns the result; nothing is clickable, and the
     * caller sets it on a view.
     */
    fun setUnderline(baseActivity: BaseActivity, completeStringResource: Int, underlinedStringResource: Int): SpannableString {
        val completeCaption = baseActivity.getRailsString(completeStringResource)
        val clickTitle = baseActivity.getRailsString(underlinedStringResource)
        val clickTitleExists = completeCaption.contains(clickTitle)
        if (!clickTitleExists) {
            sendSubstringError(baseActivity, completeStringResource, underlinedStringResource)
        }
        return setSubstringSpan(completeCaption, clickTitle, UnderlineSpan())
    }

    /**
     * Bolds the prefix of length firstClickTitleEnd. That prefix is always found at index 0, so
     * "Name: Bob" with 5 bolds "Name:". An index past the text length makes substring throw
     * StringIndexOutOfBoundsException.
     */
    fun setBoldSubstring(text: String, firstClickTitleEnd: Int) = setSubstringSpan(text, text.substring(0, firstClickTitleEnd), StyleSpan(Typeface.BOLD))

    fun setBoldUpToColon(text: CharSequence, textView: TextView, withNewline: Boolean) {
        // Matches either the ASCII colon or the fullwidth colon, whichever comes first.
        val indexOf = text.indexOfFirst { char -> char == ':' || char == '：' }

        // indexOf > 0 rules out both "not found" (-1) and a leading colon; in those cases the
        // TextView is left unchanged. Example: "Genre:   Jazz" becomes "Genre: Jazz" or
        // "Genre:\nJazz".
        if (indexOf > 0 && indexOf < text.length) {
            val firstPart = text.subSequence(0, indexOf + 1).toString()
            val secondPart = text.subSequence(indexOf + 1, text.length).toString().trim()

            val result = if (withNewline) "$firstPart\n$secondPart" else "$firstPart $secondPart"
            // The result is built from plain strings, so any spans already on text are dropped.
            // Only the part up to and including the colon is bolded.
            textView.text = SpannableTextHelper.setBold(result, firstPart)
        }
    }


    /**
     * Null and blank parts are dropped before joining, and TextUtils.concat keeps each part's
     * spans. Example: ["A", null, "B"] with ", " becomes A, ", ", B, ", ", then "A, B" after
     * dropLast. An empty list gives an empty result.
     */
    fun joinSpannables(separator: String, list: List<CharSequence?>): CharSequence {
        val finalList = list.filter { it != null && !it.isBlank() }
        // put the separator after every part, then remove the trailing one
        return finalList.map { Pair(it, separator) }.flatMap { it.toList() }.dropLast(1).let { TextUtils.concat(*it.toTypedArray()) }
    }

    /**
     * Splits the text like setBoldUpToColon, but colors the part before the break golden and makes
     * it bold through createTwoColorString.
     */
    fun setBoldAndGoldenUpToColon(baseActivity: BaseActivity, text: CharSequence, textView: TextView, withNewline: Boolean) {
        val indexOf = text.indexOfFirst { char -> char == ':' || char == '：' }

        if (indexOf > 0 && indexOf < text.length) {
            val firstPart = text.subSequence(0, indexOf + 1).toString()
            val secondPart = text.subSequence(indexOf + 1, text.length).toString().trim()

            val result = if (withNewline) "$firstPart\n$secondPart" else "$firstPart $secondPart"
            val coloredText = createTwoColorString(baseActivity, result, firstPart, R.color.dch_color_golden, true)
            textView.text = coloredText

        }
    }

    private fun setBold(completeCaption: String, clickTitle: String): SpannableString {
        return setSubstringSpan(completeCaption, clickTitle, StyleSpan(Typeface.BOLD))
    }

    /**
     * Shared by the bold and underline paths. It copies completeCaption into a new SpannableString
     * and attaches span over the first match. For example, "Terms apply" with "Terms" covers 0 to
     * 5.
     */
    private fun setSubstringSpan(completeCaption: String, substring: String, span: CharacterStyle): SpannableString {
        val spannableString = SpannableString(completeCaption)
        val start = completeCaption.indexOf(substring, 0)
        val end = start + substring.length
        if (start < 0 || end > spannableString.length) {
            ErrorTracker.reportNonFatalErrorMessage("String '$substring' not found in '$completeCaption'")
        } else {
            spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * The three captions are joined with no separator. If clickSpanCaption also appears in the
     * first two parts, that earlier copy becomes the clickable one.
     */
    fun combineToClickableStringSpan(firstCaption: String, secondCaption: String, clickSpanCaption: String, callback: () -> (Unit)): SpannableString {
        val completeCaption = firstCaption + secondCaption + clickSpanCaption
        return setClickableStringSpan(SpannableString(completeCaption), completeCaption, clickSpanCaption, callback)
    }

    /**
     * Mutates and returns the same string instance. The match is searched in fullText, so fullText
     * must have the same content as string for the offsets to line up.
     */
    private fun setClickableStringSpan(string: SpannableString, fullText: String, clickableString: String, onclicked: () -> Unit): SpannableString {
        val start = fullText.indexOf(clickableString, 0)
        val end = start + clickableString.length

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Log.d("Text link $clickableString clicked!")
                onclicked()
            }
        }

        if (start < 0 || end > string.length) {
            ErrorTracker.reportNonFatalErrorMessage("String '$clickableString' not found in '$fullText'")
        } else {
            string.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return string
    }

    /**
     * Same as the overload above, but it searches the SpannableString itself, so the offsets
     * always fit the text being spanned.
     */
    private fun setClickableStringSpan(string: SpannableString, clickableString: String, onclicked: () -> Unit): SpannableString {
        val start = string.indexOf(clickableString, 0)
        val end = start + clickableString.length

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Log.d("Text link $clickableString clicked!")
                onclicked()
            }
        }

        if (start < 0 || end > string.length) {
            ErrorTracker.reportNonFatalErrorMessage("String '$clickableString' not found in '$string'")
        } else {
            string.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return string
    }

    /**
     * spannableName is changed in place: the caller's object gains the white color span. A null
     * role returns just that colored name. Otherwise the grey role is appended after one space.
     */
    fun artistNameAndRoleSpanned(activity: BaseActivity, language: Language, spannableName: SpannableString, role: String?): CharSequence {
        spannableName.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_white)), 0, spannableName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (role != null) {
            val spannableRole = SpannableString(role)
            spannableRole.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_grey_translucent_8)), 0, spannableRole.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Italic is skipped whenever isAsianLanguage is true; the grey color is still applied.
            if (!language.isAsianLanguage()) {
                spannableRole.setSpan(StyleSpan(Typeface.ITALIC), 0, spannableRole.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return TextUtils.concat(spannableName, " ", spannableRole)
        } else {
            return spannableName
        }
    }

    /**
     * Only '\n' is replaced; any '\r' stays in the text.
     */
    fun cleanLineBreaks(baseActivity: BaseActivity, stringRes: Int): String {
        return baseActivity.getRailsString(stringRes).replace('\n', ' ')
    }

    /**
     * The placeholder is "%{" + iconKey + "}", "%{icon}" by default. If the drawable loads, an
     * ImageSpan covers the placeholder characters so the icon is drawn in their place. For
     * example, "Tap %{icon} to save" gets the span from 4 to 11. Only the first placeholder
     * becomes an icon, while the fallback path replaces every occurrence.
     */
    fun getStringWithIcon(context: Context, @StringRes stringRes: Int, @DrawableRes drawableResId: Int, fallbackReplacement: String, description: String, iconKey: String = "icon"): CharSequence {
        val string = context.getString(stringRes)
        val key = "%{$iconKey}"
        val drawable = ContextCompat.getDrawable(context, drawableResId)
        if (drawable == null) {
            ErrorTracker.reportNonFatalErrorMessage("could not load drawable for $description")
            return string.replace(key, fallbackReplacement)
        } else {
            // If the string lacks the placeholder this is -1; that is reported as a non-fatal
            // error and the plain string is returned.
            val keyPosition = string.indexOf(key)
            if (keyPosition < 0) {
                ErrorTracker.reportNonFatalErrorMessage("String '$key' not found in '$string'")
                return string
            }
            // ImageSpan sizes itself from the drawable's bounds; without them the bounds are empty
            // and no icon is drawn.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val imageSpan = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)
            val spannable = SpannableString(string)
            spannable.setSpan(imageSpan, keyPosition, keyPosition + key.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return spannable
        }
    }

    /**
     * replaceText is the name passed to getRailsString alongside the resolved text. withStringRes
     * supplies both the substituted text and the text made clickable.
     */
    data class ClickableSpanData(val replaceText: String, @StringRes val withStringRes: Int, val onClick: () -> Unit)

    /**
     * Each withStringRes is resolved twice: once for formatting and once for searching. Spans go
     * on the first occurrence, so two replacements that resolve to the same text both land on the
     * same range. The caller must enable LinkMovementMethod.
     */
    fun replaceAndMakeClickable(baseActivity: BaseActivity, mainStringRes: Int, vararg replaces: ClickableSpanData): SpannableString {
        val namedArgs = replaces.map { Pair(it.replaceText, baseActivity.getRailsString(it.withStringRes)) }.toTypedArray()
        var resultString = SpannableString(baseActivity.getRailsString(mainStringRes, *namedArgs))
        replaces.forEach { resultString = setClickableStringSpan(resultString, baseActivity.getRailsString(it.withStringRes), it.onClick) }
        return resultString
    }
}
