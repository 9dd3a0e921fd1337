/*
 * Room database whose only DAO is PositionLogDao; PositionLogDatabase_Impl supplies the schema,
 * DAO and tracker.
 */
package com.dalladex.session.playbacklogging;

import androidx.room.RoomDatabase;

public abstract class PositionLogDatabase extends RoomDatabase {
   public static final int $stable = 8;

   public abstract PositionLogDao positionLogDao();
}
