/*
 * Storage contract for local playback history rows: insert one, read all, delete all.
 */
package com.dalladex.session.playbacklogging;

import java.util.List;

public interface LocalPlaybackHistoryDao {
   void persist(PersistedPositionLog item);

   List<PersistedPositionLog> getAllPersistedPositionLogs();

   void clearAll();
}
