/*
 * Reply to a session request. It holds the command, language, success flag, token and a nested
 * User. User carries the account details, the shared ProfileResponse.Profile and a TicketStatus.
 * TicketStatus in turn holds Permissions, validity text, time values and a validity flag.
 * ProfileResponse and ValidateIAPResponse reuse TicketStatus directly. All of these types are
 * filled by Gson from the snake_case keys named in the annotations. A missing key leaves a
 * reference null, a number 0 and a boolean false.
 */
package com.novoda.dch.json.responses.session;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused") // fromGson
public class SessionResponse {

    /**
     * Feature flags. The only flag is read from "can_test_live_stream", and it is false when
     * absent.
     */
    public static class Permissions {

        @SerializedName("can_test_live_stream")
        private boolean canTestLiveStream;

        public boolean canTestLiveStream() {
            return canTestLiveStream;
        }

    }

    /**
     * Ticket state returned in session, profile and IAP validation replies.
     */
    public static class TicketStatus {

        @SerializedName("permissions")
        private Permissions permissions;

        @SerializedName("text")
        private String text;

        /**
         * The same validity end point comes in two forms: a string here and a numeric "_ts" value
         * in the next field.
         */
        @SerializedName("timeticket_valid_until")
        private String timeTicketValidUntil;

        /**
         * Read into an int, so a missing key yields 0.
         */
        @SerializedName("timeticket_valid_until_ts")
        private int timeTicketValidUntilTs;

        /**
         * Numeric value, held as int and left at 0 when absent.
         */
        @SerializedName("timeticket_activated")
        private int timeticketActivated;

        @SerializedName("timeticket_expires")
        private String timeticketExpires;

        @SerializedName("timeticket_valid")
        private boolean timeticketValid;

        public Permissions getPermissions() {
            return permissions;
        }

        public String getText() {
            return text;
        }

        public String getTimeTicketValidUntil() {
            return timeTicketValidUntil;
        }

        public int getTimeTicketValidUntilTs() {
            return timeTicketValidUntilTs;
        }

        public int getTimeticketActivated() {
            return timeticketActivated;
        }

        public String getTimeticketExpires() {
            return timeticketExpires;
        }

        public boolean isTimeticketValid() {
            return timeticketValid;
        }

    }

    /**
     * Account block inside the session reply.
     */
    public static class User {

        /**
         * Held as a boxed Integer, unlike the other numeric fields. This lets a missing
         * "is_couponuser" key stay null instead of becoming 0.
         */
        @SerializedName("is_couponuser")
        private Integer couponUser;

        @SerializedName("email")
        private String email;

        @SerializedName("language")
        private String language;

        @SerializedName("name")
        private String name;

        /**
         * Same Profile type as ProfileResponse uses, read from "profile".
         */
        @SerializedName("profile")
        private ProfileResponse.Profile profile;

        @SerializedName("ticket_status")
        private TicketStatus ticketStatus;

        @SerializedName("timezone")
        private String timezone;

        /**
         * Read from "uid" into a long, so it is 0 when absent.
         */
        @SerializedName("uid")
        private long userId;

        @SerializedName("verified")
        private boolean verified;

        public Integer getCouponUser() {
            return couponUser;
        }

        public String getEmail() {
            return email;
        }

        public String getLanguage() {
            return language;
        }

        public String getName() {
            return name;
        }

        public ProfileResponse.Profile getProfile() {
            return profile;
        }

        public TicketStatus getTicketStatus() {
            return ticketStatus;
        }

        public String getTimezone() {
            return timezone;
        }

        public long getUserId() {
            return userId;
        }

        public boolean isVerified() {
            return verified;
        }

    }

    @SerializedName("cmd")
    private String command;

    @SerializedName("language")
    private String language;

    @SerializedName("success")
    private boolean success;

    /**
     * Token string from the reply. It is null when the key is missing.
     */
    @SerializedName("token")
    private String token;

    /**
     * Null when the reply has no "user" object, so callers must check before reading account data.
     */
    @SerializedName("user")
    private User user;

    public String getCommand() {
        return command;
    }

    public String getLanguage() {
        return language;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public boolean isSuccess() {
        return success;
    }

}
