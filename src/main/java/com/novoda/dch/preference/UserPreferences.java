/*
 * Reads and writes user settings in SharedPreferences: an opt-out flag, a set of favourite piece
 * IDs and the CloudMessageConfig serialised to JSON with Gson. Every getter returns a fresh copy,
 * so changes persist only through the matching store or set method. Writes use apply, which
 * updates memory at once and writes to disk in the background.
 */
package com.novoda.dch.preference;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.novoda.dch.util.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public final class UserPreferences {

    private static final String KEY_FABRIC_OPT_OUT = "user.fabric.disable";
    private static final String KEY_FAVORITES_SET = "user.favorites";
    private static final String KEY_CLOUD_MESSAGING = "user.cloud.messaging";

    private final SharedPreferences preferences;
    private final Gson gson;

    public UserPreferences(SharedPreferences preferences) {
        this.gson = new Gson();
        this.preferences = Preconditions.checkNotNull(preferences);
    }

    public boolean addPieceToFavorites(String pieceId) {
        List<String> favorites = getFavoritesList();
        // True only when there were no favourites beforehand, and in that case the piece is always
        // added.
        boolean isFirstFavoritedPiece = favorites.isEmpty();
        if (!favorites.contains(pieceId)) {
            favorites.add(pieceId);
            storeFavorites(favorites);
        }
        return isFirstFavoritedPiece;
    }

    public CloudMessageConfig getCloudMessagingConfig() {
        String json = preferences.getString(KEY_CLOUD_MESSAGING, "");
        // A missing or blank value yields a default config rather than parsing an empty string.
        return "".equals(json.trim()) ? new CloudMessageConfig() :
                gson.fromJson(json, CloudMessageConfig.class);
    }

    public HashSet<String> getFavorites() {
        // Copies the stored set rather than handing it out for in-place changes.
        return new HashSet<>(preferences.getStringSet(KEY_FAVORITES_SET, new HashSet<String>()));
    }

    /**
     * Built from a set, so the order of this list is arbitrary.
     */
    public ArrayList<String> getFavoritesList() {
        return new ArrayList<>(preferences.getStringSet(KEY_FAVORITES_SET, new HashSet<String>()));
    }

    public boolean isFabricDisabled() {
        return preferences.getBoolean(KEY_FABRIC_OPT_OUT, false);
    }

    public boolean isFabricEnabled() {
        return !isFabricDisabled();
    }

    public boolean removePieceFromFavorites(String pieceId) {
        List<String> favorites = getFavoritesList();

        if (favorites.remove(pieceId)) {
            storeFavorites(favorites);
        }

        // Returns true when no favourites remain afterwards, whether or not the piece was present.
        return favorites.isEmpty();
    }

    public void reset() {
        // Only these three keys are cleared, and any other entries in the same SharedPreferences
        // remain.
        preferences.edit()
                .remove(KEY_FABRIC_OPT_OUT)
                .remove(KEY_FAVORITES_SET)
                .remove(KEY_CLOUD_MESSAGING)
                .apply();
    }

    public void setFabricDisabled(boolean disabled) {
        preferences.edit()
                .putBoolean(KEY_FABRIC_OPT_OUT, disabled)
                .apply();
    }

    public void setFabricEnabled(boolean enabled) {
        setFabricDisabled(!enabled);
    }

    public void storeCloudMessageConfig(CloudMessageConfig cloudMessageConfig) {
        // Overwrites the whole config, so a config changed after getCloudMessagingConfig must be
        // passed back here to persist.
        preferences.edit()
                .putString(KEY_CLOUD_MESSAGING, gson.toJson(cloudMessageConfig))
                .apply();
    }

    /**
     * Duplicates collapse in the stored set, and any order in pieceIds is lost.
     */
    public void storeFavorites(Collection<String> pieceIds) {
        preferences.edit()
                .putStringSet(KEY_FAVORITES_SET, new HashSet<>(pieceIds))
                .apply();
    }

}
