package com.dalladex.iap

interface IAPDebugRepo {
    /**
     * Takes an IapUiError but the getter returns an IAPError.
     */
    fun setIapUiErrorOverride(iapUiErrorOverride: IapUiError)

    fun getIapUiErrorOverride(): IAPError?

    var iAPPurchaseCheckFailing: Boolean
}
