/*
 * Handles an invalid-ticket click by opening the web tickets page through the activity's
 * Navigator.
 */
package com.novoda.dch.presentation.navigation;

import com.novoda.dch.activities.BaseActivity;

public class OnDashboardInvalidTicketClick implements OnInvalidTicketClickListener {
    @Override
    public void onClick(BaseActivity activity) {
        activity.navigate().toWebTickets();
    }
}
