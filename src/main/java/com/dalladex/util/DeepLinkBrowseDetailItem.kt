/*
 * Deep link to one browse detail by id and item type, with optional browse type, scroll target and
 * dchRef.
 */
package com.dalladex.util

import com.dalladex.browse.BrowseType
import com.dalladex.model.item.BrowseItem

data class DeepLinkBrowseDetailItem(val id: String,
                               val type: BrowseItem.ItemType,
                               val browseType: BrowseType? = null,
                               val scrollTo: String? = null,
                               val dchRef: String? = null) : DeepLinkItem()
