/*
 * Marks opt-in as asked through the activity's snsSubscriptionManager.
 */
package com.dalladex.base

internal fun BaseActivity.markOptInAsked() {
    snsSubscriptionManager.setOptInAsked()
}
