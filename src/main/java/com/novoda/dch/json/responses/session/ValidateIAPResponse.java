package com.novoda.dch.json.responses.session;

import com.google.a.a.c_2;

/**
 * Reply to validate_iap. Unlike the other replies, it has setters, so it can be built in code as
 * well as mapped from JSON.
 */
public class ValidateIAPResponse {
    @c_2(a = "cmd")
    private String cmd;

    @c_2(a = "success")
    private boolean success;

    /**
     * May be null if the reply omits "ticket_status".
     */
    @c_2(a = "ticket_status")
    private SessionResponse.TicketStatus ticketStatus;

    @c_2(a = "message")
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

    /**
     * There is no setter for message, so a response built in code always has a null message.
     */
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
