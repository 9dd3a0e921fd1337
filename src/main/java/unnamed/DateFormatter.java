/*
 * Formats epoch-millisecond times as date, month-day and time text using the default or a given
 * locale, with patterns from CalendarHelper. It also formats years, choosing a template by
 * comparing with the current year. formatDateTime builds on formatSmart and then wraps that text
 * in localized string-resource templates.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    private DateFormatter() {
    }

    /**
     * When showYear is set, the year template wraps the smart date first. After that, shortTime
     * takes precedence over longTime, and with neither flag the date is returned as is. Each
     * template is formatted with the text so far as its argument.
     */
    public static String formatDateTime(
            Context context,
            long timeMillis,
            boolean showYear,
            boolean shortTime,
            boolean longTime
    ) {
        String date = formatSmart(timeMillis);
        if (showYear) {
            date = String.format(context.getString(DateStringRes.showYearFormat), date);
        }
        if (shortTime) {
            return String.format(context.getString(DateStringRes.shortTimeFormat), date);
        } else if (longTime) {
            return String.format(context.getString(DateStringRes.longTimeFormat), date);
        }
        return date;
    }

    public static String formatDateDefault(long timeMillis) {
        return formatDate(timeMillis, Locale.getDefault());
    }

    public static String formatDate(long timeMillis, Locale locale) {
        return CalendarHelper.dateFormat(locale).format(new Date(timeMillis));
    }

    /**
     * Dates in the current year use the month-day pattern; any other year uses the dateFormat
     * pattern.
     */
    public static String formatSmart(long timeMillis) {
        if (isSameYear(timeMillis)) {
            return formatMonthDayDefault(timeMillis);
        }
        return formatDateDefault(timeMillis);
    }

    /**
     * Both branches format the same year number; only the resource template differs, chosen by
     * comparing the year with today's year from CalendarHelper.
     */
    public static String formatYear(Context context, int year) {
        int currentYear = CalendarHelper.todayCalendar().get(Calendar.YEAR);
        if (currentYear == year) {
            return String.format(context.getString(DateStringRes.currentYearFormat), year);
        }
        return String.format(context.getString(DateStringRes.otherYearFormat), year);
    }

    public static String formatTime(long timeMillis) {
        return CalendarHelper.timeFormat(Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String formatMonthDayDefault(long timeMillis) {
        return formatMonthDay(timeMillis, Locale.getDefault());
    }

    public static String formatMonthDay(long timeMillis, Locale locale) {
        return CalendarHelper.monthDayFormat(locale).format(new Date(timeMillis));
    }

    /**
     * Compares only the YEAR fields of today's calendar and a new calendar set to the given time,
     * so any moment in the same calendar year matches.
     */
    public static boolean isSameYear(long timeMillis) {
        Calendar cal = CalendarHelper.todayCalendar();
        Calendar other = CalendarHelper.newCalendar();
        other.setTimeInMillis(timeMillis);
        return cal.get(Calendar.YEAR) == other.get(Calendar.YEAR);
    }
}
