/*
 * Room database type that exposes the DAO for stored duration logs.
 */
package com.dalladex.session.playbacklogging;

import androidx.room.RoomDatabase;

public abstract class DurationLogDatabase extends RoomDatabase {
   public static final int $stable = 8;

   public abstract DurationLogDao durationLogDao();
}
