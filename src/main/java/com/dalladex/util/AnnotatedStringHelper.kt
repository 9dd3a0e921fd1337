package com.dalladex.util

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.dalladex.base.R

object AnnotatedStringHelper {
    data class DataForAnnotatedString(
        val replace: String,
        val withTextAndStyle: NamedArgument,
    )

    data class DataForClickableAnnotatedString(
        val replaceKey: String,
        val withText: String,
        val onClick: () -> Unit,
    )

    /**
     * Splits text at each replaceKey and renders every piece equal to a key as that key's
     * withText, styled and tagged so a tap on it runs its onClick.
     */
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
        val normalStyle = SpanStyle(
            textDecoration = TextDecoration.None,
            color = colorResource(R.color.dch_color_white)
        )

        // Boundaries: start of text, start and end of each key, end of text
        val indexOfAll = mutableListOf(0)
        // Keys are located in list order with their first occurrence only, so clickableStrings
        // must follow the order the keys appear in text. A key missing from text gives index -1,
        // which breaks the substring calls below.
        clickableStrings.map {
            it.replaceKey
        }.forEach { next ->
            val startOfNextString = text.indexOf(next)
            indexOfAll.add(startOfNextString)
            indexOfAll.add(startOfNextString + next.length)
        }
        indexOfAll.add(text.length)

        val splitTexts = mutableListOf<String>()
        // Consecutive boundaries give the pieces: for "Read [a] now" with key "[a]" at 5,
        // boundaries 0,5,8,12 give "Read ", "[a]", " now".
        for (index in 0 until indexOfAll.size - 1) {
            splitTexts.add(text.substring(indexOfAll[index], indexOfAll[index + 1]))
        }

        val annotatedText = with(AnnotatedString.Builder()) {
            splitTexts.forEach { word ->
                val matchingKey = clickableStrings.firstOrNull {
                    // Whole-piece equality, so plain text that merely contains a key is appended
                    // unchanged.
                    it.replaceKey == word
                }
                if (matchingKey == null) {
                    append(word)
                } else {
                    val annotation = matchingKey.withText
                    // Tag and annotation both carry replaceKey, which the click handler matches
                    // back to find the onClick.
                    pushStringAnnotation(
                        tag = matchingKey.replaceKey, annotation = matchingKey.replaceKey
                    )
                    withStyle(
                        style = if (clickable) clickableStyle else normalStyle
                    ) {
                        append(annotation)
                    }
                    // Closes the annotation pushed above so it covers only the replacement text.
                    pop()
                }
            }
            toAnnotatedString()
        }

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
