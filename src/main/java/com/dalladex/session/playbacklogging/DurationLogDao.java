/*
 * Declares batch insert, delete by a list of UUIDs with a changed-row count, and a full read of
 * duration log rows.
 */
package com.dalladex.session.playbacklogging;

import java.util.List;
import java.util.UUID;

public interface DurationLogDao {
   void persist(PersistedDurationLog... durationLogs);

   int deleteLogs(List<UUID> uuids);

   List<PersistedDurationLog> getAllDurationLogs();
}
