/*
 * Reply to a profile request, filled by Gson from the JSON keys named in the annotations. The
 * nested Profile holds the user's personal details, and SessionResponse.User reuses it. The ticket
 * status reuses SessionResponse.TicketStatus, so all three responses share one shape for it. A key
 * missing from the JSON leaves its object field null and success false.
 */
package com.novoda.dch.json.responses.session;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

@SuppressWarnings("unused") // fromGson
public class ProfileResponse {

    /**
     * Personal details block. Its "firstname", "lastname" and "referral_url" keys are mapped to
     * camel-case fields.
     */
    public static class Profile {
        private String email;
        @SerializedName("firstname")
        private String firstName;
        @SerializedName("lastname")
        private String lastName;
        @SerializedName("referral_url")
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

    @SerializedName("cmd")
    private String command;

    /**
     * Read from the "favourites" key. The values are typed Object, so Gson builds them as generic
     * maps, lists, strings, booleans or Double numbers. The LinkedHashMap keeps the entries in the
     * order they appear in the JSON.
     */
    @SerializedName("favourites")
    private LinkedHashMap<String, Object> favorites;

    @SerializedName("language")
    private String language;

    @SerializedName("profile")
    private Profile profile;

    @SerializedName("success")
    private boolean success;

    @SerializedName("ticket_status")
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
