/*
 * Holds a session's time-ticket state taken from the session response. The static from method
 * copies the fields and converts the valid-until timestamp to milliseconds with
 * ManifestHelper.timeToMillis. isTimeTicketExpired compares that millisecond value with the
 * current clock, and isValid returns the validity flag from the response.
 */
package com.novoda.dch.model.api;

import com.novoda.dch.api.ManifestHelper;
import com.novoda.dch.json.responses.session.SessionResponse;

import java.io.Serializable;

public class TicketStatus implements Serializable {

    private static final long serialVersionUID = 6943037581734721420L;

    private final boolean valid;
    private final String timeTicketValidUntil;
    /**
     * Milliseconds, as produced by timeToMillis in from, so it can be compared directly with
     * System.currentTimeMillis.
     */
    private final long timeTicketValidUntilTs;
    private final int timeTicketActivated;
    private final String timeTicketExpires;
    private final String text;

    public static TicketStatus from(SessionResponse.TicketStatus ticketStatus) {
        return new TicketStatus(ticketStatus.isTimeticketValid(), ticketStatus.getTimeTicketValidUntil(),
                ManifestHelper.timeToMillis(ticketStatus.getTimeTicketValidUntilTs()), ticketStatus.getTimeticketActivated(), ticketStatus.getTimeticketExpires(),
                ticketStatus.getText());
    }

    public TicketStatus(boolean valid, String timeTicketValidUntil, long timeTicketValidUntilTs, int timeTicketActivated, String timeTicketExpires, String text) {
        this.valid = valid;
        this.timeTicketValidUntil = timeTicketValidUntil;
        this.timeTicketValidUntilTs = timeTicketValidUntilTs;
        this.timeTicketActivated = timeTicketActivated;
        this.timeTicketExpires = timeTicketExpires;
        this.text = text;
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

    public boolean isTimeTicketExpired() {
        // A value of 0 or below means no expiry time is known, so the ticket is not reported as
        // expired. A positive value counts as expired only once it lies before the current time.
        return timeTicketValidUntilTs > 0 && timeTicketValidUntilTs < System.currentTimeMillis();
    }

    public boolean isValid() {
        return valid;
    }
}
