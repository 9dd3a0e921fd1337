/*
 * Static utility that turns bracket markup in titles into HTML: square brackets become em tags and
 * curly braces become guillemet entities; the private constructor prevents instances.
 */
package com.novoda.dch.model;

import com.google.common.base.CharMatcher;

public class BracketsToHtmlConverter {

  private static final CharMatcher BRACKET_OPEN = CharMatcher.is('[');
  private static final CharMatcher BRACKET_CLOSE = CharMatcher.is(']');
  private static final CharMatcher BRACE_OPEN = CharMatcher.is('{');
  private static final CharMatcher BRACE_CLOSE = CharMatcher.is('}');

  private BracketsToHtmlConverter() {
  }

  public static String convert(String input) {
    // For example "[Allegro] {live}" yields "<em>Allegro</em> &raquo;live&laquo;"; each character
    // is replaced on its own, so unbalanced brackets produce unbalanced tags.
    String currentString = BRACKET_OPEN.replaceFrom(input, "<em>");
    currentString = BRACKET_CLOSE.replaceFrom(currentString, "</em>");
    currentString = BRACE_OPEN.replaceFrom(currentString, "&raquo;");
    currentString = BRACE_CLOSE.replaceFrom(currentString, "&laquo;");
    return currentString;
  }

}
