/*
 * Wraps the given activity's back-press dispatch as a callback that can be passed around and
 * invoked with no arguments.
 */
package com.dalladex.promo

import com.dalladex.base.BaseActivity

private class BrochureOrderConfirmedBackAction(private val baseActivity: BaseActivity) : () -> Unit {
    override fun invoke() = baseActivity.onBackPressedDispatcher.onBackPressed()
}
