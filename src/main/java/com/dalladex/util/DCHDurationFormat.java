/*
 * Turns a count of seconds into a short localized minutes string by passing whole minutes to
 * Strings.INSTANCE.getRailsString.
 */
package com.dalladex.util;

import android.content.Context;

import com.dalladex.R;
import com.dalladex.session.DCHLogging;

import kotlin.Pair;

public final class DCHDurationFormat {
    public static final DCHDurationFormat INSTANCE = new DCHDurationFormat();

    private DCHDurationFormat() {
    }

    public static String durationString(Context context,
                                       DCHLogging dchLogging,
                                       int seconds) {
        // Integer division truncates, so 125 seconds gives "2" and anything under 60 gives "0".
        return Strings.INSTANCE.getRailsString(context, R.string.DCH_time_minutes_short, dchLogging,
                new Pair("time", String.valueOf(seconds /60))
                        );
    }
}
