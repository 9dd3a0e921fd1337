/*
 * Reply to an in-app purchase validation, carrying the command, success flag, message and the
 * shared TicketStatus. The setters let code fill cmd, success and ticket status without parsing
 * JSON. Message has no setter.
 */
package com.novoda.dch.json.responses.session;

import com.google.gson.annotations.SerializedName;

public class ValidateIAPResponse {
    @SerializedName("cmd")
    private String cmd;

    @SerializedName("success")
    private boolean success;

    @SerializedName("ticket_status")
    private SessionResponse.TicketStatus ticketStatus;

    @SerializedName("message")
    private String message;

    public String getCmd() {
        return cmd;
    }

    public String getMessage() {
        return message;
    }

    public SessionResponse.TicketStatus getTicketStatus() {
        return ticketStatus;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTicketStatus(SessionResponse.TicketStatus ticketStatus) {
        this.ticketStatus = ticketStatus;
    }
}
