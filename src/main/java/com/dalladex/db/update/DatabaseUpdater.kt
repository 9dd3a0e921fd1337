/*
 * Keeps the local content tables in step with the concert API, both in bulk and one item at a
 * time. updateCompleteFromManifest runs updateEndpoint for each changed link type in the fixed
 * updateOrder. Each branch loads its list, has DatabaseUpdateManager remove stored items the list
 * lacks, picks the stale ones with fetchStale, loads each through loadOrEmpty and hands the
 * results back to the manager. The two updateById methods skip the list and the stale check and
 * store a single loaded item the same way, with all API calls blocking inside work moved onto the
 * background scheduler.
 */
package com.dalladex.db.update

import com.dalladex.access.AccessStatusDataSource
import com.dalladex.api.Language
import com.dalladex.api.concert.ConcertApiService
import com.dalladex.api.concert.responses.ConcertApiListItem
import com.dalladex.api.concert.responses.ManifestResponse
import com.dalladex.api.concert.responses.ManifestResponseLinkType
import com.dalladex.api.util.ApiTimeHelper
import com.dalladex.base.ErrorTracker
import com.dalladex.db.ApiResponseMapper
import com.dalladex.db.DCHDatabaseV2
import com.dalladex.db.ItemHolder
import com.dalladex.db.VideoIdProvider
import com.dalladex.db.update.DatabaseUpdateManager.UpdateItemType
import com.dalladex.model.common.ArtistListType
import com.dalladex.model.common.CategoryType
import com.dalladex.model.common.ConcertListType
import com.dalladex.model.item.BrowseItem
import com.dalladex.model.item.DCHItem
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.Log
import com.dalladex.util.Option
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Date

/**
 * Brings the content database up to date with the concert API: the complete update walks the
 * manifest's HAL lists, removes what a list no longer holds and fetches every item whose update
 * time differs from the stored one; single items are updated by id when a screen or a push needs
 * one that is missing or stale. The database writes are DatabaseUpdateManager's.
 */
