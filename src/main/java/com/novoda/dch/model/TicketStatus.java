/*
 * Snapshot of a session's time ticket state, copied from the session response into a serializable
 * value. The validity flag and display strings are taken as given, while the valid-until timestamp
 * is converted through ManifestHelper.timeToMillis so isTimeTicketExpired can compare it with the
 * system clock.
 */
package com.novoda.dch.model;

import com.novoda.dch.api.ManifestHelper;
import com.novoda.dch.json.responses.session.SessionResponse;

import java.io.Serializable;

public class TicketStatus implements Serializable {

    private static final long serialVersionUID = 6943037581734721420L;

    private final boolean valid;
    private final String timeTicketValidUntil;
    /**
     * Milliseconds as returned by timeToMillis; zero or less is read by isTimeTicketExpired as no
     * known expiry.
     */
    private final long timeTicketValidUntilTs;
    private final int timeTicketActivated;
    private final String timeTicketExpires;
    private final String text;

    public TicketStatus(boolean valid, String timeTicketValidUntil, long timeTicketValidUntilTs,
                        int timeTicketActivated, String timeTicketExpires, String text) {
        this.valid = valid;
        this.timeTicketValidUntil = timeTicketValidUntil;
        this.timeTicketValidUntilTs = timeTicketValidUntilTs;
        this.timeTicketActivated = timeTicketActivated;
        this.timeTicketExpires = timeTicketExpires;
        this.text = text;
    }

    public static TicketStatus from(SessionResponse.TicketStatus responseData) {
        return new TicketStatus(
                responseData.isTimeticketValid(),
                responseData.getTimeTicketValidUntil(),
                ManifestHelper.timeToMillis(responseData.getTimeTicketValidUntilTs()),
                responseData.getTimeticketActivated(),
                responseData.getTimeticketExpires(),
                responseData.getText()
        );
    }

    public String getText() {
        return text;
    }

    public int getTimeTicketActivated() {
        return timeTicketActivated;
    }

    public String getTimeTicketExpires() {
        return timeTicketExpires;
    }

    public String getTimeTicketValidUntil() {
        return timeTicketValidUntil;
    }

    public long getTimeTicketValidUntilTs() {
        return timeTicketValidUntilTs;
    }

    /**
     * Expired only when a positive timestamp lies before now: a value of 1000 against a current
     * clock far above it gives true, while 0 gives false. This check is independent of valid,
     * which is the response's own flag.
     */
    public boolean isTimeTicketExpired() {
        return timeTicketValidUntilTs > 0 && timeTicketValidUntilTs < System.currentTimeMillis();
    }

    public boolean isValid() {
        return valid;
    }

}
