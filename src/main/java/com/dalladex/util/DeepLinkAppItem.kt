/*
 * Deep link target naming an app link type, with optional dchRef.
 */
package com.dalladex.util

data class DeepLinkAppItem(val type: AppLinkType, val dchRef: String? = null) : DeepLinkItem()
