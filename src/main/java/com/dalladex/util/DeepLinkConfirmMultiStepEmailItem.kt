/*
 * Deep link holding a registration hash, an expires value and uri.
 */
package com.dalladex.util

data class DeepLinkConfirmMultiStepEmailItem(val registrationHash: String, val expires: Long, val uri: String) : DeepLinkItem()
