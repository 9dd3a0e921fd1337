/*
 * IAPPropertyResetter whose resetAll ignores the Context and changes nothing stored.
 */
package com.dalladex.iap

import android.content.Context

class DummyPropertyResetter : IAPPropertyResetter {
    override fun resetAll(context: Context) {
        // Do nothing
    }
}
