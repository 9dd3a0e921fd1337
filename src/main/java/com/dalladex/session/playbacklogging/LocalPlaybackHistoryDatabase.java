/*
 * Room database type that exposes the DAO for locally stored playback history rows.
 */
package com.dalladex.session.playbacklogging;

import androidx.room.RoomDatabase;

public abstract class LocalPlaybackHistoryDatabase extends RoomDatabase {
   public static final int $stable = 8;

   public abstract LocalPlaybackHistoryDao localPlaybackHistoryDao();
}