class DatabaseUpdater(
    private val manifestUpdateTimestampHandler: ManifestUpdateTimestampHandler,
    private val updateManager: DatabaseUpdateManager,
    private val api: ConcertApiService,
    private val backgroundScheduler: Scheduler,
    private val database: DCHDatabaseV2,
    private val dchDateTimeFormat: DCHDateTimeFormat,
    dchLanguage: Language,
    private val accessStatusDataSource: AccessStatusDataSource
) {
    /** An item to store: its id and the mapped holder, empty when loading or mapping failed. */
    class ItemUpdate<T>(val itemId: String, val holder: Option<T>)

    /**
     * A single mapper, built with the language given at construction, turns every API response
     * into entities for both the complete update and the single-item updates.
     */
    private val mapper = ApiResponseMapper(dchLanguage)

    /** The order of the complete update: filters and artists before the items that link them. */
    private val updateOrder = listOf(
        ManifestResponseLinkType.Seasons,
        ManifestResponseLinkType.ConcertCategories,
        ManifestResponseLinkType.FilmCategories,
        ManifestResponseLinkType.InterviewCategories,
        ManifestResponseLinkType.Epochs,
        ManifestResponseLinkType.AllArtists,
        ManifestResponseLinkType.ListArtistsComposers,
        ManifestResponseLinkType.ListArtistsConductors,
        ManifestResponseLinkType.ListArtistsEnsembles,
        ManifestResponseLinkType.ListArtistsFilmParticipants,
        ManifestResponseLinkType.ListArtistsInterviewParticipants,
        ManifestResponseLinkType.ListArtistsSoloists,
        ManifestResponseLinkType.LiveConcerts,
        ManifestResponseLinkType.PostProductionConcerts,
        ManifestResponseLinkType.VodConcerts,
        ManifestResponseLinkType.Films,
        ManifestResponseLinkType.Playlists,
        ManifestResponseLinkType.Countries,
        ManifestResponseLinkType.TextContents,
        ManifestResponseLinkType.FeaturedContent
    )

    /**
     * Updates the endpoints given (those the manifest marks as changed) in dependency order. A
     * list that can't be loaded fails the update; an item that can't be loaded is skipped and
     * stays stale for the next run.
     */
    fun updateCompleteFromManifest(endpoints: List<ManifestUpdateTimestampHandler.EndpointUpdateStatus>, manifest: ManifestResponse, triggerType: String): Single<Unit> {
        /**
         * Only the types are kept and duplicates collapse, so an endpoint listed twice is updated
         * once and the log counts distinct types.
         */
        val linkTypes = endpoints.map { it.type }.toSet()
        /**
         * Nothing runs until the Single is subscribed. After that, every endpoint is handled in
         * one blocking call, and the first exception that escapes ends the run, fails the Single
         * and leaves the remaining endpoints untouched.
         */
        return Single.fromCallable {
            Log.i("Complete update ($triggerType) of ${linkTypes.size} endpoints")
            // The order comes from updateOrder, not from endpoints; a reported type that
            // updateOrder lacks, such as Home, is never processed.
            updateOrder.filter { it in linkTypes }.forEach { updateEndpoint(manifest, it) }
        }.subscribeOn(backgroundScheduler)
    }

    /**
     * Every branch blocks on its API calls. A list that fails to load throws out of here, while
     * per-item failures are absorbed by loadOrEmpty. Stored times are read once, before the
     * removal check, so the removal check and the stale check both work from the same snapshot.
     */
    private fun updateEndpoint(manifest: ManifestResponse, type: ManifestResponseLinkType) {
        Log.d("Updating endpoint $type")
        when (type) {
            // Each stale season is loaded on its own, mapped together with the list, and the first
            // mapped result is kept.
            ManifestResponseLinkType.Seasons -> {
                val list = api.listSeasons(manifest).blockingGet()
                val lastUpdates = updateManager.getAllItemsLastUpdate(UpdateItemType.Season)
                updateManager.checkSeasonsToRemove(list, lastUpdates)
                updateManager.updateSeasons(fetchStale(list.seasons(), lastUpdates) { item ->
                    mapper.mapSeasons(list, listOf(api.getSeason(item).blockingGet())).first()
                })
            }
            // The three category link types share this branch; CategoryType.of decides which
            // category type the list, the stored times and the mapping use.
            ManifestResponseLinkType.ConcertCategories, ManifestResponseLinkType.FilmCategories, ManifestResponseLinkType.InterviewCategories -> {
                val categoryType = CategoryType.of(type)
                val list = api.listCategories(manifest, categoryType).blockingGet()
                val lastUpdates = updateManager.getAllCategoriesLastUpdatesForType(categoryType)
                updateManager.checkCategoriesToRemove(list, lastUpdates)
                updateManager.updateCategories(fetchStale(list.categories(), lastUpdates) { item ->
                    mapper.mapCategories(list, categoryType, listOf(api.getCategory(item).blockingGet())).first()
                })
            }
            ManifestResponseLinkType.Epochs -> {
                val list = api.listEpochs(manifest).blockingGet()
                val lastUpdates = updateManager.getAllItemsLastUpdate(UpdateItemType.Epoch)
                updateManager.checkEpochsToRemove(list, lastUpdates)
                updateManager.updateEpochs(fetchStale(list.epochs(), lastUpdates) { item ->
                    mapper.mapEpochs(list, listOf(api.getEpoch(item).blockingGet())).first()
                })
            }
            // Artists are mapped from the single response alone, without the list.
            ManifestResponseLinkType.AllArtists -> {
                val list = api.listAllArtists(manifest).blockingGet()
                val lastUpdates = updateManager.getAllItemsLastUpdate(UpdateItemType.Artist)
                updateManager.checkArtistsToRemove(list, lastUpdates)
                updateManager.updateArtists(fetchStale(list.artists(), lastUpdates) { item ->
                    mapper.mapArtist(api.getArtist(item).blockingGet())
                })
            }
            // Artist lists have no stale check and no per-item load: the whole list is mapped and
            // handed to the manager, which compares and stores it in one call.
            ManifestResponseLinkType.ListArtistsComposers, ManifestResponseLinkType.ListArtistsConductors,
            ManifestResponseLinkType.ListArtistsEnsembles, ManifestResponseLinkType.ListArtistsFilmParticipants,
            ManifestResponseLinkType.ListArtistsInterviewParticipants, ManifestResponseLinkType.ListArtistsSoloists -> {
                val listType = ArtistListType.of(type)
                val list = api.getArtistsList(manifest, listType).blockingGet()
                updateManager.checkUpdateListArtists(mapper.mapListArtists(listType, list), listType)
            }
            // Stored times are read per concert list type. Each list entry is passed to the
            // mapper, and its concert field is what gets loaded.
            ManifestResponseLinkType.LiveConcerts, ManifestResponseLinkType.PostProductionConcerts, ManifestResponseLinkType.VodConcerts -> {
                val listType = ConcertListType.of(type)
                val list = api.listConcerts(manifest, listType).blockingGet()
                val lastUpdates = updateManager.getAllConcertsLastUpdatesForType(listType)
                updateManager.checkConcertsToRemove(list, lastUpdates)
                // One VideoIdProvider is created per endpoint and shared by every concert mapped
                // in it.
                val videoIds = VideoIdProvider.of(database)
                updateManager.updateConcerts(fetchStale(list.concertsWithListType(listType), lastUpdates) { item ->
                    mapper.mapConcert(api.getConcert(item.concert).blockingGet(), videoIds, item)
                })
            }
            ManifestResponseLinkType.Films -> {
                val list = api.listFilms(manifest).blockingGet()
                val lastUpdates = updateManager.getAllItemsLastUpdate(UpdateItemType.Film)
                updateManager.checkFilmsToRemove(list, lastUpdates)
                // As with concerts, one provider serves every film of this endpoint.
                val videoIds = VideoIdProvider.of(database)
                updateManager.updateFilms(fetchStale(list.films(), lastUpdates) { item ->
                    mapper.mapFilms(list, listOf(api.getFilm(item).blockingGet()), videoIds).first()
                })
            }
            ManifestResponseLinkType.Playlists -> {
                val list = api.listPlaylists(manifest).blockingGet()
                val lastUpdates = updateManager.getAllItemsLastUpdate(UpdateItemType.Playlist)
                updateManager.checkPlaylistsToRemove(list, lastUpdates)
                updateManager.updatePlaylists(fetchStale(list.playlists(), lastUpdates) { item ->
                    mapper.mapPlaylists(list, listOf(api.getPlaylist(item).blockingGet())).first()
                })
            }
            ManifestResponseLinkType.Countries -> {
                val list = api.listCountries(manifest).blockingGet()
                val lastUpdates = updateManager.getAllItemsLastUpdate(UpdateItemType.Country)
                // Countries skip fetchStale because their time comes from the states link, not
                // from the list item. The explicit id test below is needed because the right-hand
                // side is null when a country has no states link or no updated time; without that
                // test, a new country of this kind would compare null with null and be skipped.
                // Example: a stored 5000 ms against a states time converting to 5000 skips the
                // country, while 6000 reloads it.
                updateManager.checkCountriesToRemove(list, lastUpdates)
                // A country's stored update time is that of its states list; one not stored yet is loaded too.
                val stale = list.embedded.countries.filter { country ->
                    country.id !in lastUpdates || lastUpdates[country.id]?.time != country.links?.states?.updated?.let { ApiTimeHelper.timeToMillis(it) }
                }
                // Each stale country is loaded by fetching its states and mapped together with the
                // country entry. On failure, the country id keeps an empty holder and the report
                // names the Country type.
                updateManager.updateCountries(stale.map { country ->
                    ItemUpdate(country.id, loadOrEmpty(UpdateItemType.Country, country.id) {
                        mapper.mapCountry(country, api.listStates(country).blockingGet())
                    })
                })
            }
            // Texts follow the common pattern: removal check, stale selection, then one load per
            // stale text.
            ManifestResponseLinkType.TextContents -> {
                val list = api.listTextContents(manifest).blockingGet()
                val lastUpdates = updateManager.getAllItemsLastUpdate(UpdateItemType.Text)
                updateManager.checkTextsToRemove(list, lastUpdates)
                updateManager.updateTexts(fetchStale(list.getTextContents(), lastUpdates) { item ->
                    mapper.mapText(api.getTextContent(item).blockingGet())
                })
            }
            // Featured content has no removal step and no stale check, so it is reloaded whole
            // each time. A failure here is not wrapped in loadOrEmpty and fails the complete
            // update.
            ManifestResponseLinkType.FeaturedContent ->
                updateManager.updateFeaturedContent(mapper.mapFeaturedContent(api.getFeaturedContent(manifest).blockingGet()))
            // Home and ListedArtists are not in updateOrder, so this branch only completes the
            // when over all link types.
            ManifestResponseLinkType.Home, ManifestResponseLinkType.ListedArtists -> Unit
        }
    }

    /**
     * Loads the items of a list whose stored update time is missing or differs from the list's.
     */
    private fun <L : ConcertApiListItem, H : ItemHolder> fetchStale(items: List<L>, lastUpdates: Map<String, Date>, load: (L) -> H): List<ItemUpdate<H>> {
        // An item stored at 1000 ms whose updatedSecondsTs converts to 1000 is skipped, while a
        // conversion to 2000 selects it. An id with no stored time gives null on the left, which
        // differs from any non-null converted time. Selected items are loaded one after another,
        // and each failure is reported as "item".
        return items.filter { lastUpdates[it.id]?.time != ApiTimeHelper.timeToMillis(it.updatedSecondsTs) }
            .map { ItemUpdate(it.id, loadOrEmpty(null, it.id) { load(it) }) }
    }

    /**
     * Catches any Exception from load, reports it to ErrorTracker with the type (or "item" when
     * the type is null) and the id, and returns an empty Option so the rest of the list still
     * updates; throwables that are not Exceptions propagate.
     */
    private fun <H> loadOrEmpty(type: UpdateItemType?, id: String, load: () -> H): Option<H> {
        return try {
            Option.just(load())
        } catch (e: Exception) {
            ErrorTracker.reportNonFatalIfUnexpected(Exception("Loading ${type ?: "item"} $id for update failed", e))
            Option.empty()
        }
    }

    /**
     * Loads one content item from the concert API and stores it; works and interviews are stored
     * with their concert. The stored update time lies a second before the item's, so the next
     * complete update checks it against its list again.
     */
    fun updateById(itemType: DCHItem.ItemType, id: String, reason: String): Single<Unit> {
        // Nothing loads until subscription. The manifest is fetched first and the item is loaded
        // inside map, so any exception there, including a missing work or interview, fails the
        // returned Single; without loadOrEmpty, the holder passed on is always present.
        return api.getManifest().map { manifest ->
            Log.i("Update $itemType $id ($reason)")
            when (itemType) {
                DCHItem.ItemType.ArchiveConcert, DCHItem.ItemType.LiveConcert, DCHItem.ItemType.PostProductionConcert ->
                    updateConcertById(manifest, id)
                // A work has no update of its own: its stored row supplies the concert id, and the
                // whole concert is reloaded.
                DCHItem.ItemType.Work ->
                    updateConcertById(manifest, database.daoSession.workDao.load(id)?.concertId ?: throw NoSuchElementException("Work $id not in database"))
                // Interviews are reloaded through their stored concert id in the same way.
                DCHItem.ItemType.Interview ->
                    updateConcertById(manifest, database.daoSession.interviewDao.load(id)?.concertId ?: throw NoSuchElementException("Interview $id not in database"))
                DCHItem.ItemType.Film -> {
                    // The film is mapped with a null list, the first mapped result is kept, and a
                    // new VideoIdProvider is created for this one call.
                    val film = mapper.mapFilms(null, listOf(api.getFilm(manifest, id).blockingGet()), VideoIdProvider.of(database)).first()
                    updateManager.updateFilms(listOf(ItemUpdate(id, Option.just(film))))
                }
                DCHItem.ItemType.Playlist -> {
                    // The playlist is likewise mapped with a null list, keeping the first result.
                    val playlist = mapper.mapPlaylists(null, listOf(api.getPlaylist(manifest, id).blockingGet())).first()
                    updateManager.updatePlaylists(listOf(ItemUpdate(id, Option.just(playlist))))
                }
            }
        }.subscribeOn(backgroundScheduler)
    }

    private fun updateConcertById(manifest: ManifestResponse, id: String) {
        // null takes the place of the list entry the complete update passes, since no list was
        // loaded here.
        val concert = mapper.mapConcert(api.getConcert(manifest, id).blockingGet(), VideoIdProvider.of(database), null)
        updateManager.updateConcerts(listOf(ItemUpdate(id, Option.just(concert))))
    }

    /** Loads one browse item (artist, category, season or period) from the concert API and stores it. */
    fun updateById(itemType: BrowseItem.ItemType, id: String, reason: String): Single<Unit> {
        // As with content items, the manifest is fetched first and a failure fails the returned
        // Single.
        return api.getManifest().map { manifest ->
            Log.i("Update $itemType $id ($reason)")
            when (itemType) {
                BrowseItem.ItemType.Artist ->
                    updateManager.updateArtists(listOf(ItemUpdate(id, Option.just(mapper.mapArtist(api.getArtist(manifest, id).blockingGet())))))
                // Categories are mapped with neither a list nor a category type.
                BrowseItem.ItemType.Category ->
                    updateManager.updateCategories(listOf(ItemUpdate(id, Option.just(mapper.mapCategories(null, null, listOf(api.getCategory(manifest, id).blockingGet())).first()))))
                BrowseItem.ItemType.Season ->
                    updateManager.updateSeasons(listOf(ItemUpdate(id, Option.just(mapper.mapSeasons(null, listOf(api.getSeason(manifest, id).blockingGet())).first()))))
                BrowseItem.ItemType.Period ->
                    updateManager.updateEpochs(listOf(ItemUpdate(id, Option.just(mapper.mapEpochs(null, listOf(api.getEpoch(manifest, id).blockingGet())).first()))))
                // A static topic item has nothing to load, so the Single completes after fetching
                // only the manifest.
                BrowseItem.ItemType.StaticTopicItem -> Unit
            }
        }.subscribeOn(backgroundScheduler)
    }

    /** The database's version, language, snapshot and update times, for the feedback e-mail. */
    fun getDbStatus(): String {
        // Reads the metadata row directly from the database; the returned string has four lines.
        val meta = database.getDatabaseMeta()
        // A timestamp of zero or less prints "--"; a positive one is formatted as a short system
        // date-time.
        fun format(ts: Long) = if (ts > 0) dchDateTimeFormat.formatDateTimeSystemShort(Date(ts)) else "--"
        // The first line joins the database version, language and snapshot id as
        // v<version>-<language>-<snapshot>. The init time comes from the database helper; the
        // change and sync times come from the manifest timestamp handler.
        return "db_version: v${database.databaseVersion}-${database.getDatabaseLang()}-${meta.snapshotId}" +
                "\ndb_init: ${format(database.dbHelper.isInitialized())}" +
                "\ndb_change: ${format(manifestUpdateTimestampHandler.manifestUpdatedTimestamp)}" +
                "\ndb_sync: ${format(manifestUpdateTimestampHandler.manifestCheckedTimestamp)}"
    }
}
