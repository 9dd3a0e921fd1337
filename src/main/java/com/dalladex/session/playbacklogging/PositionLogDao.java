/*
 * Room DAO contract for the PersistedPositionLog entity; PositionLogDao_Impl carries out insert,
 * read all and delete all.
 */
package com.dalladex.session.playbacklogging;

import java.util.List;

public interface PositionLogDao {
   void persist(PersistedPositionLog item);

   List<PersistedPositionLog> getAllPersistedPositionLogs();

   void clearAll();
}
