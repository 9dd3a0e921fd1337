/*
 * Keeps the local greenDAO database in step with catalogue data from the concert API. It inserts,
 * replaces and deletes concerts, films, playlists, artists, categories, epochs, seasons,
 * countries, texts, featured content and list artists, and hands ids of removed videos to
 * offline-content cleanup. The getLastUpdates queries return stored ids with their updated dates,
 * and the checkXToRemove methods delete stored ids that a list response no longer contains. The
 * update methods take parsed ItemUpdate holders and insert new items or delete and reinsert
 * existing ones, each item with its link rows in one transaction. List artists take a separate
 * diff path that compares stored and new rows keyed by artist id.
 */
package com.dalladex.db.update

import android.util.Pair
import com.dalladex.api.concert.responses.ArtistsListResponse
import com.dalladex.api.concert.responses.CategoriesListResponse
import com.dalladex.api.concert.responses.ConcertApiListItem
import com.dalladex.api.concert.responses.ConcertsListResponse
import com.dalladex.api.concert.responses.CountriesListResponse
import com.dalladex.api.concert.responses.EpochsListResponse
import com.dalladex.api.concert.responses.FilmsListResponse
import com.dalladex.api.concert.responses.PlaylistsListResponse
import com.dalladex.api.concert.responses.SeasonsListResponse
import com.dalladex.api.concert.responses.TextContentsListResponse
import com.dalladex.base.ErrorTracker
import com.dalladex.db.ArtistDao
import com.dalladex.db.ArtistHolder
import com.dalladex.db.CategoryDao
import com.dalladex.db.CategoryEntity
import com.dalladex.db.ConcertArtistDao
import com.dalladex.db.ConcertCategoryDao
import com.dalladex.db.ConcertDao
import com.dalladex.db.ConcertHolder
import com.dalladex.db.ConcertSeasonDao
import com.dalladex.db.CountryDao
import com.dalladex.db.CountryHolder
import com.dalladex.db.CuePointEntity
import com.dalladex.db.DCHDatabaseV2
import com.dalladex.db.EpochDao
import com.dalladex.db.EpochEntity
import com.dalladex.db.FeaturedContentEntity
import com.dalladex.db.FilmArtistDao
import com.dalladex.db.FilmCategoryDao
import com.dalladex.db.FilmDao
import com.dalladex.db.FilmHolder
import com.dalladex.db.FilterItemHolder
import com.dalladex.db.InterviewArtistDao
import com.dalladex.db.InterviewCategoryDao
import com.dalladex.db.InterviewDao
import com.dalladex.db.ItemHolder
import com.dalladex.db.ListArtistDao
import com.dalladex.db.ListArtistEntity
import com.dalladex.db.LiveBroadcastDao
import com.dalladex.db.PlaylistDao
import com.dalladex.db.PlaylistHolder
import com.dalladex.db.PlaylistWorkDao
import com.dalladex.db.PositionItemEntity
import com.dalladex.db.SeasonDao
import com.dalladex.db.SeasonEntity
import com.dalladex.db.TextDao
import com.dalladex.db.TextHolder
import com.dalladex.db.UpdateFromApiEntity
import com.dalladex.db.WorkArtistDao
import com.dalladex.db.WorkDao
import com.dalladex.db.WorkEpochDao
import com.dalladex.db.update.DatabaseUpdater.ItemUpdate
import com.dalladex.model.common.ArtistListType
import com.dalladex.model.common.CategoryType
import com.dalladex.model.common.ConcertListType
import com.dalladex.offline.OfflineContentManager
import com.dalladex.util.Log
import com.dalladex.util.Option
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.internal.SqlUtils
import org.greenrobot.greendao.query.QueryBuilder
import org.greenrobot.greendao.query.WhereCondition

/**
 * Holds no mutable state beyond DAO references taken from the session. Every method writes
 * straight to the given database, and the offline content manager is used only to clean up content
 * for removed works, interviews and films.
 */
