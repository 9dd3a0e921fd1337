package com.dalladex.iap

/** The purchase repo state while products are being fetched. */
object Loading : PurchaseRepoData
