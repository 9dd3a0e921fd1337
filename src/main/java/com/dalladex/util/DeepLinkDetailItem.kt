/*
 * Deep link to one item by id and item type, optional dchRef.
 */
package com.dalladex.util

import com.dalladex.model.item.DCHItem

data class DeepLinkDetailItem(val id: String, val itemType: DCHItem.ItemType, val dchRef: String? = null) : DeepLinkItem()
