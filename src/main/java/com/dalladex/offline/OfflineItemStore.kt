/*
 * Keeps per-item download metadata as one JSON map in SharedPreferences, keyed by item id, and
 * tells registered listeners each time that map is written. Every read parses the whole map again,
 * and every change reads it, edits it and writes it back, so no copy is kept in memory between
 * calls. Finishing a download renames its file to the item id plus ".bin" and stores the completed
 * meta. init migrates stored entries and then asks DownloadDirectory to remove files that match no
 * meta.
 */
package com.dalladex.offline

import android.content.Context
import android.content.SharedPreferences
import com.dalladex.base.ErrorTracker
import com.dalladex.model.item.VideoItem
import com.dalladex.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

class OfflineItemStore(
        private val preferences: SharedPreferences,
        private val gson: Gson,
        private val fileDownloader: FileDownloader
) {
    companion object {
        private const val OFFLINE_CONTENT_KEY = "offline_items"
        /**
         * The TypeToken keeps the generic type, so Gson builds an insertion-ordered LinkedHashMap
         * of OfflineItemMeta values instead of a raw map.
         */
        private val MAP_TYPE = object : TypeToken<LinkedHashMap<String, OfflineItemMeta>>() {}.type
    }

    /**
     * A plain list, so the same listener can be added twice and would then be called twice.
     */
    private val offlineItemsChangedListeners: MutableList<OfflineContentManager.OfflineItemsChangedListener> = arrayListOf()

    init {
        Log.d("Offline items meta: ${preferences.getString(OFFLINE_CONTENT_KEY, "{}")}")
    }

    private fun allMetas() = readOfflineItems().values.toList()

    /**
     * If the key is absent, "{}" parses to an empty map; each call returns a new mutable map that
     * callers edit and then pass to writeOfflineItems.
     */
    private fun readOfflineItems(): LinkedHashMap<String, OfflineItemMeta> {
        val json = preferences.getString(OFFLINE_CONTENT_KEY, "{}")
        return gson.fromJson(json, MAP_TYPE)
    }

    private fun removeInternal(existingMetas: LinkedHashMap<String, OfflineItemMeta>, id: String) {
        existingMetas.remove(id)
        writeOfflineItems(existingMetas)
    }

    /**
     * For item id "42" the file is moved to "42.bin" inside dlDir. On success the downloader entry
     * is removed and the new name is kept. On failure the old fileName stays and an error is
     * reported. In both cases the rename result is passed to setCompleted.
     */
    private fun renameFileAndSetCompleted(meta: OfflineItemMeta, dlDir: File?, file: File, size: Long, operation: String): OfflineItemMeta {
        val newName = "${meta.itemId}.bin"
        val newFile = File(dlDir, newName)
        val result = file.renameTo(newFile)
        val resultingFilename = if (result) {
            fileDownloader.remove(meta)
            newName
        } else {
            ErrorTracker.reportNonFatalErrorMessage("$operation: Failed to rename ${file.absolutePath} to ${newFile.absolutePath}")
            meta.fileName
        }

        return meta.setCompleted(size, resultingFilename, result)
    }

    private fun triggerItemsChanged(ids: Set<String>) {
        // Iterates over a copy, so a listener that adds or removes listeners during the callback
        // does not change the list being walked.
        ArrayList(offlineItemsChangedListeners).forEach { it.onItemsChanged(ids) }
    }

    /**
     * apply() updates the in-memory preferences at once, so the next readOfflineItems sees this
     * map. Listeners get every key in the map, not only the keys that changed.
     */
    private fun writeOfflineItems(offlineItems: LinkedHashMap<String, OfflineItemMeta>) {
        val json = gson.toJson(offlineItems)
        Log.d("OFFLINE CONTENT: write offline items ${offlineItems.keys}: $json")
        preferences.edit().putString(OFFLINE_CONTENT_KEY, json).apply()
        triggerItemsChanged(offlineItems.keys)
    }

    fun addListener(listener: OfflineContentManager.OfflineItemsChangedListener) {
        offlineItemsChangedListeners.add(listener)
    }

    fun allCompletedMetas(): List<OfflineItemMeta> {
        return allMetas().filter { it.status == OfflineItemMeta.Status.Offline }
    }

    fun allErrorMetas(): List<OfflineItemMeta> {
        return allMetas().filter { it.status == OfflineItemMeta.Status.Error }
    }

    /**
     * Ids of every entry whose status is anything other than Error, which includes Offline and
     * Progress.
     */
    fun allOfflineAndProgressIds() = allMetas().filter { it.status != OfflineItemMeta.Status.Error }.map { it.id }

    fun allProgressMetas(): List<OfflineItemMeta> {
        return allMetas().filter { it.status == OfflineItemMeta.Status.Progress }
    }

    /**
     * The file is renamed before the map is read, and the result is stored under meta.itemId,
     * replacing any earlier entry for that item.
     */
    fun finalizeMeta(meta: OfflineItemMeta, file: File, size: Long, dlDir: File?) {
        val newMeta = renameFileAndSetCompleted(meta, dlDir, file, size, "Finalize")
        val existingMetas = readOfflineItems()
        existingMetas[meta.itemId] = newMeta
        writeOfflineItems(existingMetas)
    }

    /**
     * Scans all metas and returns the first one with this download id, or null.
     */
    fun getByDownloadId(downloadId: Long) = allMetas().firstOrNull { it.downloadId == downloadId }

    fun getById(itemId: String): OfflineItemMeta? {
        return readOfflineItems()[itemId]
    }

    fun hasCompletedItems(): Boolean {
        return allCompletedMetas().isNotEmpty()
    }

    /**
     * Migrates stored metas (v0 items to v1, completed v2 files renamed to <ItemId>.bin)
     * and cleans up files without meta.
     */
    suspend fun init(context: Context) {
        // With nothing stored, allMetas() is empty, so cleanup runs against an empty meta list.
        if (!preferences.contains(OFFLINE_CONTENT_KEY)) {
            DownloadDirectory.cleanupFilesWithoutMeta(context, allMetas(), true)
            return
        }

        val offlineItems = readOfflineItems()

        // Selects entries whose version is 0; each is replaced by its migrateVersion(1) result.
        val v1Metas = offlineItems.values.filter { it.version == 0 }
        if (v1Metas.isNotEmpty()) {
            Log.d("OFFLINE V1 MIGRATION: v1 items for transition: ${v1Metas.size}")
            v1Metas.forEach {
                val migratedMeta = it.migrateVersion(1)
                offlineItems[it.itemId] = migratedMeta
            }
            ErrorTracker.reportNonFatalErrorMessage("Offline v1 migration: transitioned ${v1Metas.size} items from v0 to to v1")
        }

        // Only completed version 2 entries that are not yet marked renamed are candidates.
        val metasForRename = offlineItems.values.filter {
            it.version == 2 && it.status == OfflineItemMeta.Status.Offline && !it.renamed
        }
        if (metasForRename.isNotEmpty()) {
            Log.d("OFFLINE RENAME MIGRATION: v2 items for rename: ${metasForRename.size}")
            val dlDir = DownloadDirectory.get(context)
            // Entries already flagged as missing are counted first so the later subtraction counts
            // only newly missing files. For example, 5 candidates with 1 already missing, 3 found
            // and 2 absent give 2 − 1 = 1 newly missing.
            val wasMissingCount = metasForRename.count { it.missingFile }

            val renamed = metasForRename.map {
                val oldFile = File(dlDir, it.fileName)
                if (oldFile.exists()) {
                    val newMeta = renameFileAndSetCompleted(it, dlDir, oldFile, oldFile.length(), "Migrate")
                    offlineItems[it.itemId] = newMeta
                    Log.d("OFFLINE RENAME MIGRATION: Renamed file: ${it.fileName} to ${newMeta.fileName}")
                    true
                } else {
                    // An entry is flagged and reported only the first time its file is found
                    // absent.
                    if (!it.missingFile) {
                        offlineItems[it.itemId] = it.setMissingFile()
                        ErrorTracker.reportNonFatalErrorMessage("File ${oldFile.absolutePath} doesn't exist - file deleted by DL manager?")
                    }
                    false
                }
            }

            val renamedSuccessCount = renamed.count { it == true }
            val renamedNonSuccessCount = renamed.count { it == false }
            val metaMissingCount = renamedNonSuccessCount - wasMissingCount
            if (metaMissingCount > 0) {
                ErrorTracker.reportNonFatalErrorMessage("Migration: $metaMissingCount items missing. Renamed $renamedSuccessCount v2 items")
            }
            if (metaMissingCount == 0 && renamedSuccessCount > 0) {
                ErrorTracker.reportNonFatalErrorMessage("Migration: No items missing. Renamed $renamedSuccessCount v2 items")
            }
            Log.d("OFFLINE RENAME MIGRATION: renamed $renamedSuccessCount / deleted $metaMissingCount v2 items")
        }

        // If neither migration changed anything, the map is not rewritten and listeners are not
        // notified.
        if (v1Metas.isEmpty() && metasForRename.isEmpty()) {
            DownloadDirectory.cleanupFilesWithoutMeta(context, offlineItems.values.toList(), false)
        } else {
            writeOfflineItems(offlineItems)
            // Clean up files in prior filename format
            DownloadDirectory.cleanupFilesWithoutMeta(context, offlineItems.values.toList(), true)
        }

    }

    /**
     * A retry carries the stored retryCount forward, or 0 if there is none, and adds one; a fresh
     * download starts at 1. A stored count of 2 becomes 3 on retry.
     */
    fun putInProgress(videoItem: VideoItem, filename: String, spaceChecked: Boolean, downloadId: Long, retry: Boolean = false) {
        val offlineItems = readOfflineItems()
        val retryCount = if (retry) {
            offlineItems[videoItem.id]?.retryCount ?: 0
        } else 0
        offlineItems[videoItem.id] = OfflineItemMeta.inProgress(videoItem, filename, spaceChecked, downloadId, retryCount + 1)
        writeOfflineItems(offlineItems)
    }

    fun remove(id: String) {
        removeInternal(readOfflineItems(), id)
    }

    /**
     * Removes only the first entry with this download id. If none matches, nothing is written and
     * no listener is called.
     */
    fun removeByDownloadId(downloadId: Long) {
        val offlineItems = readOfflineItems()
        offlineItems.values.firstOrNull { it.downloadId == downloadId }?.let {
            removeInternal(offlineItems, it.itemId)
        }
    }

    fun removeListener(listener: OfflineContentManager.OfflineItemsChangedListener) {
        offlineItemsChangedListeners.remove(listener)
    }

    /**
     * The stored entry is replaced by setError() of the meta passed in, not of the meta currently
     * stored.
     */
    fun setStatusError(meta: OfflineItemMeta) {
        val offlineItems = readOfflineItems()
        offlineItems[meta.itemId] = meta.setError()
        writeOfflineItems(offlineItems)
    }
}
