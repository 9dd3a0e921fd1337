/*
 * Declares getters and setters for an IAP UI error override and a flag that forces the purchase
 * check to fail.
 */
package com.dalladex.iap

interface IAPDebugRepo {
    fun setIapUiErrorOverride(iapUiErrorOverride: IapUiError)

    fun getIapUiErrorOverride(): IAPError?

    fun setIAPPurchaseCheckFailing(setFailing: Boolean)
    fun getIAPPurchaseCheckFailing(): Boolean
}
