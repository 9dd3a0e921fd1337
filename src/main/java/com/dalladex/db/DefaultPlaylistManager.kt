/*
 * Reads playlists from the greenDAO playlist table and maps them to PlaylistItem and DCHListItem
 * models. Single lookups go through DCHDatabaseV2.queryUnique and list observation through
 * observeQueryList. The detail paths pass the client country from geoBlockingHelper to
 * PlaylistItem.from, while getPlaylistItem passes null. Both the featured item and the observed
 * list are ordered by ascending Position.
 */
package com.dalladex.db

import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.PlaylistItem
import com.dalladex.session.GeoBlockingHelper
import io.reactivex.Flowable
import io.reactivex.Single
import org.greenrobot.greendao.query.QueryBuilder

internal class DefaultPlaylistManager(
  database: DCHDatabaseV2,
  private val geoBlockingHelper: GeoBlockingHelper
) : PlaylistManager {
  private val playlistDao: PlaylistDao = database.daoSession.playlistDao

  private fun createQueryBuilderById(id: String): QueryBuilder<PlaylistEntity> =
    playlistDao.queryBuilder().where(PlaylistDao.Properties.Id.eq(id))

  /**
   * The country argument is null here, so items built on this path get no client country, unlike
   * queryDetailItem.
   */
  private fun mapPlaylistItem(entities: Single<PlaylistEntity>, createSubItems: Boolean): Single<PlaylistItem> =
    entities.map { PlaylistItem.from(it, createSubItems, null) }

  private fun queryDetailItem(query: QueryBuilder<PlaylistEntity>, tag: String, createSubItems: Boolean): Single<PlaylistItem> {
    // The country is read once, when the query is built, and not each time the returned Single is
    // subscribed.
    val clientCountry = geoBlockingHelper.clientCountry
    return DCHDatabaseV2.queryUnique(query, tag)
      .map { PlaylistItem.from(it, createSubItems, clientCountry) }
  }

  private fun queryList(query: QueryBuilder<PlaylistEntity>, tag: String): Flowable<DCHListItem> =
    DCHDatabaseV2.observeQueryList(query, tag).map { DCHListItem.from(it) }

  private fun querySinglePlaylistItem(query: QueryBuilder<PlaylistEntity>, tag: String, createSubItems: Boolean = true) =
    mapPlaylistItem(DCHDatabaseV2.queryUnique(query, tag), createSubItems)

  /**
   * Counts all playlists except those whose BlockedCountryCodes apply to the current client
   * country.
   */
  override fun getCountForContentList() =
    QueryUtil.countWithoutGeoBlocked(playlistDao.queryBuilder(), geoBlockingHelper.clientCountry, PlaylistDao.Properties.BlockedCountryCodes, "Playlists")

  /**
   * With ascending Position and a limit of 1, the playlist with the lowest Position becomes the
   * featured one, built without sub items.
   */
  override fun getFeaturedPlaylistItem() =
    queryDetailItem(QueryUtil.maybeLimitQueryBuilder(1, playlistDao.queryBuilder().orderAsc(PlaylistDao.Properties.Position)), "PlaylistManager.getFeaturedPlaylistItem", false)

  /**
   * The nullable playlistId goes straight into the eq condition, and the tag includes the id.
   */
  override fun getPlaylistDetails(playlistId: Long?, createSubItems: Boolean) =
    queryDetailItem(playlistDao.queryBuilder().where(PlaylistDao.Properties.Id.eq(playlistId)), "PlaylistDetails $playlistId", createSubItems)

  override fun getPlaylistItem(id: String, createSubItems: Boolean) =
    querySinglePlaylistItem(createQueryBuilderById(id), "PlaylistManager.getPlaylistItem", createSubItems)

  override fun observePlaylists(limit: Int) =
    queryList(QueryUtil.maybeLimitQueryBuilder(limit, playlistDao.queryBuilder().orderAsc(PlaylistDao.Properties.Position)), "observePlaylists")
}
