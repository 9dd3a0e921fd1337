/*
 * Callback run with the host BaseActivity when an invalid ticket is clicked.
 */
package com.novoda.dch.presentation.navigation;

import com.novoda.dch.activities.BaseActivity;

public interface OnInvalidTicketClickListener {
    void onClick(BaseActivity activity);
}
