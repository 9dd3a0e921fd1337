/*
 * Keeps the offline piece records as one string under a single SharedPreferences key. The string
 * is turned into and out of a LinkedHashMap keyed by piece id through the gson field with
 * MAP_TYPE. Every read parses the whole stored string afresh, and every put or remove rewrites it
 * in full and then tells each registered listener. The constructor moves data from an older key
 * before any read.
 */
package com.novoda.dch.offline;

import android.content.SharedPreferences;

import com.google.a.c.a_2;
import com.google.a.f;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class OfflinePiecesManager {

    private static final String OFFLINE_PIECES_KEY = "offline_pieces";

    private static final Type MAP_TYPE = new a_2<LinkedHashMap<String, OfflinePieceMeta>>() {
    }.getType();

    private final SharedPreferences preferences;
    private final f gson;
    private final List<UpdateListener> updateListeners;

    public OfflinePiecesManager(SharedPreferences preferences) {
        this.preferences = preferences;
        //Data stored under the old "piece_downloads" key is moved to "offline_pieces".
        if (preferences.contains("piece_downloads")) {
            // The old string replaces anything already under offline_pieces. apply writes to disk
            // in the background, but the in-memory preferences change at once, so reads right
            // after construction see the moved data.
            String lastVersionPiecesDownloaded = preferences.getString("piece_downloads", "{}");
            preferences
                    .edit()
                    .putString(OFFLINE_PIECES_KEY, lastVersionPiecesDownloaded)
                    .remove("piece_downloads")
                    .apply();
        }

        gson = new f();
        updateListeners = new ArrayList<>();
    }

    private boolean writeOfflinePieces(LinkedHashMap<String, OfflinePieceMeta> offlinePieces) {
        String json = gson.a(offlinePieces);
        // commit writes synchronously, and its result is what put and remove return.
        return preferences.edit().putString(OFFLINE_PIECES_KEY, json).commit();
    }

    public void addListener(UpdateListener updateListener) {
        updateListeners.add(updateListener);
    }

    public boolean contains(String pieceId) {
        return getAll().containsKey(pieceId);
    }

    public LinkedHashMap<String, OfflinePieceMeta> getAll() {
        String json = preferences.getString(OFFLINE_PIECES_KEY, "{}");
        return gson.a(json, MAP_TYPE);
    }

    public OfflinePieceMeta getById(String pieceId) {
        String json = preferences.getString(OFFLINE_PIECES_KEY, "{}");
        // Parses the whole store for a single lookup; an unknown id gives null.
        return gson.<LinkedHashMap<String, OfflinePieceMeta>>a(json, MAP_TYPE).get(pieceId);
    }

    public boolean put(String pieceId, String concertId, String fileName, boolean hd, long fileSize) {
        LinkedHashMap<String, OfflinePieceMeta> offlinePieces = getAll();
        // An existing id is overwritten and keeps its original place in the map order.
        offlinePieces.put(pieceId, new OfflinePieceMeta(pieceId, concertId, fileName, fileSize, hd));
        boolean writeSuccess = writeOfflinePieces(offlinePieces);
        // Listeners run on the calling thread after the write and are told even when the write
        // failed.
        for (UpdateListener updateListener : updateListeners) {
            updateListener.onUpdate(pieceId, UpdateType.INSERT);
        }
        return writeSuccess;
    }

    public boolean remove(String pieceId) {
        LinkedHashMap<String, OfflinePieceMeta> offlinePieces = getAll();
        // Removing an absent id still rewrites the store and sends REMOVE.
        offlinePieces.remove(pieceId);
        boolean writeSuccess = writeOfflinePieces(offlinePieces);
        for (UpdateListener updateListener : updateListeners) {
            updateListener.onUpdate(pieceId, UpdateType.REMOVE);
        }
        return writeSuccess;
    }

    public void removeListener(UpdateListener updateListener) {
        updateListeners.remove(updateListener);
    }

    public long totalSize() {
        LinkedHashMap<String, OfflinePieceMeta> offlinePieces = getAll();
        long total = 0;
        for (OfflinePieceMeta offlinePieceMeta : offlinePieces.values()) {
            total += offlinePieceMeta.getFileSize();
        }
        return total;
    }

    public enum UpdateType {
        INSERT, REMOVE
    }

    public interface UpdateListener {
        void onUpdate(String pieceId, UpdateType updateType);
    }

}
