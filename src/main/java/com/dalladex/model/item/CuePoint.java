/*
 * Holds one named marker in a video: its start time in seconds and its duration, serializable with
 * a fixed serialVersionUID. It offers the name either raw or run through BracketsToHtmlConverter,
 * and formats the duration as minutes and seconds.
 */
package com.dalladex.model.item;

import com.dalladex.util.BracketsToHtmlConverter;

import java.io.Serializable;
import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.StringCompanionObject;

public final class CuePoint implements Serializable {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final int $stable = 0;
    private static final long serialVersionUID = 4943161888758333262L;
    private final int duration;
    private final String name;
    private final int startTimeInSeconds;

    public static final class Companion {
        private static void getSerialVersionUID$annotations() {
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public CuePoint(String name, int startTimeInSeconds, int duration) {
        this.name = name;
        this.startTimeInSeconds = startTimeInSeconds;
        this.duration = duration;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNameAsHtml() {
        // Converts the name on every call and does not store the result.
        return BracketsToHtmlConverter.INSTANCE.convert(this.name);
    }

    public final int getStartTimeInSeconds() {
        return this.startTimeInSeconds;
    }

    public final String formattedDuration() {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        int i = this.duration;
        // Splits duration into whole minutes and remaining seconds, so 125 gives "02:05". Minutes
        // are not wrapped into hours, so 3725 gives "62:05".
        String format = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i / 60), Integer.valueOf(i % 60)}, 2));
        return format;
    }
}
