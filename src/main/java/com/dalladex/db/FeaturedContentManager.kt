/*
 * Reads featured-content rows of one type from greenDAO, ordered ascending by Index, and maps each
 * row to a FeaturedContentItem. Each public method chooses one FeaturedContentType. The Main list
 * stays a Flowable of items, while the other lists are collected with toList and reduced to a set
 * of content ids.
 */
package com.dalladex.db

import com.dalladex.model.common.FeaturedContentItemType
import com.dalladex.model.common.FeaturedContentType
import io.reactivex.Flowable
import io.reactivex.Single

class FeaturedContentManager(database: DCHDatabaseV2) {

  private val featuredContentDao: FeaturedContentDao = database.daoSession.featuredContentDao

  private fun getFeaturedContentItems(type: FeaturedContentType, limit: Int? = null): Flowable<FeaturedContentItem> {
    var query = featuredContentDao.queryBuilder()
      .where(FeaturedContentDao.Properties.Type.eq(type.key))
      .orderAsc(FeaturedContentDao.Properties.Index)
    // A null limit leaves the query unbounded, and none of the callers shown here pass a limit.
    limit?.let { query = query.limit(it) }
    return DCHDatabaseV2.observeQueryList(query, "FeaturedContentManager.getFeaturedContentItems($type, limit=$limit)", true)
      .map { featuredContent ->
        FeaturedContentItem(
          type = FeaturedContentType.of(featuredContent.type),
          itemType = FeaturedContentItemType.of(featuredContent.contentType),
          contentId = featuredContent.contentId!!
        )
      }
  }

  // Content ids of the live items in the ignored live concert list
  fun getFCAIgnoredLiveConcertIds(): Single<Set<String>> {
    // toList emits only after the source Flowable completes, and toSet collapses duplicate ids.
    return getFeaturedContentItems(FeaturedContentType.IgnoreLiveConcert)
      .toList()
      .map { items ->
        items.filter { it.itemType == FeaturedContentItemType.Live }
          .map { it.contentId }
          .toSet()
      }
  }

  fun getLiveListIgnoreIds(): Single<Set<String>> {
    // Unlike the ignored-live-concert list, entries of every item type are kept.
    return getFeaturedContentItems(FeaturedContentType.LiveListIgnore)
      .toList()
      .map { items ->
        items
          .map { item -> item.contentId }
          .toSet()
      }
  }

  fun getMainFeaturedContentItems(): Flowable<FeaturedContentItem> {
    return getFeaturedContentItems(FeaturedContentType.Main)
  }

  fun getSeparateListMusikfestIds() : Single<Set<String>> {
    return getFeaturedContentItems(FeaturedContentType.SeparateListMusikfest)
      .toList()
      .map { items ->
        items
          .map { item -> item.contentId }
          .toSet()
      }
  }
}
