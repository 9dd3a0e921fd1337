package com.novoda.dch.model;

import com.google.a.a.b_2;

public class BracketsToHtmlConverter {

  private static final b_2 BRACKET_OPEN = b_2.a('[');
  private static final b_2 BRACKET_CLOSE = b_2.a(']');
  private static final b_2 BRACE_OPEN = b_2.a('{');
  private static final b_2 BRACE_CLOSE = b_2.a('}');

  private BracketsToHtmlConverter() {
  }

  /**
   * Opening and closing marks are replaced separately, so unbalanced brackets give unbalanced
   * tags; other HTML characters in the input pass through unchanged.
   */
  public static String convert(String input) {
    String currentString = BRACKET_OPEN.a(input, "<em>");
    currentString = BRACKET_CLOSE.a(currentString, "</em>");
    currentString = BRACE_OPEN.a(currentString, "&raquo;");
    // Braces map to reversed guillemets: '{' becomes the right-pointing one and '}' the
    // left-pointing one.
    currentString = BRACE_CLOSE.a(currentString, "&laquo;");
    return currentString;
  }

}
