/*
 * Formats dates for display in the seven languages handled by the switches, and also builds a few
 * fixed machine-readable layouts. A public format method asks threadLocalFormatter for the current
 * thread's SimpleDateFormat of the matching FormatType. That holder builds the formatter on first
 * use through formatter(), taking the pattern from the shared companion and the symbols or locale
 * for the language. Each FormatType also decides whether the formatter runs in the user's time
 * zone or in the zone from ApiTimeHelper. Date ranges are built by comparing year, month and day
 * strings and filling a per-language String.format pattern.
 */
package com.dalladex.util;

import com.dalladex.api.Language;
import com.dalladex.api.util.ApiTimeHelper;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DCHDateTimeFormatBase {

    /**
     * There is one holder per FormatType, so each thread gets its own SimpleDateFormat for each
     * type; SimpleDateFormat keeps mutable state while formatting and is not safe to share across
     * threads.
     */
    private final ThreadLocal<SimpleDateFormat> dateHolder;
    private final ThreadLocal<SimpleDateFormat> dateFullHolder;
    private final ThreadLocal<SimpleDateFormat> dateLocalHolder;
    private final ThreadLocal<SimpleDateFormat> dateTimeHolder;
    private final ThreadLocal<SimpleDateFormat> dateTimeFullHolder;
    private final ThreadLocal<SimpleDateFormat> dateTimeShortHolder;
    private final ThreadLocal<SimpleDateFormat> yearHolder;
    private final ThreadLocal<SimpleDateFormat> yearOnlyHolder;
    private final ThreadLocal<SimpleDateFormat> monthOnlyHolder;
    private final ThreadLocal<SimpleDateFormat> dayOnlyHolder;
    private final ThreadLocal<SimpleDateFormat> dateCheckHolder;
    private final ThreadLocal<SimpleDateFormat> systemShortHolder;
    private final ThreadLocal<SimpleDateFormat> systemFullHolder;
    /**
     * Both are fixed at construction and read by formatter() whenever a thread builds its first
     * formatter of a type, so every formatter of this instance uses the same language and user
     * zone.
     */
    private final Language language;
    private final TimeZone userTimeZone;


    /**
     * Assigns the two fields before creating the holders; no formatter is built here, since each
     * initialValue runs only on a thread's first get() of that holder.
     */
    public DCHDateTimeFormatBase(Language language, TimeZone userTimeZone) {
        this.language = language;
        this.userTimeZone = userTimeZone;

        // DateCFormatBase.this.language is the same value as the language field; the other twelve
        // holders below follow this shape with a different FormatType.
        dateHolder = new ThreadLocal<SimpleDateFormat>() {
            @Override public SimpleDateFormat initialValue() {
                return formatter(DCHDateTimeFormatBase.this.language, FormatType.Date);
            }
        };
        dateFullHolder = new ThreadLocal<SimpleDateFormat>() {
            @Override public SimpleDateFormat initialValue() {
                return formatter(DCHDateTimeFormatBase.this.language, FormatType.DateLong);
            }
        };
        dateLocalHolder = new ThreadLocal<SimpleDateFormat>() {
            @Override public SimpleDateFormat initialValue() {
                return formatter(DCHDateTimeFormatBase.this.language, FormatType.DateLocal);
            }
        };
        dateTimeHolder = new ThreadLocal<SimpleDateFormat>() {
            @Override public SimpleDateFormat initialValue() {
                return formatter(DCHDateTimeFormatBase.this.language, FormatType.DateTime);
            }
        };
        dateTimeFullHolder = new ThreadLocal<SimpleDateFormat>() {
            @Override public SimpleDateFormat initialValue() {
                return formatter(DCHDateTimeFormatBase.this.language, FormatType.DateTimeFullLocal);
            }
        };
        dateTimeShortHolder = new ThreadLocal<SimpleDateFormat>() {
            @Override public SimpleDateFormat initialValue() {
                return formatter(DCHDateTimeFormatBase.this.language, FormatType.DateTimeShortLocal);
            }
        };
        yearHolder = new ThreadLocal<SimpleDateFormat>() {
            @Override public SimpleDateFormat initialValue() {
                return formatter(DCHDateTimeFormatBase.this.language, FormatType.DateYear);
            }
        };
        yearOnlyHolder = new ThreadLocal<SimpleDateFormat>() {
            @Override public SimpleDateFormat initialValue() {
                return formatter(DCHDateTimeFormatBase.this.language, FormatType.DateYearOnly);
            }
        };
        monthOnlyHolder = new ThreadLocal<SimpleDateFormat>() {
            @Override public SimpleDateFormat initialValue() {
                return formatter(DCHDateTimeFormatBase.this.language, FormatType.DateMonthOnly);
            }
        };
        dayOnlyHolder = new ThreadLocal<SimpleDateFormat>() {
            @Override public SimpleDateFormat initialValue() {
                return formatter(DCHDateTimeFormatBase.this.language, FormatType.DateDayOnly);
            }
        };
        dateCheckHolder = new ThreadLocal<SimpleDateFormat>() {
            @Override public SimpleDateFormat initialValue() {
                return formatter(DCHDateTimeFormatBase.this.language, FormatType.DateCheck);
            }
        };
        systemShortHolder = new ThreadLocal<SimpleDateFormat>() {
            @Override public SimpleDateFormat initialValue() {
                return formatter(DCHDateTimeFormatBase.this.language, FormatType.DateSystemShort);
            }
        };
        systemFullHolder = new ThreadLocal<SimpleDateFormat>() {
            @Override public SimpleDateFormat initialValue() {
                return formatter(DCHDateTimeFormatBase.this.language, FormatType.DateSystemFull);
            }
        };
    }

    /**
     * Lays out a range inside one year whose months differ; the argument order passed to
     * String.format matches each language's pattern, so the European languages put the year last
     * and Chinese, Japanese and Korean put it first.
     */
    private final String formatDoubleMonth(String year, String startMonth, String endMonth, Language language) {
        switch (language) {
            case German:
            case Spanish:
            case English:
            case French:
                // English example: year "2024" and months "Jan" and "Mar" with "%s–%s %s" give
                // "Jan–Mar 2024".
                return String.format(companion.doubleMonthStringPattern(language), startMonth, endMonth, year);
            case Chinese:
            case Japanese:
            case Korean:
                // Japanese example: "2024", "1" and "3" with "%s年%s〜%s月" give "2024年1〜3月".
                return String.format(companion.doubleMonthStringPattern(language), year, startMonth, endMonth);
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Lays out a range across different years; only Japanese and Korean can shorten the end year
     * to its last two digits.
     */
    private final String formatDoubleYear(String startYear, String endYear, Language language) {
        switch (language) {
            case German:
            case Spanish:
            case English:
            case French:
            case Chinese:
                return String.format(companion.doubleYearStringPattern(language), startYear, endYear);
            case Japanese:
                // Compares the first two digits; for 1998 and 2003 the prefixes "19" and "20"
                // differ, so both years stay whole: "1998〜2003年".
                if (!startYear.substring(0, 2).equals(endYear.substring(0, 2))) {
                    return String.format(companion.doubleYearStringPattern(language), startYear, endYear);
                }
                // same century: fall through to the shortened end year
            case Korean:
                // Korean always lands here, and Japanese does when the prefixes match; "yyyy"
                // yields four digits for these years, so "2019" and "2024" become "2019〜24年" in
                // Japanese and "2019〜24년" in Korean.
                return String.format(companion.doubleYearStringPattern(language), startYear, endYear.substring(2, 4));
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Lays out a range inside one month; the argument order again follows each language's pattern.
     */
    private final String formatDoubleday(String year, String month, String startDay, String endDay, Language language) {
        switch (language) {
            case German:
            case English:
            case Spanish:
            case French:
                // English example: days "05" and "09" of "Jan" 2024 give "05–09 Jan 2024".
                return String.format(companion.doubledayStringPattern(language), startDay, endDay, month, year);
            case Chinese:
            case Japanese:
            case Korean:
                // Korean example: "2024", "1", "5" and "9" give "2024년1월5〜9일".
                return String.format(companion.doubledayStringPattern(language), year, month, startDay, endDay);
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Maps each FormatType to its holder; the first call on a thread builds the formatter, and
     * later calls on that thread return the same instance.
     */
    private SimpleDateFormat threadLocalFormatter(FormatType type) {
        switch (type) {
            case Date:
                return dateHolder.get();
            case DateLong:
                return dateFullHolder.get();
            case DateLocal:
                return dateLocalHolder.get();
            case DateTime:
                return dateTimeHolder.get();
            case DateTimeFullLocal:
                return dateTimeFullHolder.get();
            case DateTimeShortLocal:
                return dateTimeShortHolder.get();
            case DateYear:
                return yearHolder.get();
            case DateCheck:
                return dateCheckHolder.get();
            case DateYearOnly:
                return yearOnlyHolder.get();
            case DateMonthOnly:
                return monthOnlyHolder.get();
            case DateDayOnly:
                return dayOnlyHolder.get();
            case DateSystemShort:
                return systemShortHolder.get();
            case DateSystemFull:
                return systemFullHolder.get();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Returns an eight-digit compact date such as "20240105", computed in the zone from
     * ApiTimeHelper rather than the user's zone.
     */
    public final String formatCheck(Date date) {
        return threadLocalFormatter(FormatType.DateCheck).format(date);
    }

    /**
     * Uses the same pattern as formatDateLocal but works in the ApiTimeHelper zone, so the two can
     * show different days for one instant when the zones fall on opposite sides of midnight.
     */
    public final String formatDate(Date date) {
        return threadLocalFormatter(FormatType.Date).format(date);
    }

    /**
     * Uses the user's time zone, because DateLocal is flagged true in FormatType.
     */
    public final String formatDateLocal(Date date) {
        return threadLocalFormatter(FormatType.DateLocal).format(date);
    }

    /**
     * Gives full month names where the pattern uses MMMM; French and the three East Asian
     * languages share their layout with formatDate.
     */
    public final String formatDateLong(Date date) {
        return threadLocalFormatter(FormatType.DateLong).format(date);
    }

    /**
     * Gives the date with 24-hour time in the user's zone; the German pattern adds a quoted "Uhr"
     * and the French one writes the time as "20h30".
     */
    public final String formatDateTime(Date date) {
        return threadLocalFormatter(FormatType.DateTime).format(date);
    }

    // Removes the weekday prefix "周" that the Chinese locale puts before the weekday
    public final String formatDateTimeLocalFull(Date date) {
        return threadLocalFormatter(FormatType.DateTimeFullLocal).format(date).replace("周", "");
    }

    /**
     * Works like the full variant but without the year, for example English "Fri, 05 Jan, 20:00";
     * the same character removal applies and changes nothing in output that lacks that character.
     */
    public final String formatDateTimeLocalShort(Date date) {
        return threadLocalFormatter(FormatType.DateTimeShortLocal).format(date).replace("周", "");
    }

    /**
     * Uses the language-independent pattern "yyyy-MM-dd'T'HH:mm:ssZ" in the user's zone, for
     * example "2024-01-05T14:30:00+0100".
     */
    public final String formatDateTimeSystemFull(Date date) {
        return threadLocalFormatter(FormatType.DateSystemFull).format(date);
    }

    /**
     * Uses the compact pattern "yyyyMMdd-HHmmZ" in the user's zone, for example
     * "20240105-1430+0100".
     */
    public final String formatDateTimeSystemShort(Date date) {
        return threadLocalFormatter(FormatType.DateSystemShort).format(date);
    }

    /**
     * Produces the shortest range text by comparing formatted parts: years first, then months,
     * then days, returning at the first difference. The parts are formatted in the ApiTimeHelper
     * zone with the instance's language, while the language argument only selects the layout.
     * Start and end are placed in argument order without checking which is earlier.
     */
    public final String formatDoubleDate(Date startDate,
                                         Date endDate, Language language) {
        // Comparing formatted strings means the year test follows the calendar in the
        // ApiTimeHelper zone, not elapsed time, so 31 Dec and the following 1 Jan count as
        // different years.
        String startYear = threadLocalFormatter(FormatType.DateYearOnly).format(startDate);
        String endYear = threadLocalFormatter(FormatType.DateYearOnly).format(endDate);
        if (!startYear.equals(endYear)) return formatDoubleYear(startYear, endYear, language);

        // Reached only within one year; with year "2024" and months "Jan" and "Mar" this returns
        // through formatDoubleMonth.
        String startMonth = threadLocalFormatter(FormatType.DateMonthOnly).format(startDate);
        String endMonth = threadLocalFormatter(FormatType.DateMonthOnly).format(endDate);
        if (!startMonth.equals(endMonth)) return formatDoubleMonth(startYear, startMonth, endMonth, language);

        // Year and month are equal here; identical dates also end up here, so a single day gives
        // for example "05–05 Jan 2024" in English.
        String startDay = threadLocalFormatter(FormatType.DateDayOnly).format(startDate);
        String endDay = threadLocalFormatter(FormatType.DateDayOnly).format(endDate);
        return formatDoubleday(startYear, startMonth, startDay, endDay, language);
    }

    /**
     * Formats a plain int rather than a Date, so no time zone is involved; "%4d" pads to width
     * four with leading spaces, so 987 becomes " 987", and 2024 becomes "2024年" in Chinese or
     * Japanese.
     */
    public final String formatYear(int year) {
        return String.format(companion.yearNumberPattern(language), year);
    }

    /**
     * Lists each layout together with its time-zone choice: true makes formatter() use the user's
     * zone, and false makes it use the zone from ApiTimeHelper.
     */
    public enum FormatType {
        Date(false),
        DateLong(false),
        DateLocal(true),
        DateTime(true),
        DateTimeFullLocal(true),
        DateTimeShortLocal(true),
        DateYear(false),
        DateYearOnly(false),
        DateMonthOnly(false),
        DateDayOnly(false),
        DateCheck(false),
        DateSystemShort(true),
        DateSystemFull(true);

        private final boolean isLocalTimeZone;

        FormatType(boolean isLocalTimeZone) {
            this.isLocalTimeZone = isLocalTimeZone;
        }

        public final boolean isLocalTimeZone() {
            return isLocalTimeZone;
        }
    }

    /**
     * Builds one new formatter for a language and type; it is called only from the holders'
     * initialValue, so it runs once per holder per thread.
     */
    private final SimpleDateFormat formatter(Language language, FormatType type) {

        SimpleDateFormat formatter;

        // Spanish, French and German get the custom symbol sets from the static block, while the
        // other four use their Java locale's own symbols; any other language throws
        // IllegalStateException.
        switch (language) {
            case Spanish:
                formatter = new SimpleDateFormat(companion.pattern(language, type), ES_CUSTOM_SYMBOLS);
                break;
            case French:
                formatter = new SimpleDateFormat(companion.pattern(language, type), FR_CUSTOM_SYMBOLS);
                break;
            case German:
                formatter = new SimpleDateFormat(companion.pattern(language, type), DE_CUSTOM_SYMBOLS);
                break;
            case Chinese:
            case Japanese:
            case Korean:
            case English:
                formatter = new SimpleDateFormat(companion.pattern(language, type), language.getJavaLocale());
                break;
            default:
                throw new IllegalStateException();
        }

        // The zone is set once when the formatter is built; because userTimeZone is final, a
        // thread's cached formatter keeps that zone for the life of this instance.
        if (type.isLocalTimeZone()) {
            formatter.setTimeZone(userTimeZone);
        } else {
            formatter.setTimeZone(ApiTimeHelper.INSTANCE.getDCH_TIME_ZONE());
        }

        return formatter;
    }

    /**
     * Holds the per-language pattern tables. Its methods are private, but the enclosing class can
     * still call them because this class is nested inside it. The private constructor leaves the
     * static companion field as the only instance created in this code.
     */
    public static final class Companion {
        private Companion() {}

        private String dateLongPattern(Language language) {
            switch (language) {
                case English:
                    return "dd MMMM yyyy";
                case German:
                    return "dd. MMMM yyyy";
                case Spanish:
                    return "dd MMMM yyyy";
                case French:
                    return "d MMM yyyy";
                case Chinese:
                case Japanese:
                    return "yyyy年M月d日";
                case Korean:
                    return "yyyy년M월d일";
                default:
                    throw new IllegalStateException();
            }
        }

        /**
         * Gives the short-month date layout shared by the Date and DateLocal types; the East Asian
         * languages use unpadded month and day numbers, for example "2024年1月5日".
         */
        private String datePattern(Language language) {
            switch (language) {
                case English:
                    return "dd MMM yyyy";
                case German:
                    return "dd. MMM yyyy";
                case Spanish:
                    return "dd MMM. yyyy";
                case French:
                    return "d MMM yyyy";
                case Chinese:
                case Japanese:
                    return "yyyy年M月d日";
                case Korean:
                    return "yyyy년M월d일";
                default:
                    throw new IllegalStateException();
            }
        }

        /**
         * In SimpleDateFormat, E, EE and EEE all select the short weekday name, so the custom
         * short weekdays for German, Spanish and French appear in these patterns.
         */
        private String dateTimeFullPattern(Language language) {
            switch (language) {
                case English:
                    return "EEE, dd MMM yyyy, HH:mm";
                case German:
                    return "EE, dd. MMM yyyy, HH:mm 'Uhr'";
                case Spanish:
                    return "EEE. dd MMM. yyyy HH:mm";
                case French:
                    return "EEE. d MMM yyyy 'à' HH'h'mm";
                case Japanese:
                    return "yyyy年M月d日（E）HH:mm";
                case Chinese:
                    return "yyyy年M月d日 (E) HH:mm";
                case Korean:
                    return "yyyy년M월d일 (E) HH:mm";
                default:
                    throw new IllegalStateException();
            }
        }

        private String dateTimePattern(Language language) {
            switch (language) {
                case English:
                    return "dd MMM yyyy, HH:mm";
                case German:
                    return "dd. MMM yyyy, HH:mm 'Uhr'";
                case Spanish:
                    return "dd MMM. yyyy, HH:mm";
                case French:
                    return "d MMM yyyy 'à' HH'h'mm";
                case Chinese:
                case Japanese:
                    return "yyyy年M月d日HH:mm";
                case Korean:
                    return "yyyy년M월d일HH:mm";
                default:
                    throw new IllegalStateException();
            }
        }

        private String dateTimeShortPattern(Language language) {
            switch (language) {
                case English:
                    return "EEE, dd MMM, HH:mm";
                case German:
                    return "EE, dd. MMM, HH:mm";     //Fr, 12. Dez, 20:00
                case Spanish:
                    return "EEE. dd MMM. HH:mm";
                case French:
                    return "EEE. d MMM 'à' HH'h'mm";
                case Japanese:
                    return "M月d日（E）HH:mm";
                case Chinese:
                    return "M月d日 (E) HH:mm";
                case Korean:
                    return "M월d일 (E) HH:mm";
                default:
                    throw new IllegalStateException();
            }
        }

        /**
         * Gives the month part for range text; Spanish adds a literal dot, so "ene" becomes
         * "ene.", while the East Asian languages use the bare month number without padding.
         */
        private String monthOnlyPattern(Language language) {
            switch (language) {
                case English:
                case German:
                    return "MMM";
                case Spanish:
                    return "MMM.";
                case French:
                    return "MMM";
                case Chinese:
                case Japanese:
                case Korean:
                    return "M";
                default:
                    throw new IllegalStateException();
            }
        }

        /**
         * Gives the day part for range text; "dd" pads to two digits ("05"), "d" does not ("5"),
         * and German appends a literal dot.
         */
        private String dayOnlyPattern(Language language) {
            switch (language) {
                case English:
                case Spanish:
                    return "dd";
                case German:
                    return "dd.";
                case French:
                case Chinese:
                case Japanese:
                case Korean:
                    return "d";
                default:
                    throw new IllegalStateException();
            }
        }

        /**
         * Maps a FormatType to its pattern; Date and DateLocal share datePattern, and four types
         * use fixed language-independent constants instead of a language table.
         */
        private String pattern(Language language, FormatType type) {
            switch (type) {
                case Date:
                    return datePattern(language);
                case DateLong:
                    return dateLongPattern(language);
                case DateLocal:
                    return datePattern(language);
                case DateTime:
                    return dateTimePattern(language);
                case DateTimeFullLocal:
                    return dateTimeFullPattern(language);
                case DateTimeShortLocal:
                    return dateTimeShortPattern(language);
                case DateYear:
                    return yearPattern(language);
                case DateYearOnly:
                    return YEAR_ONLY;
                case DateMonthOnly:
                    return monthOnlyPattern(language);
                case DateDayOnly:
                    return dayOnlyPattern(language);
                case DateCheck:
                    return DATE_CHECK;
                case DateSystemShort:
                    return DATETIME_SHORT;
                case DateSystemFull:
                    return DATETIME_FULL;
                default:
                    throw new IllegalStateException();
            }
        }

        /**
         * Holds the SimpleDateFormat pattern for the DateYear formatter; yearNumberPattern below
         * is the String.format counterpart that formatYear uses for a bare int.
         */
        private String yearPattern(Language language) {
            switch (language) {
                case Spanish:
                case English:
                case German:
                case French:
                    return YEAR_ONLY;
                case Chinese:
                case Japanese:
                    return "yyyy年";
                case Korean:
                    return "yyyy년";
                default:
                    throw new IllegalStateException();
            }
        }

        private String yearNumberPattern(Language language) {
            switch (language) {
                case Spanish:
                case English:
                case German:
                case French:
                    return "%4d";
                case Chinese:
                case Japanese:
                    return "%4d年";
                case Korean:
                    return "%4d년";
                default:
                    throw new IllegalStateException();
            }
        }

        /**
         * The en dash patterns take day, day, month and year in that order, while the East Asian
         * ones take year, month, day and day, matching the argument order in formatDoubleday.
         */
        private String doubledayStringPattern(Language language) {
            switch (language) {
                case Spanish:
                case English:
                case German:
                case French:
                    return "%s–%s %s %s";
                case Chinese:
                case Japanese:
                    return "%s年%s月%s〜%s日";
                case Korean:
                    return "%s년%s월%s〜%s일";
                default:
                    throw new IllegalStateException();
            }
        }

        private String doubleMonthStringPattern(Language language) {
            switch (language) {
                case Spanish:
                case English:
                case German:
                case French:
                    return "%s–%s %s";
                case Chinese:
                case Japanese:
                    return "%s年%s〜%s月";
                case Korean:
                    return "%s년%s〜%s월";
                default:
                    throw new IllegalStateException();
            }
        }

        private String doubleYearStringPattern(Language language) {
            switch (language) {
                case Spanish:
                case English:
                case German:
                case French:
                    return "%s–%s";
                case Chinese:
                case Japanese:
                    return "%s〜%s年";
                case Korean:
                    return "%s〜%s년";
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * These are compile-time constants, so they are inlined where used and are ready before the
     * static block runs and before any formatter is built.
     */
    private static final String YEAR_ONLY = "yyyy";
    private static final String DATETIME_SHORT = "yyyyMMdd-HHmmZ";
    private static final String DATETIME_FULL = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static final String DATE_CHECK = "yyyyMMdd";

    /**
     * These symbol sets are shared by every formatter built for these three languages; they are
     * filled once in the static block, which finishes before any instance can exist.
     */
    private static final DateFormatSymbols DE_CUSTOM_SYMBOLS;
    private static final DateFormatSymbols ES_CUSTOM_SYMBOLS;
    private static final DateFormatSymbols FR_CUSTOM_SYMBOLS;

    public static final Companion companion = new Companion();

    static {
        // Starts from each language's locale symbols and then replaces the short month and short
        // weekday names (and, for French, the full weekday names), so all other names still come
        // from the locale.
        DE_CUSTOM_SYMBOLS = DateFormatSymbols.getInstance(Language.German.getJavaLocale());
        ES_CUSTOM_SYMBOLS = DateFormatSymbols.getInstance(Language.Spanish.getJavaLocale());
        FR_CUSTOM_SYMBOLS = DateFormatSymbols.getInstance(Language.French.getJavaLocale());
        DE_CUSTOM_SYMBOLS.setShortMonths(new String[]{"Jan", "Feb", "Mär", "Apr", "Mai", "Jun", "Jul", "Aug", "Sep", "Okt", "Nov", "Dez"});
        // The weekday arrays keep index 0 empty because Calendar numbers Sunday as 1 through
        // Saturday as 7; the month arrays start with January at index 0.
        DE_CUSTOM_SYMBOLS.setShortWeekdays(new String[]{"", "So", "Mo", "Di", "Mi", "Do", "Fr", "Sa"});

        ES_CUSTOM_SYMBOLS.setShortMonths(new String[]{"ene", "feb", "mar", "abr", "may", "jun", "jul", "ago", "sep", "oct", "nov", "dic"});
        ES_CUSTOM_SYMBOLS.setShortWeekdays(new String[]{"", "Dom", "Lun", "Mar", "Mié", "Jue", "Vie", "Sáb"});

        FR_CUSTOM_SYMBOLS.setShortMonths(new String[]{"janv.", "févr.", "mars", "avril", "mai", "juin", "juil.", "août", "sept.", "oct.", "nov.", "déc."});
        FR_CUSTOM_SYMBOLS.setShortWeekdays(new String[]{"", "Dim", "Lun", "Mar", "Mer", "Jeu", "Ven", "Sam"});

        FR_CUSTOM_SYMBOLS.setWeekdays(new String[]{"", "Dim", "Lun", "Mar", "Mer", "Jeu", "Ven", "Sam"});
    }
}
