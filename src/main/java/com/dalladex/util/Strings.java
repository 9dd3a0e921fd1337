/*
 * Builds localized strings from Android string and plural resources by filling named "%{name}"
 * placeholders with caller-supplied name/value pairs. Each public getRailsString or
 * getRailsPluralsString overload gets Resources from a Context, a Fragment or the caller, reads
 * the template and its resource entry name, and hands both to replaceInternal. replaceInternal
 * does the substitution and then reports two kinds of mismatch to DCHLogging and ErrorTracker:
 * arguments whose placeholder is absent, and placeholders still left in the result. The
 * substituted text is returned even when mismatches are reported.
 */
package com.dalladex.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import com.dalladex.api.log.ErrorLogService;
import com.dalladex.base.ErrorTracker;
import com.dalladex.session.DCHLogging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;
import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public final class Strings {
    public static final Strings INSTANCE = new Strings();

    /**
     * Matches "%{" followed by one or more characters other than "{" and a closing "}"; group 1
     * holds the name, so "%{count}" yields "count".
     */
    private static final Regex PLACEHOLDER_REGEX;
    /**
     * One or more consecutive newlines, so a run such as "\n\n" is replaced as a single unit.
     */
    private static final Regex NEW_LINE_REGEX;

    static {
        PLACEHOLDER_REGEX = new Regex("\\%\\{([^\\{]+)\\}");
        NEW_LINE_REGEX = new Regex("\\n+");
    }

    private Strings() {
    }

    // All captured groups of a match, without the full match itself
    public static Iterable placeholderNames(MatchResult matchResult) {
        return CollectionsKt.drop(matchResult.getGroupValues(), 1);
    }

    /**
     * Names of every placeholder left in the text, in match order; used after substitution to find
     * placeholders that no argument filled.
     */
    private static List<String> findPlaceholders(String text) {
        return SequencesKt.toList(SequencesKt.flatMapIterable(PLACEHOLDER_REGEX.findAll(text, 0), match -> placeholderNames((MatchResult) match)));
    }

    private static String replaceArgs(Resources resources, int resId, DCHLogging logging, Pair... args) {
        String resourceEntryName;
        String string = resources.getString(resId);
        // The getClass() calls here and in the other methods throw NullPointerException on a null
        // value before any other work is done.
        string.getClass();
        // The entry name, not the numeric id, is what error reports and the exclusion list in
        // replaceInternal compare against.
        resourceEntryName = resources.getResourceEntryName(resId);
        resourceEntryName.getClass();
        return replaceInternal(string, resourceEntryName, logging, (Pair[]) Arrays.copyOf(args, args.length));
    }

    /**
     * Args are applied in order, and each one replaces every literal occurrence of its placeholder
     * in the text so far. A value that itself contains "%{x}" can therefore be filled by a later
     * argument, or else it is reported as unmatched.
     */
    private static String replaceInternal(String template, String entryName, DCHLogging logging, Pair... args) {
        String prefix = "%{";
        // Holds the text so far together with the arguments whose placeholder was not found.
        Pair state = new Pair(template, CollectionsKt.emptyList());
        Object text = state.component1();
        List list = (List) state.component2();
        int index = 0;
        int length = args.length;
        while (index < length) {
            Pair argument = args[index];
            String current = (String) text;
            List currentUnresolved = list;
            String name = (String) argument.component1();
            String value = (String) argument.component2();
            String placeholder = prefix + name + "}";
            // Example: template "Hi %{name}" with args (name, Ann) then (count, 3) becomes "Hi
            // Ann", and count goes on the unresolved list. A repeated name also ends up
            // unresolved, because its placeholder was already replaced. New entries are put at the
            // front, so the names come out in reverse argument order.
            state = StringsKt.contains(current, placeholder, false) ? new Pair(StringsKt.replace(current, placeholder, value, false), currentUnresolved) : new Pair(current, CollectionsKt.plus(CollectionsKt.listOf(new Pair(name, value)), currentUnresolved));
            index++;
            text = state.component1();
            list = (List) state.component2();
        }
        String result = (String) text;
        List unresolved = list;
        List unresolvedNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(unresolved, 10));
        Iterator it = unresolved.iterator();
        while (it.hasNext()) {
            unresolvedNames.add((String) ((Pair) it.next()).getFirst());
        }
        if (!unresolved.isEmpty()) {
            // For these three entry names a missing placeholder is only logged at debug level;
            // placeholders left in the result are still reported below.
            if (CollectionsKt.listOf("DCH_productbox_yearly_subscription_pay_as_you_go_intro_offer", "DCH_productbox_monthly_subscription_pay_as_you_go_intro_offer", "DCH_account_data_cancel_subscription_success_description").contains(entryName)) {
                Log.d("Don't send false positive plurals error for " + entryName + " (Placeholder does not exist for all cases)");
            } else {
                INSTANCE.sendError(logging, ErrorLogService.BadTranslationType.MissingPlaceholder, entryName, template, unresolvedNames);
                ErrorTracker.reportNonFatalErrorMessage("Unresolved placeholders in args for " + entryName + ": " + unresolvedNames + " (result: " + result + ")");
            }
        }
        // With no args at all, every placeholder in the template survives and is reported here as
        // UnexpectedPlaceholder.
        List<String> unmatched = findPlaceholders(result);
        if (!unmatched.isEmpty()) {
            INSTANCE.sendError(logging, ErrorLogService.BadTranslationType.UnexpectedPlaceholder, entryName, template, unmatched);
            ErrorTracker.reportNonFatalErrorMessage("Unmatched placeholders in result for " + entryName + ": " + unmatched + " (result: " + result + ")");
        }
        return result;
    }

    private static String replacePluralsArgs(Resources resources, int resId, int quantity, DCHLogging logging, Pair... args) {
        String resourceEntryName;
        // The quantity chooses which plural form's text is used, so a placeholder can be present
        // in one form and absent from another.
        String quantityString = resources.getQuantityString(resId, quantity);
        quantityString.getClass();
        resourceEntryName = resources.getResourceEntryName(resId);
        resourceEntryName.getClass();
        return replaceInternal(quantityString, resourceEntryName, logging, (Pair[]) Arrays.copyOf(args, args.length));
    }

    private static void sendError(DCHLogging logging, ErrorLogService.BadTranslationType badTranslationType, String entryName, String template, List<String> list) {
        logging.sendBadTranslationError(badTranslationType, entryName, template, list);
    }

    public static String getRailsPluralsString(Context context, int resId, int quantity, DCHLogging logging, Pair... args) {
        Resources resources;
        context.getClass();
        logging.getClass();
        args.getClass();
        resources = context.getResources();
        resources.getClass();
        return replacePluralsArgs(resources, resId, quantity, logging, (Pair[]) Arrays.copyOf(args, args.length));
    }

    public static String getRailsString(Context context, int resId, DCHLogging logging, Pair... args) {
        Resources resources;
        context.getClass();
        logging.getClass();
        args.getClass();
        resources = context.getResources();
        resources.getClass();
        return replaceArgs(resources, resId, logging, (Pair[]) Arrays.copyOf(args, args.length));
    }

    /**
     * Example: "a\n\nb\nc" becomes "a b c"; carriage returns are left in place.
     */
    public static String replaceNewlinesWithSpace(String text) {
        text.getClass();
        return NEW_LINE_REGEX.replace(text, " ");
    }

    public static String getRailsPluralsString(Resources resources, int resId, int quantity, DCHLogging logging, Pair... args) {
        resources.getClass();
        logging.getClass();
        args.getClass();
        return replacePluralsArgs(resources, resId, quantity, logging, (Pair[]) Arrays.copyOf(args, args.length));
    }

    public static String getRailsString(Resources resources, int resId, DCHLogging logging, Pair... args) {
        resources.getClass();
        logging.getClass();
        args.getClass();
        return replaceArgs(resources, resId, logging, (Pair[]) Arrays.copyOf(args, args.length));
    }

    public static String getRailsPluralsString(Fragment fragment, int resId, int quantity, DCHLogging logging, Pair... args) {
        Resources resources;
        fragment.getClass();
        logging.getClass();
        args.getClass();
        resources = fragment.getResources();
        resources.getClass();
        return replacePluralsArgs(resources, resId, quantity, logging, (Pair[]) Arrays.copyOf(args, args.length));
    }

    public static String getRailsString(Fragment fragment, int resId, DCHLogging logging, Pair... args) {
        Resources resources;
        fragment.getClass();
        logging.getClass();
        args.getClass();
        resources = fragment.getResources();
        resources.getClass();
        return replaceArgs(resources, resId, logging, (Pair[]) Arrays.copyOf(args, args.length));
    }
}