class DatabaseUpdateManager(
    private val database: DCHDatabaseV2,
    private val offlineContentManager: OfflineContentManager
) {

    /**
     * Updates/Inserts/Deletes rows from/to various tables.
     */

    private val daoSession = database.daoSession
    /**
     * Read from daoSession during construction. Property initializers run top to bottom, so
     * daoSession must stay declared above this field and above listArtistDao further down.
     */
    private val artistDao = daoSession.artistDao

    /**
     * Removes each stored artist whose id is a key of artistUpdateList but is absent from the
     * response. The map's dates are never read, only its keys. Only the artist row is deleted;
     * link rows in other tables are left alone.
     */
    fun checkArtistsToRemove(artistListResponse: ArtistsListResponse, artistUpdateList: Map<String, Date>) {
        // Clean up artists no more in list response
        val artistIds = artistListResponse.artists().map { it.id }.toSet()

        checkRemoveInternal(UpdateItemType.Artist, artistIds, artistUpdateList) {
            Log.i("Remove artist $it from DB")
            removeArtist(it)
        }
    }

    /**
     * Same key-difference rule as for artists. If categoryUpdateList comes from
     * getAllCategoriesLastUpdatesForType, only categories of that type can be removed.
     */
    fun checkCategoriesToRemove(categoriesListResponse: CategoriesListResponse, categoryUpdateList: Map<String, Date>) {
        // Clean up categories no more in list response
        val categoryIds = categoriesListResponse.categories().map { it.id }.toSet()
        checkRemoveInternal(UpdateItemType.Category, categoryIds, categoryUpdateList) {
            Log.i("Remove category $it from DB")
            daoSession.categoryDao.deleteByKeyInTx(it)
        }
    }

    /**
     * Removing a concert also deletes its works, interviews, videos, cue points, broadcasts and
     * link rows. Only the first list of removeConcert's pair, the removed work and interview ids,
     * goes to offline cleanup; the ended-broadcast ids are dropped.
     */
    fun checkConcertsToRemove(concertsListResponse: ConcertsListResponse, concertUpdateList: Map<String, Date>) {
        // Clean up concerts no more in list response
        val concertIds = concertsListResponse.concerts().map { it.id }.toSet()

        checkRemoveInternal(UpdateItemType.Concert, concertIds, concertUpdateList) {
            triggerRemoveOfflineItems(removeConcert(it).first)
        }
    }

    /**
     * Country ids come from embedded.countries rather than from an accessor. Removing a country
     * also deletes its states.
     */
    fun checkCountriesToRemove(countriesListResponse: CountriesListResponse, countryUpdateList: Map<String, Date>) {
        val countryIds = countriesListResponse.embedded.countries.map { it.id }.toSet()

        checkRemoveInternal(UpdateItemType.Country, countryIds, countryUpdateList) {
            removeCountry(it)
        }
    }

    fun checkEpochsToRemove(epochListResponse: EpochsListResponse, epochUpdateList: Map<String, Date>) {
        // Clean up epochs no more in list response
        val epochIds = epochListResponse.epochs().map { it.id }.toSet()
        checkRemoveInternal(UpdateItemType.Epoch, epochIds, epochUpdateList) {
            Log.i("Remove epoch $it from DB")
            daoSession.epochDao.deleteByKeyInTx(it)
        }
    }

    /**
     * The film's own id is the offline item id here, while concerts pass their work and interview
     * ids.
     */
    fun checkFilmsToRemove(filmListResponse: FilmsListResponse, filmUpdateList: Map<String, Date>) {
        // Clean up films no more in list response
        val filmIds = filmListResponse.films().map { it.id }.toSet()
        checkRemoveInternal(UpdateItemType.Film, filmIds, filmUpdateList) {
            removeFilm(it)
            triggerRemoveOfflineItems(listOf(it))
        }
    }

    /**
     * Playlist removal deletes the playlist-work link rows before the playlist row.
     */
    fun checkPlaylistsToRemove(playlistsListResponse: PlaylistsListResponse, playlistUpdateList: Map<String, Date>) {
        // Clean up playlists no more in list response
        val playlistIds = playlistsListResponse.playlists().map { it.id }.toSet()
        checkRemoveInternal(UpdateItemType.Playlist, playlistIds, playlistUpdateList) {
            removePlaylist(it)
        }
    }

    fun checkSeasonsToRemove(seasonListResponse: SeasonsListResponse, seasonUpdateList: Map<String, Date>) {
        // Clean up seasons no more in list response
        val seasonIds = seasonListResponse.seasons().map { it.id }.toSet()
        checkRemoveInternal(UpdateItemType.Season, seasonIds, seasonUpdateList) {
            Log.i("Remove season $it from DB")
            removeSeason(it)
        }
    }

    /**
     * Texts have no dependent rows, so removal is a single delete by key.
     */
    fun checkTextsToRemove(textContentsListResponse: TextContentsListResponse, textUpdateList: Map<String, Date>) {
        // Clean up texts no more in list response
        val textIds = textContentsListResponse.textContent().map { it.id }.toSet()
        checkRemoveInternal(UpdateItemType.Text, textIds, textUpdateList) {
            Log.i("Remove text $it from DB")
            daoSession.textDao.deleteByKeyInTx(it)
        }
    }

    /**
     * Update list artists (chief conductors, highlighted artists)
     */
    fun checkUpdateListArtists(artists: List<ListArtistEntity>, type: ArtistListType) {
        // Diffs the stored list artists of this list type against artists, keyed by artistId. New
        // artist ids are inserted, stored ones missing from artists are deleted because
        // isRemovable is true, and ones that fail listArtistsEqual are replaced. The replace hook
        // deletes every row with this list type and artist id before the new row is inserted, so a
        // replaced artist ends with one row for the type. The linked-DAO list is empty, so no link
        // tables are touched.
        checkAndUpdateInternal(UpdateItemType.ListArtist, artists, listArtistDao,
                listArtistDao.queryBuilder().where(ListArtistDao.Properties.ListType.eq(type.apiName)),
                emptyList<LinkDaoWithProperty<*>>(), true, { it.artistId }, listArtistsEqual, listArtistToString) { dao, id ->
            dao.queryBuilder().run {
                where(and(ListArtistDao.Properties.ListType.eq(type.apiName), ListArtistDao.Properties.ArtistId.eq(id)))
                // Deletes directly in SQL without detaching cached entities from the session's
                // identity scope.
                buildDelete().executeDeleteWithoutDetachingEntities()
            }
        }
    }


    /**
     * Restricts the date query to concerts of one list type. The condition renders as a
     * placeholder, and dbType is passed separately as its argument, so the condition and the
     * argument array must match in count and order.
     */
    fun getAllConcertsLastUpdatesForType(type: ConcertListType): Map<String, Date> {
        return getLastUpdatesInternal(UpdateItemType.Concert, arrayOf(), ConcertDao.Properties.ListType.eq(type.dbType), arrayOf(type.dbType))
    }

    /**
     * Same pattern as for concerts, filtering categories by their type column.
     */
    fun getAllCategoriesLastUpdatesForType(type: CategoryType): Map<String, Date> {
        return getLastUpdatesInternal(UpdateItemType.Category, arrayOf(), CategoryDao.Properties.Type.eq(type.type), arrayOf(type.type))
    }

    /**
     * An empty id array means no id filter. The result holds every stored row of the type that has
     * a non-null updated date.
     */
    fun getAllItemsLastUpdate(type: UpdateItemType): Map<String, Date> {
        return getLastUpdatesInternal(type, arrayOf())
    }

    /**
     * An empty collection here also means no filter, so it returns all rows, not none.
     */
    fun getItemsLastUpdateById(type: UpdateItemType, ids: Collection<String>): Map<String, Date> {
        return getLastUpdatesInternal(type, ids.toTypedArray())
    }

    /**
     * Returns the newest updated date stored for the type, or epoch zero when the query yields no
     * row.
     */
    fun getLatestUpdateByType(type: UpdateItemType): Date {
        return getLatestUpdateInternal(type)
    }

    /**
     * Loads every ended broadcast, clears the flag in memory and writes the rows back in one
     * batch. When none have ended, updateInTx gets an empty list.
     */
    fun resetBroadcastOver() {
        Log.i("Reset all live broadcast ended states to false")
        val endedLiveBroadcasts = daoSession.liveBroadcastDao.queryBuilder()
            .where(LiveBroadcastDao.Properties.BroadcastEnded.eq(true))
            .list()
        Log.d("Got ${endedLiveBroadcasts.size} ended broadcasts, resetting them to not ended")
        endedLiveBroadcasts.forEach { it.broadcastEnded = false }
        daoSession.liveBroadcastDao.updateInTx(endedLiveBroadcasts)
    }

    /**
     * @return True if live broadcast could be found, false if not
     */
    fun setBroadcastOver(concertId: String, broadcastId: String?, broadcastEnded: Boolean): Boolean {
        // Matches on concert id plus broadcast id. A null broadcastId matches only rows whose
        // broadcast id column is NULL, not any broadcast of the concert.
        val query = daoSession.liveBroadcastDao.queryBuilder().where(LiveBroadcastDao.Properties.ConcertId.eq(concertId))
        if (broadcastId == null) {
            query.where(LiveBroadcastDao.Properties.BroadcastId.isNull())
        } else {
            query.where(LiveBroadcastDao.Properties.BroadcastId.eq(broadcastId))
        }
        // Expects at most one row for the concert and broadcast pair.
        val liveBroadcast = query.unique()
        // There are three outcomes. A found broadcast with a different flag is written and returns
        // true. A found broadcast already in the requested state is left untouched and still
        // returns true. No match is reported as a non-fatal error and returns false.
        return when {
            liveBroadcast != null && liveBroadcast.broadcastEnded != broadcastEnded -> {
                Log.i("Set live broadcast ${liveBroadcast.combinedId} ended: $broadcastEnded")
                liveBroadcast.broadcastEnded = broadcastEnded
                daoSession.liveBroadcastDao.update(liveBroadcast)
                true
            }
            liveBroadcast != null -> {
                Log.i("Live broadcast ${liveBroadcast.combinedId} already has ended: $broadcastEnded")
                true
            }
            else -> {
                ErrorTracker.reportNonFatalErrorMessage("No broadcast found for c:$concertId b:$broadcastId!")
                false
            }
        }
    }

    /**
     * Each update with a present holder is inserted or replaced in its own transaction. Holders
     * that failed to load are skipped and logged by updateItemsInternal.
     */
    fun updateArtists(entities: List<ItemUpdate<ArtistHolder>>) {
        updateItemsInternal(UpdateItemType.Artist, entities) { addOrUpdateArtist(it) }
    }

    fun updateCategories(entities: List<ItemUpdate<FilterItemHolder<CategoryEntity>>>) {
        updateItemsInternal(UpdateItemType.Category, entities) { addOrUpdateCategory(it) }
    }

    fun updateConcerts(entities: List<ItemUpdate<ConcertHolder>>) {
        updateItemsInternal(UpdateItemType.Concert, entities) { addOrUpdateConcert(it) }
    }

    fun updateCountries(entities: List<ItemUpdate<CountryHolder>>) {
        updateItemsInternal(UpdateItemType.Country, entities) { addOrUpdateCountry(it) }
    }

    fun updateEpochs(entities: List<ItemUpdate<FilterItemHolder<EpochEntity>>>) {
        updateItemsInternal(UpdateItemType.Epoch, entities) { addOrUpdateEpoch(it) }
    }

    /**
     * Replaces the whole featured content table. All rows are deleted first and then the given
     * list is inserted, so an empty list leaves the table empty.
     */
    fun updateFeaturedContent(entities: List<FeaturedContentEntity>) {
        daoSession.featuredContentDao.deleteAll()
        daoSession.featuredContentDao.insertInTx(entities)
    }

    /**
     * After storing the films, repositions every stored film from the order of a list response.
     * This runs after, and outside, the per-film transactions.
     */
    fun updateFilms(entities: List<ItemUpdate<FilmHolder>>) {
        updateItemsInternal(UpdateItemType.Film, entities) { addOrUpdateFilm(it) }
        checkUpdateFilmListIndexPositions(entities)
    }

    fun updatePlaylists(entities: List<ItemUpdate<PlaylistHolder>>) {
        updateItemsInternal(UpdateItemType.Playlist, entities) { addOrUpdatePlaylist(it) }
        checkUpdatePlaylistListIndexPositions(entities)
    }

    fun updateSeasons(entities: List<ItemUpdate<FilterItemHolder<SeasonEntity>>>) {
        updateItemsInternal(UpdateItemType.Season, entities) { addOrUpdateSeason(it) }
    }

    fun updateTexts(entities: List<ItemUpdate<TextHolder>>) {
        updateItemsInternal(UpdateItemType.Text, entities) { addOrUpdateText(it) }
    }

    /**
     * Only the list response of the first update with a present holder is consulted; the responses
     * of other holders are ignored.
     */
    private fun checkUpdateFilmListIndexPositions(filmUpdates: List<ItemUpdate<FilmHolder>>) {
        abstractCheckUpdateListIndexPositions(filmUpdates, daoSession.filmDao, "film",
            filmUpdates.mapNotNull { it.holder.orNull() }.firstOrNull()?.filmsListResponse?.films())
    }

    private fun checkUpdatePlaylistListIndexPositions(playlistUpdates: List<ItemUpdate<PlaylistHolder>>) {
        abstractCheckUpdateListIndexPositions(playlistUpdates, daoSession.playlistDao, "playlist",
            playlistUpdates.mapNotNull { it.holder.orNull() }.firstOrNull()?.playlistsListResponse?.playlists())
    }

    /**
     * Sets each stored entity's position to its index in the raw API list. Example: a response
     * listing ids [b, a] maps b to 0 and a to 1. If stored a has position 0, a difference is found
     * and positions are rewritten to a 1 and b 0. A stored entity missing from the response is
     * compared against null, so a non-null position counts as a change, but that entity's position
     * is left as it was.
     */
    private fun <H: ItemHolder, E: PositionItemEntity> abstractCheckUpdateListIndexPositions(itemUpdates: List<ItemUpdate<H>>, entityDao: AbstractDao<E, *>,
                                                                                             itemName: String, rawItemUpdates: List<ConcertApiListItem>?) {
        // Returns early when there is no response list or when every update failed to load.
        if (rawItemUpdates.isNullOrEmpty() || itemUpdates.none { it.holder.orNull() != null }) {
            return // No updates or no rawUpdates found
        }
        // If an id appears twice in the response, toMap keeps the later index.
        val rawItemIdToOrdering = rawItemUpdates.mapIndexed { index, listItem ->
            listItem.id to index
        }.toMap()
        Log.d("Checking $itemName positions from list response: $rawItemIdToOrdering")

        // If the positions have changed, we re-set the positions of all the entities we have in the DB.
        val currentEntities = entityDao.queryBuilder().list()
        // Every stored row is compared, not only the updated ones, so a reordering of unchanged
        // items is still picked up.
        val textUpdateListChanged = currentEntities.any { it.position != rawItemIdToOrdering[it.id] }
        if (textUpdateListChanged) {
            currentEntities.forEach { film ->
                rawItemIdToOrdering[film.id]?.let { film.position = it }
            }
            Log.d("Storing $itemName entities with updated positions")
            // All stored entities are written back in one batch, including those whose position
            // did not change.
            entityDao.updateInTx(currentEntities)
        } else {
            Log.d("$itemName positions up to date, or no positions from update")
        }
    }

    /**
     * Fires and forgets. The cleanup runs on an IO coroutine in a new scope that is neither kept
     * nor cancelled, so this method returns before any offline content is cleaned, and failures
     * there never reach the caller.
     */
    private fun triggerRemoveOfflineItems(removedItemIds: List<String>) {
        if (removedItemIds.isNotEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                offlineContentManager.cleanupContentDeletedFromApi(removedItemIds)
            }
        }
    }

    /**
     * Removal candidates are the ids in updatedItemTimestamps that are missing from updateItemIds.
     * Example: stored {a, b, c} and a response holding {a, c, d} remove only b; d is not added
     * here. Each id gets its own transaction, so if removeItem throws, that id rolls back and the
     * exception propagates, leaving earlier removals committed and later ids untried.
     */
    private fun checkRemoveInternal(type: UpdateItemType, updateItemIds: Set<String>, updatedItemTimestamps: Map<String, Date>, removeItem: (String) -> Unit) {
        val updatedItemIdsList = updatedItemTimestamps.keys
        val removeList = updatedItemIdsList.filter { !updateItemIds.contains(it) }
        for (id in removeList) {
            Log.i("$type in DB but not in manifest: $id")
            daoSession.database.beginTransaction()
            try {
                removeItem(id)

                daoSession.database.setTransactionSuccessful()
            } finally {
                daoSession.database.endTransaction()
            }
        }
        val removeCount = removeList.size
        if (removeCount > 0) {
            Log.d("Removed $removeCount ${type.namePlural}!")
        } else {
            Log.d("No ${type.namePlural} to remove.")
        }
    }


    private fun removeArtist(id: String) {
        daoSession.artistDao.deleteByKeyInTx(id)
    }

    /**
     * @return a pair with a list of ids of removed offline items, and a list of ids of removed live broadcasts which had ended
     */
    private fun removeConcert(id: String): Pair<List<String>, List<String>> {
        // All link rows of the concert are loaded and deleted before the video, work, interview
        // and concert rows they point to.
        val concertArtists = daoSession.concertArtistDao.queryBuilder().where(ConcertArtistDao.Properties.ConcertId.eq(id)).list()
        val workArtists = daoSession.workArtistDao.queryBuilder().where(WorkArtistDao.Properties.ConcertId.eq(id)).list()
        val interviewArtists = daoSession.interviewArtistDao.queryBuilder().where(InterviewArtistDao.Properties.ConcertId.eq(id)).list()
        val concertCategories = daoSession.concertCategoryDao.queryBuilder().where(ConcertCategoryDao.Properties.ConcertId.eq(id)).list()
        val interviewCategories = daoSession.interviewCategoryDao.queryBuilder().where(InterviewCategoryDao.Properties.ConcertId.eq(id)).list()
        val concertSeasons = daoSession.concertSeasonDao.queryBuilder().where(ConcertSeasonDao.Properties.ConcertId.eq(id)).list()
        val workEpochs = daoSession.workEpochDao.queryBuilder().where(WorkEpochDao.Properties.ConcertId.eq(id)).list()
        daoSession.concertArtistDao.deleteInTx(concertArtists)
        daoSession.workArtistDao.deleteInTx(workArtists)
        daoSession.interviewArtistDao.deleteInTx(interviewArtists)
        daoSession.concertCategoryDao.deleteInTx(concertCategories)
        daoSession.interviewCategoryDao.deleteInTx(interviewCategories)
        daoSession.concertSeasonDao.deleteInTx(concertSeasons)
        daoSession.workEpochDao.deleteInTx(workEpochs)
        val liveBroadcasts = daoSession.liveBroadcastDao.queryBuilder().where(LiveBroadcastDao.Properties.ConcertId.eq(id)).list()
        val works = daoSession.workDao.queryBuilder().where(WorkDao.Properties.ConcertId.eq(id)).list()
        val interviews = daoSession.interviewDao.queryBuilder().where(InterviewDao.Properties.ConcertId.eq(id)).list()
        // Videos are reached through each work's and interview's video relation. A missing video
        // appears as null and is dropped before the cue points are collected.
        val videos = works.map { workEntity -> workEntity.video } + interviews.map { interviewEntity -> interviewEntity.video }
        val cuePoints = videos.filterNotNull().flatMap { videoEntity -> videoEntity.cuePoints }

        // Determine offline items
        val removedOfflineEntityIds = works.map { it.id } + interviews.map { it.id }

        // Broadcasts which have ended...
        val ignoreLiveBroadcastIds = liveBroadcasts.filter { it.broadcastEnded }.map { it.combinedId }

        // Cue points are deleted before their videos, and videos before the works and interviews.
        // The ids returned below were collected before any of these deletes.
        daoSession.cuePointDao.deleteInTx(cuePoints)
        daoSession.videoDao.deleteInTx(videos)
        daoSession.liveBroadcastDao.deleteInTx(liveBroadcasts)
        daoSession.workDao.deleteInTx(works)
        daoSession.interviewDao.deleteInTx(interviews)
        // The concert row itself is deleted last, after everything that refers to it.
        daoSession.concertDao.deleteByKeyInTx(id)

        // Example: a concert with works w1 and w2, interview i1 and one ended broadcast returns
        // ([w1, w2, i1], [that broadcast's combinedId]).
        return Pair(removedOfflineEntityIds, ignoreLiveBroadcastIds)
    }

    /**
     * Loads the country to reach its states through the relation. States are deleted only when
     * there are any, then the country is deleted by key.
     */
    private fun removeCountry(countryId: String) {
        Log.i("Remove country $countryId from DB")
        val country = daoSession.countryDao.load(countryId)
        val states = country.states
        if (states.isNotEmpty()) daoSession.stateDao.deleteInTx(states)
        daoSession.countryDao.deleteByKeyInTx(countryId)
    }

    /**
     * Loads the film to reach its video and cue points. A film without a video deletes no cue
     * points or video. Link rows go first, then cue points, the video and finally the film.
     */
    private fun removeFilm(id: String) {
        val filmArtists = daoSession.filmArtistDao.queryBuilder().where(FilmArtistDao.Properties.FilmId.eq(id)).list()
        val filmCategories = daoSession.filmCategoryDao.queryBuilder().where(FilmCategoryDao.Properties.FilmId.eq(id)).list()
        val film = daoSession.filmDao.load(id)
        val video = film.video
        val cuePoints = video?.cuePoints ?: emptyList<CuePointEntity>()

        daoSession.filmArtistDao.deleteInTx(filmArtists)
        daoSession.filmCategoryDao.deleteInTx(filmCategories)
        daoSession.cuePointDao.deleteInTx(cuePoints)
        video?.let { daoSession.videoDao.deleteInTx(it) }
        daoSession.filmDao.deleteByKeyInTx(id)
    }

    /**
     * The link rows go first so no playlist-work row is left pointing at the deleted playlist.
     */
    private fun removePlaylist(id: String) {
        Log.i("Remove playlist $id and dependencies from DB")
        val toDelete = daoSession.playlistWorkDao.queryBuilder().where(PlaylistWorkDao.Properties.PlaylistId.eq(id)).list()
        daoSession.playlistWorkDao.deleteInTx(toDelete)
        daoSession.playlistDao.deleteByKeyInTx(id)
    }

    private fun removeSeason(id: String) {
        daoSession.seasonDao.deleteByKeyInTx(id)
    }

    /**
     * Seasons are a single row, so insert and remove need no dependent handling.
     */
    private fun insertSeason(seasonUpdate: FilterItemHolder<SeasonEntity>) {
        daoSession.seasonDao.insertInTx(seasonUpdate.entity)
    }

    /**
     * @param idList the ids to use for querying, or an empty list to return all updates
     */
    private fun getLastUpdatesInternal(type: UpdateItemType, idList: Array<out String>, selection: WhereCondition? = null, selectionArgs: Array<out String> = arrayOf()): Map<String, Date> {
        // Builds a raw SELECT of the id and updated-date columns using table alias up, then
        // appends the optional selection and the id IN clause, joined by AND. Both conditions
        // write ? placeholders, so selectionArgsList is filled in the same order: selection args
        // first, then ids. Example: a Concert query with a list-type selection and ids [x, y]
        // yields roughly WHERE list-type=? AND id IN (?,?) with args [dbType, x, y].
        Log.d("Query for $type last updates: ${idList.contentToString()}")
        val qt = "up" // Query table alias
        val selectCols = arrayOf(type.idProperty.columnName, type.updatedProperty.columnName)
        val query = StringBuilder(SqlUtils.createSqlSelect(type.tableName, qt, selectCols, false))
        val selectionArgsList = mutableListOf<String>()

        selection?.let {
            query.append("WHERE ")
            it.appendTo(query, qt)
            selectionArgsList.addAll(selectionArgs)
        }
        // An empty idList adds no clause, so all rows of the table come back, and an IN clause
        // with no values is never produced.
        if (idList.isNotEmpty()) {
            query.append(if (selection != null) " AND " else "WHERE ")
            type.idProperty.`in`(*idList).appendTo(query, qt)
            selectionArgsList.addAll(idList)
        }
        val selectionStr = query.toString()
        selectionArgsList.toTypedArray().let { selectionArgs ->
            DCHDatabaseV2.logRawQuery(selectionStr, selectionArgs, "getLastUpdatesInternal")
            readableDatabase().rawQuery(selectionStr, selectionArgs).use { cursor ->
                Log.d("Query returned ${cursor.count} $type results. Sending to subscriber.")
                val cursorMap = mutableMapOf<String, Date>()
                // Column 0 is the id and column 1 the updated date as epoch milliseconds. Rows
                // whose date is NULL are left out of the map, so those items look absent to
                // callers, including the removal checks.
                while (cursor.moveToNext()) {
                    val id = cursor.getString(0)
                    if (!cursor.isNull(1)) {
                        val date = Date(cursor.getLong(1))
                        cursorMap[id] = date
                    }
                }
                return cursorMap.toMap()
            }
        }
    }

    /**
     * Asks, with no arguments, for the largest updated date in the type's table. MAX without GROUP
     * BY always yields one row, holding NULL when the table is empty.
     */
    private fun getLatestUpdateInternal(type: UpdateItemType): Date {
        val selection = "SELECT MAX(${type.updatedProperty.columnName}) FROM ${type.tableName}"
        val selectionArgsList = mutableListOf<String>()
        val selectionArgs = selectionArgsList.toTypedArray()

        DCHDatabaseV2.logRawQuery(selection, selectionArgs, "getLatestUpdateInternal")
        readableDatabase().rawQuery(selection, selectionArgs).use { cursor ->
            if (cursor.moveToNext()) {
                val date = Date(cursor.getLong(0))
                Log.d("Query for $type latest update returned $date")
                return date
            }
            Log.d("Query for $type latest update returned nothing, returning 0")
            return Date(0)
        }
    }


    /**
     * Inserts the concert and its direct link rows. For each work and interview, the video is
     * inserted first because its generated row id becomes the foreign key that is set on the work
     * or interview and on each of its cue points before they are inserted. These assignments
     * change the holder's entities in place.
     */
    private fun addConcert(concert: ConcertHolder) {
        daoSession.concertDao.insertInTx(concert.entity)
        daoSession.concertArtistDao.insertInTx(concert.concertArtists)
        daoSession.concertCategoryDao.insertInTx(concert.concertCategories)
        daoSession.concertSeasonDao.insertInTx(concert.concertSeasons)
        daoSession.liveBroadcastDao.insertInTx(concert.liveBroadcasts)
        concert.works.forEach { work ->
            // Register video, assign ID to related entities...
            val videoId = daoSession.videoDao.insert(work.videoEntity)
            work.work.videoId = videoId
            work.cuePoints.forEach { it.videoId = videoId }
            // ... then save related entities with DB foreign keys assigned
            daoSession.workDao.insertInTx(work.work)
            daoSession.workArtistDao.insertInTx(work.workArtists)
            daoSession.workEpochDao.insertInTx(work.workEpochs)
            daoSession.cuePointDao.insertInTx(work.cuePoints)
        }
        concert.interviews.forEach { interview ->
            // Register video, assign ID to related entities...
            val videoId = daoSession.videoDao.insert(interview.videoEntity)
            interview.interview.videoId = videoId
            interview.cuePoints.forEach { it.videoId = videoId }
            // ... then save related entities with DB foreign keys assigned
            daoSession.interviewDao.insertInTx(interview.interview)
            daoSession.interviewArtistDao.insertInTx(interview.interviewArtists)
            daoSession.interviewCategoryDao.insertInTx(interview.interviewCategories)
            daoSession.cuePointDao.insertInTx(interview.cuePoints)
        }
    }

    /**
     * Only validStates are inserted, and the log counts those rather than all states of the
     * holder.
     */
    private fun addCountry(countryUpdate: CountryHolder) {
        val states = countryUpdate.validStates
        Log.i("Insert country ${countryUpdate.entity.id} and ${states.size} states into DB")
        daoSession.countryDao.insertInTx(countryUpdate.entity)
        if (states.isNotEmpty()) {
            daoSession.stateDao.insertInTx(states)
        }
    }

    /**
     * The video is inserted first so that its generated row id can be set on the film and on each
     * cue point before they are inserted.
     */
    private fun addFilm(filmUpdate: FilmHolder) {
        // Register video, assign ID to related entities...
        val videoId = daoSession.videoDao.insert(filmUpdate.videoEntity)
        filmUpdate.entity.videoId = videoId
        filmUpdate.filmCuePoints.forEach { it.videoId = videoId }
        // ... then save related entities with DB foreign keys assigned
        daoSession.filmDao.insertInTx(filmUpdate.entity)
        daoSession.filmCategoryDao.insertInTx(filmUpdate.filmCategories)
        daoSession.filmArtistDao.insertInTx(filmUpdate.filmArtists)
        daoSession.cuePointDao.insertInTx(filmUpdate.filmCuePoints)
    }

    /**
     * @return whether the artist is new (i.e. inserted, not updated)
     */
    private fun addOrUpdateArtist(artistUpdate: ArtistHolder): Boolean {
        // An update is a delete by key followed by an insert, not an in-place update, so every
        // column of the stored row is replaced.
        return addOrUpdateItemInternal(artistUpdate.itemId, UpdateItemType.Artist, {
            Log.i("Insert artist ${artistUpdate.entity.id} into DB")
            artistDao.insertInTx(artistUpdate.entity)
        }, {
            Log.i("Update artist ${artistUpdate.entity.id} in DB")
            artistDao.deleteByKeyInTx(artistUpdate.itemId)
            artistDao.insertInTx(artistUpdate.entity)
        })
    }

    /**
     * @return whether the category is new (i.e. inserted, not updated)
     */
    private fun addOrUpdateCategory(categoryUpdate: FilterItemHolder<CategoryEntity>): Boolean {
        // The category row is deleted by key and then reinserted on update, in the same
        // transaction as the existence check.
        return addOrUpdateItemInternal(categoryUpdate.itemId, UpdateItemType.Category, {
            Log.i("Add category ${categoryUpdate.itemId} to DB")
            daoSession.categoryDao.insertInTx(categoryUpdate.entity)
        }, {
            Log.i("Update category ${categoryUpdate.itemId} in DB")
            daoSession.categoryDao.deleteByKeyInTx(categoryUpdate.itemId)
            daoSession.categoryDao.insertInTx(categoryUpdate.entity)
        })
    }

    /**
     * @return whether the concert is new (i.e. inserted, not updated)
     */
    private fun addOrUpdateConcert(concertUpdate: ConcertHolder): Boolean {
        // The concert id comes from the entity and decides both the existence check and which
        // stored concert is removed.
        val concertId = concertUpdate.entity.id
        return addOrUpdateItemInternal(concertId, UpdateItemType.Concert, {
            addConcert(concertUpdate)
        }, {
            // The old concert is removed with all its dependent rows and the new one is inserted
            // fresh. The removal's result feeds the two transfers below.
            val removed = removeConcert(concertId)
            val removedOfflineItemIds = removed.first
            val ignoredLiveBroadcastIds = removed.second
            // Transfer broadcast_ended for pre-existing live_broadcasts
            val updatedLiveBroadcasts = concertUpdate.liveBroadcasts.map {
                // A new broadcast counts as ended exactly when a broadcast with the same
                // combinedId was stored as ended. Example: stored X ended and Y not ended, then
                // new X and Z become X ended and Z not ended. The map also sets the flag on the
                // holder's original entities.
                it.broadcastEnded = ignoredLiveBroadcastIds.contains(it.combinedId)
                it
            }
            // copy keeps every other field of the holder and swaps in the adjusted broadcasts.
            addConcert(concertUpdate.copy(liveBroadcasts = updatedLiveBroadcasts))
            // Offline cleanup starts only for works and interviews that existed before and are not
            // in the new concert. Example: removed [w1, w2, i1] with new work w1 and interview i1
            // leaves only w2 for cleanup.
            checkRemovedOfflineItemIds(removedOfflineItemIds, (concertUpdate.works.map { it.work.id } + concertUpdate.interviews.map { it.interview.id }).toSet())
        })
    }

    /**
     * @return whether the country is new (i.e. inserted, not updated)
     */
    private fun addOrUpdateCountry(countryUpdate: CountryHolder): Boolean {
        // On update, the country and its states are removed before the new country and its valid
        // states are inserted.
        return addOrUpdateItemInternal(countryUpdate.itemId, UpdateItemType.Country, {
            addCountry(countryUpdate)
        }, {
            removeCountry(countryUpdate.itemId)
            addCountry(countryUpdate)
        })
    }

    /**
     * @return whether the epoch is new (i.e. inserted, not updated)
     */
    private fun addOrUpdateEpoch(epochUpdate: FilterItemHolder<EpochEntity>): Boolean {
        // An update is a delete by key and then an insert, as for categories.
        return addOrUpdateItemInternal(epochUpdate.itemId, UpdateItemType.Epoch, {
            Log.i("Insert epoch ${epochUpdate.itemId} to DB")
            daoSession.epochDao.insertInTx(epochUpdate.entity)
        }, {
            Log.i("Update epoch ${epochUpdate.itemId} in DB")
            daoSession.epochDao.deleteByKeyInTx(epochUpdate.itemId)
            daoSession.epochDao.insertInTx(epochUpdate.entity)
        })
    }

    /**
     * @return whether the film is new (i.e. inserted, not updated)
     */
    private fun addOrUpdateFilm(filmUpdate: FilmHolder): Boolean {
        val filmId = filmUpdate.itemId
        // On update, the whole film, with its video, cue points and links, is removed and inserted
        // again, so the film gets a newly inserted video row.
        return addOrUpdateItemInternal(filmId, UpdateItemType.Film, {
            addFilm(filmUpdate)
        }, {
            removeFilm(filmId)
            addFilm(filmUpdate)
        })
    }

    private fun addOrUpdatePlaylist(playlistUpdate: PlaylistHolder): Boolean {
        // On update, the playlist's work links are all replaced together with the playlist row.
        return addOrUpdateItemInternal(playlistUpdate.itemId, UpdateItemType.Playlist, {
            addPlaylist(playlistUpdate)
        }, {
            removePlaylist(playlistUpdate.itemId)
            addPlaylist(playlistUpdate)
        })
    }

    /**
     * @return whether the season is new (i.e. inserted, not updated)
     */
    private fun addOrUpdateSeason(seasonUpdate: FilterItemHolder<SeasonEntity>): Boolean {
        // Uses the same remove and insert helpers as removal and first insertion.
        return addOrUpdateItemInternal(seasonUpdate.itemId, UpdateItemType.Season, {
            Log.i("Add season ${seasonUpdate.itemId} to DB")
            insertSeason(seasonUpdate)
        }, {
            Log.i("Update season ${seasonUpdate.itemId} in DB")
            removeSeason(seasonUpdate.itemId)
            insertSeason(seasonUpdate)
        })
    }

    /**
     * @return whether the text is new (i.e. inserted, not updated)
     */
    private fun addOrUpdateText(textUpdate: TextHolder): Boolean {
        val textId = textUpdate.entity.id
        // Existence is checked by itemId, while the log lines and the load use the entity's id.
        return addOrUpdateItemInternal(textUpdate.itemId, UpdateItemType.Text, {
            Log.i("Insert text $textId into DB")
            daoSession.textDao.insertInTx(textUpdate.entity)
        }, {
            Log.i("Update text $textId in DB")
            // Loads the stored text and deletes it as an entity, then inserts the new entity.
            val textEntity = daoSession.textDao.load(textId)
            daoSession.textDao.deleteInTx(textEntity)
            daoSession.textDao.insertInTx(textUpdate.entity)
        })
    }

    /**
     * The playlist row is inserted before its playlist-work rows.
     */
    private fun addPlaylist(playlistUpdate: PlaylistHolder) {
        Log.i("Insert playlist ${playlistUpdate.entity.id} and dependencies into DB")
        daoSession.playlistDao.insertInTx(playlistUpdate.entity)
        daoSession.playlistWorkDao.insertInTx(playlistUpdate.playlistWorkEntities)
    }

    /**
     * @return whether the item is new (i.e. inserted, not updated)
     */
    private fun addOrUpdateItemInternal(itemId: String, type: UpdateItemType, insertOperation: () -> Unit,
                                        updateOperation: () -> Unit): Boolean {
        // The transaction is opened on the session database so that the existence probe and the
        // chosen operation commit or roll back together; the insertInTx and deleteInTx calls
        // inside the operations nest within it. If an operation throws, endTransaction runs
        // without setTransactionSuccessful, so everything rolls back and the exception propagates
        // before the return is reached.
        var itemExists = false
        try {
            daoSession.database.beginTransaction()

            // This is the only place that decides between insert and update. A row counts as
            // existing whenever a row with its id is stored, whatever its updated date.
            itemExists = itemExists(type, itemId)
            if (itemExists) {
                updateOperation()
            } else {
                insertOperation()
            }

            daoSession.database.setTransactionSuccessful()
        } finally {
            daoSession.database.endTransaction()
        }
        // True means inserted and false means replaced.
        return !itemExists
    }

    /**
     * Runs SELECT DISTINCT on the updated-date column, filtered by id, with the id as the only
     * argument. The selected value is never read; only whether the cursor has a first row matters.
     */
    private fun itemExists(type: UpdateItemType, itemId: String): Boolean {
        val query = StringBuilder(SqlUtils.createSqlSelect(type.tableName, "ex", arrayOf(type.updatedProperty.columnName), true))
        query.append("WHERE ")
        type.idProperty.eq(itemId).appendTo(query, "ex")
        val selectionArgs = arrayOf(itemId)
        readableDatabase().rawQuery(query.toString(), selectionArgs).use { cursor ->
            return cursor.moveToFirst()
        }
    }

    /**
     * Keeps only the removed ids that are not in updatedIds and passes them to cleanup. An empty
     * result starts no coroutine.
     */
    private fun checkRemovedOfflineItemIds(removedOfflineItemIds: List<String>, updatedIds: Set<String>) {
        // Determine removed offline entities, trigger clean up
        val removedOfflineItems = removedOfflineItemIds.filter { !updatedIds.contains(it) }
        triggerRemoveOfflineItems(removedOfflineItems)
    }

    /**
     * Both accessors delegate to DCHDatabaseV2.getDatabase with a writable flag. The raw lookups
     * use the readable one and the list-artist diff uses the writable one.
     */
    private fun readableDatabase() = database.getDatabase(false)

    private fun writableDatabase() = database.getDatabase(true)

    /**
     * Drops updates whose holder is missing, logging each, then applies updateOperation to the
     * rest in input order, each in its own transaction. The info log counts all received items,
     * skipped ones included.
     */
    private fun <T: ItemHolder> updateItemsInternal(type: UpdateItemType, items: List<ItemUpdate<T>>, updateOperation: (T) -> Boolean) {
        val countedItems = items.filter {
            if (it.holder.orNull() == null) {
                Log.d("Skip update for ${type.name} ${it.itemId}: failed to load/parse")
            }
            it.holder.orNull() != null
        }
        Log.i("Got ${items.size} ${type.namePlural} for update")
        // itemOrThrow does not throw here, because the filter above kept only updates with present
        // holders.
        val updateResults = countedItems.map { updateOperation(itemOrThrow(it.holder, type)) }
        val newItemCount = updateResults.let {
            if (it.isNotEmpty()) {
                it.count { result -> result }
            } else null
        }
    }

    // Unwraps the holder of an update, which must be defined at this point
    private fun <T> itemOrThrow(option: Option<T>, type: UpdateItemType): T {
        return option.orNull() ?: throw IllegalStateException("Empty $type holder")
    }

    /**
     * Initialized during construction like the other DAO fields. It is only read inside methods,
     * so its place after those methods is no problem.
     */
    private val listArtistDao = daoSession.listArtistDao
    /**
     * Generic diff and apply for API-fed rows: M is the key produced by idBy and K is the row id
     * type. Both the new and the stored lists are keyed with associateBy, so when two rows share a
     * key only the later one is kept. The stored rows are read inside the write transaction, so
     * the diff and its writes see one state, and any exception rolls back all inserts, deletes and
     * link cleanup.
     */
    private fun <M, K, T : UpdateFromApiEntity<K>> checkAndUpdateInternal(type: UpdateItemType, newItems: List<T>, itemDao: AbstractDao<T, *>, oldItems: QueryBuilder<T>,
                                  linkedDaos: List<LinkDaoWithProperty<*>>, isRemovable: Boolean, idBy: (T) -> M,
                                  itemsEqual: (T, T) -> Boolean, itemToString: (T) -> String,
                                  beforeReplace: (AbstractDao<T, *>, M) -> Unit) {
        val newItemsToUpdate = filterMap(newItems, idBy)
        // Transaction ensures that no partial updates can occur
        writableDatabase().beginTransaction()
        try {
            val oldMap = filterMap(oldItems.list(), idBy)
            val updated = updateItemsInternal(type, oldMap, newItemsToUpdate, itemDao, isRemovable, itemsEqual, itemToString, beforeReplace)
            // Links are cleaned only for removed rows, whose ids updateItemsInternal returns;
            // added and replaced rows keep theirs.
            if (updated.isNotEmpty()) {
                linkedDaos.forEach {
                    it.deleteLinksFromRemovedItem(updated, type)
                }
            }
            writableDatabase().setTransactionSuccessful()
        } finally {
            writableDatabase().endTransaction()
        }
    }

    /**
     * Applies the three deltas in a fixed order. First it inserts keys found only in the new map,
     * then it deletes keys found only in the old map (skipped when isRemovable is false), and
     * finally it replaces keys present in both whose rows differ by itemsEqual. Example: old {1,
     * 2, 3} and new {2, 3', 4}, with 3 unequal to 3', inserts 4, deletes 1 and replaces 3. A
     * replacement calls beforeReplace with the key and then inserts the new row; the old row goes
     * only if beforeReplace deletes it.
     */
    private fun <M, K, T : UpdateFromApiEntity<K>> updateItemsInternal(type: UpdateItemType, oldItemsToUpdate: Map<M, T>,
                                           newItemsToUpdate: Map<M, T>, itemDao: AbstractDao<T, *>, isRemovable: Boolean, itemsEqual: (T, T) -> Boolean,
                                           itemToString: (T) -> String, beforeReplace: (AbstractDao<T, *>, M) -> Unit): List<K> {
        Log.d("Comparing ${oldItemsToUpdate.size} old vs. ${newItemsToUpdate.size} new ${type.namePlural} entities")

        // Get maps representing delta items
        val addedItems: List<T> = elementsAdded(oldItemsToUpdate, newItemsToUpdate)
        addedItems.forEach {
            Log.d("Inserting new ${type.name}: ${itemToString(it)}")
            itemDao.insert(it)
        }

        val removedItems: List<T> = if (isRemovable) elementsRemoved(oldItemsToUpdate, newItemsToUpdate) else emptyList<T>()
        removedItems.forEach {
            Log.d("Deleting removed ${type.name}: ${itemToString(it)}")
            itemDao.delete(it)
        }

        val updatedEntities: List<Pair<M, T>> = elementsModified(oldItemsToUpdate, newItemsToUpdate, itemsEqual)
        updatedEntities.forEach {
            Log.d("Updating ${type.name}: ${itemToString(it.second)}")
            beforeReplace(itemDao, it.first)
            itemDao.insert(it.second)
        }
        when {
            (addedItems.isEmpty() && removedItems.isEmpty() && updatedEntities.isEmpty()) -> Log.i("${type.namePlural} up to date.")
            else -> Log.i("Updated ${type.namePlural}: ${addedItems.size} added, ${removedItems.size} removed, ${updatedEntities.size} updated.")
        }
        // Returns the row ids (K) of deleted rows, not their keys (M). These are the values
        // LinkDaoWithProperty matches against.
        return removedItems.map { it.id }
    }

    /**
     * Maps each syncable kind to its id column, updated-date column and raw table name, which the
     * raw queries in this class put directly into SQL.
     */
    enum class UpdateItemType(val idProperty: Property, val updatedProperty: Property, val tableName: String) {
        Concert(ConcertDao.Properties.Id, ConcertDao.Properties.UpdatedDate, "CONCERTS"),
        Film(FilmDao.Properties.Id, FilmDao.Properties.UpdatedDate, "FILMS"),
        Playlist(PlaylistDao.Properties.Id, PlaylistDao.Properties.UpdatedDate, "PLAYLISTS"),
        Country(CountryDao.Properties.Id, CountryDao.Properties.UpdatedDate, "COUNTRIES"),
        Text(TextDao.Properties.Id, TextDao.Properties.UpdatedDate, "TEXTS"),
        Artist(ArtistDao.Properties.Id, ArtistDao.Properties.UpdatedDate, "ARTISTS"),
        Category(CategoryDao.Properties.Id, CategoryDao.Properties.UpdatedDate, "CATEGORIES"),
        Epoch(EpochDao.Properties.Id, EpochDao.Properties.UpdatedDate, "EPOCHS"),
        Season(SeasonDao.Properties.Id, SeasonDao.Properties.UpdatedDate, "SEASONS"),
        ListArtist(ListArtistDao.Properties.Id, ListArtistDao.Properties.UpdatedDate, "LIST_ARTISTS");

        /**
         * Example: Category gives Categories and Concert gives Concerts.
         */
        val namePlural = name.pluralize()
        private val trackingNameIndividual = name.lowercase(Locale.US)
        /**
         * Example: ListArtist gives listartist, then listartists.
         */
        val trackingName = trackingNameIndividual.pluralize()
    }

    /**
     * Deletes, in one batch, the rows of a link table whose linkProperty value is among the given
     * removed ids. checkAndUpdateInternal calls it only with a non-empty list.
     */
    class LinkDaoWithProperty<T>(private val linkDao: AbstractDao<T, *>, private val linkProperty: Property) {

        fun deleteLinksFromRemovedItem(updated: List<*>, type: UpdateItemType) {
            val linkedItems = linkDao.queryBuilder().where(linkProperty.`in`(updated)).list()
            Log.d("Deleting ${linkedItems.size} ${linkDao.tablename} items for removed ${type.namePlural} $updated")
            linkDao.deleteInTx(linkedItems)
        }
    }

    companion object {
        /**
         * Compares the listed fields and leaves out the row id. Updated dates are compared by
         * millisecond value rather than by Date identity. A stored row that differs from the new
         * one only in id is therefore not replaced.
         */
        private val listArtistsEqual = fun(lla: ListArtistEntity, rla: ListArtistEntity) = run {
            lla.artistId == rla.artistId
                    && lla.listType == rla.listType
                    && lla.updatedDate.time == rla.updatedDate.time
                    && lla.chiefConductorPos == rla.chiefConductorPos
                    && lla.highlightedPos == rla.highlightedPos
                    && lla.sortPos == rla.sortPos
                    && lla.itemCount == rla.itemCount
        }

        /**
         * Used only in log lines of the list-artist diff.
         */
        val listArtistToString = { la: ListArtistEntity ->
            ":ListArtist[id=${la.id}, aid=${la.artistId}, type=${la.listType}, chief=${la.chiefConductorPos}, hl=${la.highlightedPos}, pos=${la.sortPos}, c=${la.itemCount}]"
        }

        /**
         * Determines elements present in [newValues], but not in [oldValues]
         */
        private fun <M, T> elementsAdded(oldValues: Map<M, T>, newValues: Map<M, T>): List<T> {
            // Get maps representing delta items
            val added = newValues.keys.subtract(oldValues.keys)
            // Example: old keys {1, 2} and new keys {2, 3} return only the value for 3, in the new
            // map's iteration order.
            return newValues.filter { (k, _) ->
                added.contains(k)
            }.values.toList()
        }

        /**
         * Determines elements present in [oldValues] but not in [newValues]
         */
        private fun <M, T> elementsRemoved(oldValues: Map<M, T>, newValues: Map<M, T>) = elementsAdded(newValues, oldValues)

        /**
         * Return a list of pairs, pairing the [newValues] element with its id, for elements present
         * in both maps which are not equal.
         */
        private fun <M, T> elementsModified(oldValues: Map<M, T>, newValues: Map<M, T>, itemsEqual: (T, T) -> Boolean): List<Pair<M, T>> {
            // Keys found in only one map are ignored, and nulls from missing lookups never reach
            // itemsEqual. Each pair carries the key and the new value, so beforeReplace can
            // address the stored row.
            val updated = mutableListOf<Pair<M, T>>()
            newValues.keys.forEach() {
                val item = oldValues[it]
                val newItem = newValues[it]
                if (item != null && newItem != null && !itemsEqual(item, newItem)) {
                    updated.add(Pair(it, newItem))
                }
            }
            return updated
        }

        private fun <M, K, T : UpdateFromApiEntity<K>> filterMap(items: List<T>, idBy: (T) -> M): Map<M, T> {
            // Duplicate keys keep the last item, since associateBy overwrites earlier entries.
            return items.associateBy(idBy)
        }

        private fun String.pluralize(): String {
            // Only a trailing y is special-cased: Category becomes Categories, and Epoch becomes
            // Epochs.
            return if (endsWith("y")) {
                dropLast(1) + "ies"
            } else {
                this + "s"
            }
        }
    }

}
