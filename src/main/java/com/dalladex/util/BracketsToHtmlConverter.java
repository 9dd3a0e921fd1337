/*
 * Turns bracket-marked text into simple HTML and can strip the markers again. "[" and "]" mark
 * highlighted parts that become <em> tags, optionally with a font color. Newlines become <br> only
 * when the input does not already contain a tag. The clean methods remove the markers and em tags
 * instead, and two helpers change output only when Language.isAsianLanguage() is true.
 */
package com.dalladex.util;

import com.dalladex.api.Language;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class BracketsToHtmlConverter {
    private static final String HIGHLIGHT_END = "]";
    private static final String HIGHLIGHT_START = "[";
    private static final String HTML_BOLD_END = "</b>";
    private static final String HTML_BOLD_START = "<b>";
    private static final String HTML_EM_END = "</em>";
    private static final String HTML_EM_START = "<em>";
    private static final String HTML_NEW_LINE = "<br>";
    private static final String NEW_LINE = "\n";
    public static final BracketsToHtmlConverter INSTANCE = new BracketsToHtmlConverter();
    /**
     * Matches when the string contains any "<...>" tag. (?s) lets .* cross newlines, so text over
     * several lines is still checked.
     */
    private static final Regex HTML_REGEX = new Regex("(?s).*<[^>]+>.*");
    private static final Regex MULTI_SPACE_REGEX = new Regex(" +");

    private static String cleanUselessWhitespace(String text) {
        // Trims, then collapses runs of spaces, so "  a   b " becomes "a b". Tabs and newlines are
        // not collapsed.
        return MULTI_SPACE_REGEX.replace((CharSequence) StringsKt.trim((CharSequence) text).toString(), " ");
    }

    private static String replaceNewLineIfNotHtml(boolean isHtmlAlready, String text) {
        return isHtmlAlready ? text : StringsKt.replace(text, NEW_LINE, HTML_NEW_LINE, false);
    }

    public static String clean(String str) {
        str.getClass();
        // Cleans whitespace and brackets first, then drops em tags, e.g. " [x]  <em>y</em>"
        // becomes "x y".
        return StringsKt.replace(StringsKt.replace(cleanBrackets(str), HTML_EM_START, "", false), HTML_EM_END, "", false);
    }

    public static String cleanBrackets(String str) {
        str.getClass();
        return StringsKt.replace(StringsKt.replace(cleanUselessWhitespace(str), HIGHLIGHT_START, "", false), HIGHLIGHT_END, "", false);
    }

    public static String convert(String str) {
        str.getClass();
        // The HTML test runs on the original string, so the em tags added here do not count. "a
        // [b]\nc" becomes "a <em>b</em><br>c".
        return replaceNewLineIfNotHtml(HTML_REGEX.matches(str), StringsKt.replace(StringsKt.replace(str, HIGHLIGHT_START, HTML_EM_START, false), HIGHLIGHT_END, HTML_EM_END, false));
    }

    public static String convertWithEmColor(String str, String hexColorString) {
        str.getClass();
        hexColorString.getClass();
        // The color is written after '#', so pass it without one. With "FF0000", "[b]" becomes
        // "<em><font color='#FF0000'>b</font></em>".
        return replaceNewLineIfNotHtml(HTML_REGEX.matches(str), StringsKt.replace(StringsKt.replace(str, HIGHLIGHT_START, "<em><font color='#" + hexColorString + "'>", false), HIGHLIGHT_END, "</font></em>", false));
    }

    public static String dropAsianHighlightTags(Language lang, String text) {
        lang.getClass();
        text.getClass();
        if (lang.isAsianLanguage()) {
            // Removes only the em tags, so any font tags from convertWithEmColor stay.
            text = StringsKt.replace(StringsKt.replace(text, HTML_EM_START, "", false), HTML_EM_END, "", false);
        }
        return text;
    }

    public static String maybeWrapInParentheses(Language lang, String text) {
        lang.getClass();
        text.getClass();
        if (lang.isAsianLanguage()) {
            text = "(" + text + ")";
        }
        return text;
    }

    public static String wrapInBold(String str) {
        str.getClass();
        return "<b>" + str + "</b>";
    }

    public static String wrapInHighlight(String str) {
        str.getClass();
        return "[" + str + "]";
    }

    private BracketsToHtmlConverter() {
    }
}
