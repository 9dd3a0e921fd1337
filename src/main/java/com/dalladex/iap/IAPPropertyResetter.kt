/*
 * Clears all stored purchase-related properties, given an Android context.
 */
package com.dalladex.iap

import android.content.Context

interface IAPPropertyResetter {

    fun resetAll(context: Context)
}
