/*
 * Holds one featured-content entry: its list type, item kind and content id.
 */
package com.dalladex.db

import com.dalladex.model.common.FeaturedContentItemType
import com.dalladex.model.common.FeaturedContentType

data class FeaturedContentItem(
  val type: FeaturedContentType,
  val itemType: FeaturedContentItemType,
  val contentId: String
)
