/*
 * Stores the metadata of downloaded pieces as one JSON map, from id to OfflinePieceMeta, in a
 * single preferences string. Every read parses the whole string through getAll. put and remove
 * read, change and commit the whole map, then notify the registered listeners. The constructor
 * first moves data stored under an older key to the current key.
 */
package com.dalladex.offline

import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Offline piece storage stored in preferences.
 */
class OfflinePiecesManager(private val preferences: SharedPreferences, private val gson: Gson) {

    /**
     * Runs before any read, so getAll sees the moved data; the old value is copied unchanged and
     * its key removed in the same edit.
     */
    init {
        // migrate pieces stored under the old key
        if (preferences.contains("piece_downloads")) {
            val oldPieces = preferences.getString("piece_downloads", "{}")
            preferences.edit().putString(OFFLINE_PIECES_KEY, oldPieces).remove("piece_downloads").apply()
        }
    }

    /**
     * Duplicates are allowed, so a listener added twice is called twice per update.
     */
    private val updateListeners = ArrayList<UpdateListener>()

    enum class UpdateType {
        INSERT, REMOVE
    }

    /**
     * Listener notified when pieces are added to or removed from the offline list
     */
    interface UpdateListener {
        fun onUpdate(pieceId: String, updateType: UpdateType)
    }

    fun getById(pieceId: String): OfflinePieceMeta? {
        return getAll()[pieceId]
    }

    /**
     * @return map of all the currently available offline pieces
     */
    fun getAll(): LinkedHashMap<String, OfflinePieceMeta> {
        // With nothing stored, the default {} parses to an empty map; each call parses a new map,
        // so callers' changes stay unsaved until written back.
        val pieceJson = preferences.getString(OFFLINE_PIECES_KEY, "{}")
        return gson.fromJson(pieceJson, MAP_TYPE)
    }

    private fun writeOfflinePieces(map: LinkedHashMap<String, OfflinePieceMeta>): Boolean {
        val pieceJson = gson.toJson(map)
        // commit writes synchronously and returns whether it succeeded, a result that put and
        // remove pass on.
        return preferences.edit()
                .putString(
                        OFFLINE_PIECES_KEY,
                        pieceJson
                )
                .commit()
    }

    operator fun contains(pieceId: String): Boolean {
        return getAll().contains(pieceId)
    }

    val isNotEmpty: Boolean
        get() = getAll().size > 0

    fun allIds(): List<String> {
        return getAll().keys.toList()
    }


    fun put(
            pieceId: String,
            concertId: String,
            fileName: String,
            isHd: Boolean,
            fileSize: Long
    ): Boolean {
        val updatedMap: LinkedHashMap<String, OfflinePieceMeta> = getAll()
        // An entry with the same id is replaced, and the LinkedHashMap keeps it at its original
        // position.
        updatedMap[pieceId] = OfflinePieceMeta(
                pieceId,
                concertId,
                fileName,
                fileSize,
                isHd
        )
        // Listeners run after the write, whatever result the commit returned.
        return writeOfflinePieces(updatedMap).also {
            updateListeners.forEach { listener -> listener.onUpdate(pieceId, UpdateType.INSERT) }
        }
    }

    /**
     * Removes offline piece by id
     */
    fun remove(id: String): Boolean {
        val mapWithoutPiece: LinkedHashMap<String, OfflinePieceMeta> = getAll()
        // Removing an absent id still rewrites the map and notifies listeners with REMOVE.
        mapWithoutPiece.remove(id)
        return writeOfflinePieces(mapWithoutPiece).also {
            updateListeners.forEach { listener -> listener.onUpdate(id, UpdateType.REMOVE) }
        }
    }

    fun addListener(updateListener: UpdateListener) {
        updateListeners.add(updateListener)
    }

    fun removeListener(updateListener: UpdateListener) {
        updateListeners.remove(updateListener)
    }

    companion object {
        /**
         * The TypeToken keeps the generic map type, which Gson needs to build OfflinePieceMeta
         * values rather than plain maps.
         */
        private val MAP_TYPE: Type = object : TypeToken<LinkedHashMap<String, OfflinePieceMeta>>() {}.type
        private const val OFFLINE_PIECES_KEY = "offline_pieces"
    }

}
