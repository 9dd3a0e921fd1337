/*
 * Names a point inside a piece and the second from which it starts, with an HTML rendering of the
 * name.
 */
package com.novoda.dch.model;

import com.novoda.dch.util.BracketsToHtmlConverter;

import java.io.Serializable;

public class CuePoint implements Serializable {

    private static final long serialVersionUID = 4943161888758333262L;
    private final String name;
    private final int startTimeInSeconds;

    public CuePoint(final String name, final int startTimeInSeconds) {
        this.name = name;
        this.startTimeInSeconds = startTimeInSeconds;
    }

    public String getName() {
        return name;
    }

    public final String getNameAsHtml() {
        // Final, so subclasses cannot change how the HTML is derived from getName through
        // BracketsToHtmlConverter.
        return BracketsToHtmlConverter.convert(getName());
    }

    public int getStartTimeInSeconds() {
        return startTimeInSeconds;
    }

}
