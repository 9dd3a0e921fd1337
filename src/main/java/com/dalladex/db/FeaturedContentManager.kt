package com.dalladex.db

import com.dalladex.model.common.FeaturedContentItemType
import com.dalladex.model.common.FeaturedContentType
import unnamed.rd3
import unnamed.vx8

class FeaturedContentManager(database: DCHDatabaseV2) {

  private val featuredContentDao: FeaturedContentDao = database.daoSession.featuredContentDao

  /**
   * Emits the rows of one featured type in index order, one item per row.
   */
  private fun getFeaturedContentItems(type: FeaturedContentType, limit: Int? = null): rd3<FeaturedContentItem> {
    var query = featuredContentDao.queryBuilder()
      .z(FeaturedContentDao.Properties.Type.a(type.key))
      .u(FeaturedContentDao.Properties.Index)
    // With a null limit, every row of the type is returned.
    limit?.let { query = query.s(it) }
    return DCHDatabaseV2.observeQueryList(query, "FeaturedContentManager.getFeaturedContentItems($type, limit=$limit)", true)
      .b0 { featuredContent ->
        FeaturedContentItem(
          type = FeaturedContentType.of(featuredContent.type),
          itemType = FeaturedContentItemType.of(featuredContent.contentType),
          contentId = featuredContent.contentId!!
        )
      }
  }

  // Content ids of the live items in the ignored live concert list
  fun getFCAIgnoredLiveConcertIds(): vx8<Set<String>> {
    return getFeaturedContentItems(FeaturedContentType.IgnoreLiveConcert)
      .v0()
      .z { items ->
        items.filter { it.itemType == FeaturedContentItemType.Live }
          .map { it.contentId }
          .toSet()
      }
  }

  /**
   * Unlike the ignored live concert list, every item type is kept here.
   */
  fun getLiveListIgnoreIds(): vx8<Set<String>> {
    return getFeaturedContentItems(FeaturedContentType.LiveListIgnore)
      .v0()
      .z { items ->
        items
          .map { item -> item.contentId }
          .toSet()
      }
  }

  fun getMainFeaturedContentItems(): rd3<FeaturedContentItem> {
    return getFeaturedContentItems(FeaturedContentType.Main)
  }

  fun getSeparateListMusikfestIds() : vx8<Set<String>> {
    return getFeaturedContentItems(FeaturedContentType.SeparateListMusikfest)
      .v0()
      .z { items ->
        items
          .map { item -> item.contentId }
          .toSet()
      }
  }
}
