/*
 * Builds qp results from plain strings and Android Spanned text through qp.b builders.
 * replaceWithStyle swaps placeholder substrings, one entry at a time, for replacements built from
 * each entry, and returns a kv6 of the result and the texts that could not be placed.
 * toAnnotatedString copies the text and maps the bold, italic, underline and foreground-color
 * spans onto u49 values over the same ranges. A missing placeholder is reported as a non-fatal
 * error and does not throw.
 */
package com.dalladex.util;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.dalladex.base.ErrorTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.bj3;
import unnamed.ey0;
import unnamed.fy0;
import unnamed.he9;
import unnamed.kv6;
import unnamed.no9;
import unnamed.oy0;
import unnamed.qp;
import unnamed.u49;
import unnamed.uy0;
import unnamed.zi3;

public final class AnnotatedStringHelperKt {

/**
 * Each entry is searched in the result built so far, so entries apply in list order and a later
 * one can match text inserted by an earlier one. Only the first occurrence of each placeholder is
 * replaced.
 */
public static final kv6 replaceWithStyle(String text, List<AnnotatedStringHelper.DataForAnnotatedString> textsToReplaceWithStyles) {
    text.getClass();
    textsToReplaceWithStyles.getClass();
    qp.b builder = new qp.b(0, 1, null);
    builder.g(text);
    builder.n();
    qp progressString = builder.n();
    // An empty list skips the search and pairs the unchanged text with ey0.l().
    if (textsToReplaceWithStyles.isEmpty()) {
        return new kv6(progressString, ey0.l());
    }
    else {
        // texts that could not be found stay in this list and are returned to the caller
        List tempList = oy0.R0(textsToReplaceWithStyles);
        Iterator<AnnotatedStringHelper.DataForAnnotatedString> iterator = textsToReplaceWithStyles.iterator();

        while(true) {
            while(true) {
                while(iterator.hasNext()) {
                    AnnotatedStringHelper.DataForAnnotatedString dataForAnnotatedString = iterator.next();
                    // The replacement is built fresh for each entry: m gets the entry's d() value,
                    // g the c() text, and then j is called, in that order.
                    builder = new qp.b(0, 1, null);
                    builder.m((u49)dataForAnnotatedString.getWithTextAndStyle().d());
                    builder.g((String)dataForAnnotatedString.getWithTextAndStyle().c());
                    builder.j();
                    builder.n();
                    qp styledReplaceString = builder.n();
                    // The index is the start of the placeholder, and -1 means it was not found.
                    int index = he9.l0(progressString, dataForAnnotatedString.getReplace(), 0, false, 6, null);
                    if (index == -1) {
                       ErrorTracker.reportNonFatalErrorMessage("Unable to find " + dataForAnnotatedString.getReplace() + " in " + progressString);
                       // continue skips the removal below, so an unfound entry stays in tempList
                       // and its text is returned to the caller.
                       continue;
                    } else {
                        // The text is split around the match. For "Hi NAME!" and "NAME", index 3
                        // gives a start of "Hi " (0 to 3) and an end of "!" (7 to 8), and the
                        // replacement goes between them.
                        qp origStringStart = progressString.subSequence(0, index);
                        qp origStringEnd = progressString.subSequence(index + dataForAnnotatedString.getReplace().length(), progressString.length());
                        builder = new qp.b(0, 1, null);
                        builder.e(origStringStart);
                        builder.e(styledReplaceString);
                        builder.e(origStringEnd);
                        builder.n();
                        progressString = builder.n();
                    }
                    tempList.remove(dataForAnnotatedString);
                }

                // Keeps only the c() texts of the remaining entries, in their original order.
                Collection tmp = new ArrayList(fy0.w(tempList, 10));
                Iterator remainingIterator = tempList.iterator();

                while(remainingIterator.hasNext()) {
                    tmp.add(((AnnotatedStringHelper.DataForAnnotatedString)remainingIterator.next()).getWithTextAndStyle().c());
                }

                return new kv6(progressString, (List)tmp);
            }
        }
    }
}

/**
 * Every span over the full text range is applied at its own start to end. StyleSpan styles 1, 2
 * and 3 (bold, italic, bold-italic) each map to a u49. Style 0 and any span type not matched here
 * add nothing.
 */
public static final qp toAnnotatedString(Spanned text) {
    text.getClass();
    qp.b builder = new qp.b(0, 1, null);
    builder.g(text.toString());
    Object[] spans = text.getSpans(0, text.length(), Object.class);
    spans.getClass();
    Object[] spanArray = spans;
    int spanCount = spans.length;

    for(int i = 0; i < spanCount; ++i) {
        Object span = spanArray[i];
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        if (span instanceof StyleSpan) {
            switch(((StyleSpan)span).getStyle()) {
                case 1: // bold
                    builder.a(new u49(0L, 0L, bj3.b.a(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65531, null), start, end);
                    break;
                case 2: // italic
                    builder.a(new u49(0L, 0L, null, zi3.c(zi3.b.a()), null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65527, null), start, end);
                    break;
                case 3: // bold + italic
                    builder.a(new u49(0L, 0L, bj3.b.a(), zi3.c(zi3.b.a()), null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65523, null), start, end);
                    break;
            }
        } else {
            if (span instanceof UnderlineSpan) {
                builder.a(new u49(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, no9.b.d(), null, null, null, 61439, null), start, end);
            } else if (span instanceof ForegroundColorSpan) {
                // The span's ARGB int goes through uy0.b before it reaches u49.
                builder.a(new u49(uy0.b(((ForegroundColorSpan)span).getForegroundColor()), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65534, null), start, end);
            }
        }
    }

    return builder.n();
}
}
