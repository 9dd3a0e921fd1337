/*
 * Deep link holding user id, activation token, optional dchRef, success defaulting true.
 */
package com.dalladex.util

data class DeepLinkConfirmEmailItem(val userId: String, val activationToken: String, val dchRef: String? = null, val success: Boolean = true) : DeepLinkItem()
