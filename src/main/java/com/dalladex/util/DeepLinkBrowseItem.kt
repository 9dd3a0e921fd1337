/*
 * Deep link to a browse link type, with optional scroll target and dchRef.
 */
package com.dalladex.util

data class DeepLinkBrowseItem(val type: BrowseLinkType, val scrollTo: String? = null, val dchRef: String? = null) : DeepLinkItem()
