/*
 * Failure value of PurchaseRepoData, pairing an IapUiError with the SDK's error name as text.
 */
package com.dalladex.iap

data class IAPError(
    val uiError: IapUiError,
    val sdkErrorName: String
) : PurchaseRepoData
