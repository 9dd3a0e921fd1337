package com.dalladex.iap

/**
 * Called when IAP was successful
 */
interface IAPSuccessListener {
    /**
     * Invoked once a purchase has completed successfully.
     */
    fun iapSuccess()
}
