/*
 * Builds Compose AnnotatedStrings from plain templates and from Android Spanned text. The
 * ClickableText composable cuts a template at its placeholder keys and swaps each key for display
 * text that is styled and tagged with the key. On a tap it reads the tag at the tapped offset and
 * calls the matching onClick. replaceWithStyle swaps placeholders one after another in a growing
 * annotated string and returns the replacements it could not place. Spanned.toAnnotatedString
 * copies the plain characters and then reapplies bold, italic, underline and colour spans as
 * SpanStyles.
 */
package com.dalladex.util

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.dalladex.base.ErrorTracker
import com.dalladex.base.R

object AnnotatedStringHelper {
    /**
     * replace is the exact text searched for; the pair's first value is inserted in its place,
     * drawn with the pair's SpanStyle.
     */
    data class DataForAnnotatedString(
        val replace: String,
        val withTextAndStyle: Pair<String, SpanStyle>,
    )

    /**
     * replaceKey is both the placeholder searched for in the template and the annotation tag used
     * to route taps; withText is what the user sees.
     */
    data class DataForClickableAnnotatedString(
        val replaceKey: String,
        val withText: String,
        val onClick: () -> Unit,
    )

    @Composable
    fun ClickableText(
        modifier: Modifier = Modifier,
        text: String,
        clickableStrings: List<DataForClickableAnnotatedString>,
        textAlign: TextAlign = TextAlign.Center,
        clickable: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        lineHeight: TextUnit = TextStyle.Default.lineHeight,
        color: Color = colorResource(R.color.dch_color_white),
        // Receives the text layout result
        onTextLayout: (TextLayoutResult) -> Unit = {},
        // Default style for a clickable string:
        clickableStyle: SpanStyle = SpanStyle(
            color = colorResource(R.color.dch_color_white),
            textDecoration = TextDecoration.Underline
        ),
    ) {
        // Used when clickable is false: key text is drawn white with no underline, but it keeps
        // its annotation, so taps still reach onClick.
        val normalStyle = SpanStyle(
            textDecoration = TextDecoration.None,
            color = colorResource(R.color.dch_color_white)
        )

        // Boundaries: start of text, start and end of each key, end of text
        val indexOfAll = mutableListOf(0)
        // Only the first occurrence of each key is used, and keys must appear in the text in list
        // order without overlapping, so that the boundary list stays ascending for substring.
        clickableStrings.map {
            it.replaceKey
        }.forEach { next ->
            val startOfNextString = text.indexOf(next)
            indexOfAll.add(startOfNextString)
            indexOfAll.add(startOfNextString + next.length)
        }
        // Closing boundary, so the text after the last key becomes the final piece.
        indexOfAll.add(text.length)

        val splitTexts = mutableListOf<String>()
        // Consecutive boundaries form the pieces: for "Read TERMS now" with key "TERMS", the
        // boundaries [0, 5, 10, 14] give "Read ", "TERMS" and " now".
        for (index in 0 until indexOfAll.size - 1) {
            splitTexts.add(text.substring(indexOfAll[index], indexOfAll[index + 1]))
        }

        val annotatedText = with(AnnotatedString.Builder()) {
            splitTexts.forEach { word ->
                val matchingKey = clickableStrings.firstOrNull {
                    it.replaceKey == word
                }
                if (matchingKey == null) {
                    append(word)
                } else {
                    val annotation = matchingKey.withText
                    // Tag and annotation are both the key, so the click handler can find the entry
                    // again from the tapped offset.
                    pushStringAnnotation(
                        tag = matchingKey.replaceKey, annotation = matchingKey.replaceKey
                    )
                    withStyle(
                        style = if (clickable) clickableStyle else normalStyle
                    ) {
                        append(annotation)
                    }
                    // Closes the annotation so that it covers only the inserted display text.
                    pop()
                }
            }
            toAnnotatedString()
        }

        // Font size is fixed at 16sp; color applies to the plain text, and key text takes its
        // colour from its own span style.
        val textStyle = TextStyle.Default.copy(
            color = color,
            fontSize = 16.sp,
            textAlign = textAlign,
            lineHeight = lineHeight,
        )

        ClickableText(
            text = annotatedText,
            onClick = { clickedIndex ->
                val link = annotatedText.getStringAnnotations(
                    clickedIndex, clickedIndex
                ).firstOrNull()
                clickableStrings.firstOrNull {
                    it.replaceKey == link?.item
                }?.onClick?.invoke()
            },
            modifier = modifier,
            style = textStyle,
            maxLines = maxLines,
            onTextLayout = onTextLayout
        )
    }
}

/**
 * Returns the styled string together with the display texts of the entries whose placeholder was
 * not found; an empty input returns the text unchanged with an empty list.
 */
fun String.replaceWithStyle(textsToReplaceWithStyles: List<AnnotatedStringHelper.DataForAnnotatedString>): Pair<AnnotatedString, List<String>> {
    var progressString = AnnotatedString(this)
    if (textsToReplaceWithStyles.isEmpty()) {
        return Pair(progressString, emptyList())
    }
    // texts that could not be found stay in this list and are returned to the caller
    val tempList = textsToReplaceWithStyles.toMutableList()
    // Each entry searches the string produced by the earlier replacements, so it can match text
    // inserted by an earlier entry, and only the first occurrence is replaced.
    for (dataForAnnotatedString in textsToReplaceWithStyles) {
        val styledReplaceString = buildAnnotatedString {
            withStyle(dataForAnnotatedString.withTextAndStyle.second) {
                append(dataForAnnotatedString.withTextAndStyle.first)
            }
        }
        val index = progressString.indexOf(dataForAnnotatedString.replace)
        if (index == -1) {
            // A missing placeholder is reported as non-fatal and skipped; later entries are still
            // applied.
            ErrorTracker.reportNonFatalErrorMessage("Unable to find " + dataForAnnotatedString.replace + " in " + progressString)
            continue
        }
        // Rebuilds from the prefix, the styled text and the suffix; for "Hi NAME" with NAME → bold
        // "Bob", index 3 gives "Hi " + bold "Bob" + "". Slices of an AnnotatedString keep their
        // styles, so earlier replacements stay styled.
        progressString = buildAnnotatedString {
            append(progressString.subSequence(0, index))
            append(styledReplaceString)
            append(progressString.subSequence(index + dataForAnnotatedString.replace.length, progressString.length))
        }
        // Only entries that were placed leave the list; what remains is reported to the caller.
        tempList.remove(dataForAnnotatedString)
    }
    return Pair(progressString, tempList.map { it.withTextAndStyle.first })
}

fun Spanned.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    append(this@toAnnotatedString.toString())
    // Reads every span of any type; types not handled below add no style.
    for (span in getSpans(0, length, Any::class.java)) {
        val start = getSpanStart(span)
        val end = getSpanEnd(span)
        when (span) {
            is StyleSpan -> when (span.style) {
                1 -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                2 -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                3 -> addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
            }
            is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
            is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
        }
    }
}
