/*
 * Persists the login session and the last known ticket status as flat key-value entries through
 * the Preferences wrapper. A TicketStatus is split into six separate entries on write and rebuilt
 * from the same six keys on read, so setTicketStatus, getTicketStatus and clearTicketStatus must
 * stay in step on keys and types. Logging out resets the logged-in flag and the ticket entries but
 * leaves the session token and user id stored; those are cleared or replaced separately.
 */
package com.novoda.dch.preference;

import android.text.TextUtils;

import com.novoda.dch.model.TicketStatus;
import com.novoda.dch.util.preference.Preferences;

public class SessionPreferences {

    private static final String KEY_SESSION_TOKEN = "ses.SESSION_TOKEN";
    private static final String KEY_USER_ID = "ses.USER_ID";
    private static final String KEY_LOGGED_IN = "ses.LOGGED_IN";

    private static final String KEY_TICKET_VALID = "ses.TICKET_VALID";
    private static final String KEY_TICKET_VALID_UNTIL = "ses.TICKET_VALID_UNTIL";
    private static final String KEY_TICKET_VALID_UNTIL_TS = "ses.TICKET_VALID_UNTIL_TS";
    private static final String KEY_TICKET_ACTIVATED = "ses.TICKET_ACTIVATED";
    private static final String KEY_TICKET_EXPIRES = "ses.TICKET_EXPIRES";
    private static final String KEY_TICKET_TEXT = "ses.TICKET_TEXT";

    private final Preferences preferences;

    public SessionPreferences(Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Writes an empty string rather than removing the key, so hasToken reports false afterwards.
     */
    public void clearSessionToken() {
        preferences.putString(KEY_SESSION_TOKEN, "");
    }

    /**
     * Resets every ticket key to false, empty or zero instead of deleting it, so a following
     * getTicketStatus builds a TicketStatus from these defaults.
     */
    public void clearTicketStatus() {
        preferences.putBoolean(KEY_TICKET_VALID, false);
        preferences.putString(KEY_TICKET_VALID_UNTIL, "");
        preferences.putInt(KEY_TICKET_VALID_UNTIL_TS, 0);
        preferences.putInt(KEY_TICKET_ACTIVATED, 0);
        preferences.putString(KEY_TICKET_EXPIRES, "");
        preferences.putString(KEY_TICKET_TEXT, "");
    }

    public String getSessionToken() {
        return preferences.getString(KEY_SESSION_TOKEN);
    }

    public TicketStatus getTicketStatus() {
        return new TicketStatus(
                preferences.getBoolean(KEY_TICKET_VALID),
                preferences.getString(KEY_TICKET_VALID_UNTIL),
                preferences.getInt(KEY_TICKET_VALID_UNTIL_TS),
                preferences.getInt(KEY_TICKET_ACTIVATED),
                preferences.getString(KEY_TICKET_EXPIRES),
                preferences.getString(KEY_TICKET_TEXT)
        );
    }

    public long getUserId() {
        return preferences.getLong(KEY_USER_ID);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a token wiped by clearSessionToken reads as
     * absent here.
     */
    public boolean hasToken() {
        return !TextUtils.isEmpty(preferences.getString(KEY_SESSION_TOKEN));
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean(KEY_LOGGED_IN);
    }

    public void setLoggedIn() {
        preferences.putBoolean(KEY_LOGGED_IN, true);
    }

    /**
     * Only the flag and the ticket entries are reset here; the session token and user id stay as
     * they were.
     */
    public void setLoggedOut() {
        preferences.putBoolean(KEY_LOGGED_IN, false);

        clearTicketStatus();
    }

    public void setSessionToken(String sessionToken) {
        preferences.putString(KEY_SESSION_TOKEN, sessionToken);
    }

    public void setTicketStatus(TicketStatus ticketStatus) {
        preferences.putBoolean(KEY_TICKET_VALID, ticketStatus.isValid());
        preferences.putString(KEY_TICKET_VALID_UNTIL, ticketStatus.getTimeTicketValidUntil());
        // The timestamp is stored as an int, matching the getInt read in getTicketStatus.
        preferences.putInt(KEY_TICKET_VALID_UNTIL_TS, (int) ticketStatus.getTimeTicketValidUntilTs());
        preferences.putInt(KEY_TICKET_ACTIVATED, ticketStatus.getTimeTicketActivated());
        preferences.putString(KEY_TICKET_EXPIRES, ticketStatus.getTimeTicketExpires());
        preferences.putString(KEY_TICKET_TEXT, ticketStatus.getText());
    }

    public void setUserId(long userId) {
        preferences.putLong(KEY_USER_ID, userId);
    }

}
