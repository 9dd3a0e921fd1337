package com.novoda.dch.json.responses.session;

import com.google.a.a.c_2;

import java.util.LinkedHashMap;

/**
 * Reply to get_profile. Fields are filled only through JSON mapping; there are no setters.
 */
@SuppressWarnings("unused") // fromGson
public class ProfileResponse {

    /**
     * User profile details. This type is reused by SessionResponse.User.
     */
    public static class Profile {
        private String email;
        /**
         * The JSON key is "firstname", so the field name differs from the key.
         */
        @c_2(a = "firstname")
        private String firstName;
        @c_2(a = "lastname")
        private String lastName;
        @c_2(a = "referral_url")
        private String referralUrl;
        private String salutation;

        public String getEmail() {
            return email;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getReferralUrl() {
            return referralUrl;
        }

        public String getSalutation() {
            return salutation;
        }

    }

    @c_2(a = "cmd")
    private String command;

    /**
     * A LinkedHashMap keeps entries in the order they were received. Values are untyped Objects,
     * so callers must check their type before casting.
     */
    @c_2(a = "favourites")
    private LinkedHashMap<String, Object> favorites;

    @c_2(a = "language")
    private String language;

    @c_2(a = "profile")
    private Profile profile;

    /**
     * Stays false when the key is absent.
     */
    @c_2(a = "success")
    private boolean success;

    /**
     * Uses the same shape as the ticket status in the session reply.
     */
    @c_2(a = "ticket_status")
    private SessionResponse.TicketStatus ticketStatus;

    public String getCommand() {
        return command;
    }

    public LinkedHashMap<String, Object> getFavorites() {
        return favorites;
    }

    public String getLanguage() {
        return language;
    }

    public Profile getProfile() {
        return profile;
    }

    public SessionResponse.TicketStatus getTicketStatus() {
        return ticketStatus;
    }

    public boolean isSuccess() {
        return success;
    }
}
