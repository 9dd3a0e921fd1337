/*
 * Turns light text markup into HTML or strips it out. Square brackets mark emphasis, curly braces
 * mark quotations, and newlines become line breaks. Every method returns null for null input and
 * otherwise applies plain replace calls in a fixed order.
 */
package com.novoda.dch.util;

public class BracketsToHtmlConverter {

    public static final String HIGHLIGHT_START = "[";
    public static final String HIGHLIGHT_END = "]";
    public static final String NEW_LINE = "\n";
    public static final String QUOTE_START = "{";
    public static final String QUOTE_END = "}";
    public static final String LIST_SEPARATOR = "|";

    public static final String HTML_EM_START = "<em>";
    public static final String HTML_EM_END = "</em>";
    public static final String HTML_QUOTE_START = "&laquo;";
    public static final String HTML_QUOTE_END = "&raquo;";
    public static final String HTML_NEW_LINE = "<br>";


    private BracketsToHtmlConverter() {
        // No instance.
    }

    public static String convert(String source) {
        if (source == null) {
            return null;
        }
        // Each bracket or brace is swapped on its own, so unbalanced markup is passed through
        // unbalanced. Example: "[Bach]{x}" gives "<em>Bach</em>&laquo;x&raquo;".
        return source
                .replace(HIGHLIGHT_START, HTML_EM_START)
                .replace(HIGHLIGHT_END, HTML_EM_END)
                .replace(QUOTE_START, HTML_QUOTE_START)
                .replace(QUOTE_END, HTML_QUOTE_END)
                .replace(NEW_LINE, HTML_NEW_LINE);
    }

    public static String convertWithEmColor(String source, String color) {
        if (source == null) {
            return null;
        }
        // A '#' is put in front of the color, so the argument is expected without one. Example:
        // "[a]" with "ff0000" gives "<em><font color='#ff0000'>a</font></em>".
        return source
                .replace(HIGHLIGHT_START, HTML_EM_START + "<font color='#" + color + "'>")
                .replace(HIGHLIGHT_END, "</font>" + HTML_EM_END)
                .replace(QUOTE_START, HTML_QUOTE_START)
                .replace(QUOTE_END, HTML_QUOTE_END)
                .replace(NEW_LINE, HTML_NEW_LINE);
    }

    public static String clean(String source) {
        if (source == null) {
            return null;
        }
        // Removes emphasis whether it is written as brackets or as em tags, and turns braces into
        // plain double quotes. Newlines are left as they are.
        return source
                .replace(HIGHLIGHT_START, "")
                .replace(HIGHLIGHT_END, "")
                .replace(HTML_EM_START, "")
                .replace(HTML_EM_END, "")
                .replace(QUOTE_START, "\"")
                .replace(QUOTE_END, "\"");
    }

}
