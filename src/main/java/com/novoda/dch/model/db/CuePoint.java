/*
 * Named position in a recording, stored in whole seconds. It can format its start as minutes and
 * seconds and render its name as HTML.
 */
package com.novoda.dch.model.db;

import com.novoda.dch.util.BracketsToHtmlConverter;

import java.io.Serializable;

public class CuePoint implements Serializable {

    private static final long serialVersionUID = 4943161888758333262L;
    
    private final String name;
    private final int startTimeInSeconds;

    public CuePoint(String name, int startTimeInSeconds) {
        this.name = name;
        this.startTimeInSeconds = startTimeInSeconds;
    }

    public String formattedTime() {
        // Minutes are not wrapped into hours: 3725 seconds gives 62 minutes and 5 seconds, so
        // "62:05".
        int seconds = startTimeInSeconds % 60;
        int minutes = startTimeInSeconds / 60;

        return String.format("%02d:%02d", minutes, seconds);
    }

    public String getName() {
        return name;
    }

    public final String getNameAsHtml() {
        // Bracket and brace markup in the name becomes HTML, and a null name gives null.
        return BracketsToHtmlConverter.convert(getName());
    }

    public int getStartTimeInSeconds() {
        return startTimeInSeconds;
    }

}
