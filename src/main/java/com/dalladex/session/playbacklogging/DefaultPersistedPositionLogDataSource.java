/*
 * Converts between in-memory PositionLog values and stored PersistedPositionLog rows held in two
 * stores: one paired with an access token, the other for local playback history. Each write calls
 * its DAO's clearAll and then inserts one row under a fresh random UUID. Each read takes the first
 * stored row and rebuilds the context type enum by matching its stored string. A read returns null
 * when the store is empty or the string matches no enum entry. The methods take a Continuation but
 * do their work synchronously and return the result directly.
 */
package com.dalladex.session.playbacklogging;

import java.util.Iterator;
import java.util.UUID;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.Unit;

public final class DefaultPersistedPositionLogDataSource implements PersistedPositionLogDataSource {
   public static final int $stable = 0;
   private final PositionLogDao positionLogDao;
   private final LocalPlaybackHistoryDao localPlaybackHistoryDao;

   public DefaultPersistedPositionLogDataSource(PositionLogDao positionLogDao, LocalPlaybackHistoryDao localPlaybackHistoryDao) {
      this.positionLogDao = positionLogDao;
      this.localPlaybackHistoryDao = localPlaybackHistoryDao;
   }

   @Override
   public Object clearPersistedPositionLog(Continuation<? super Unit> $completion) {
      // Deletes only the token-paired store; the local playback history store is left untouched.
      this.positionLogDao.clearAll();
      return Unit.INSTANCE;
   }

   @Override
   public Object getAccessTokenWithPersistedPositionLog(Continuation<? super Pair<String, PositionLog>> $completion) {
      // Only the first row is used; the DAO's read returns a list, and an empty list gives null
      // here.
      PersistedPositionLog persistedLog = (PersistedPositionLog)CollectionsKt.firstOrNull((java.util.List)this.positionLogDao.getAllPersistedPositionLogs());
      if (persistedLog == null) {
         return null;
      }

      // Map the stored context type string back to its enum entry.
      PlaybackLogContextType it = null;
      Iterator iterator = PlaybackLogContextType.getEntries().iterator();

      while(iterator.hasNext()) {
         Object entry = iterator.next();
         if (Intrinsics.areEqual(((PlaybackLogContextType)entry).getValue(), persistedLog.getContextType())) {
            it = (PlaybackLogContextType)entry;
            break;
         }
      }

      // A stored type string that matches no PlaybackLogContextType value gives null, the same as
      // an empty store, so such a row is skipped rather than raising an error.
      if (it == null) {
         return null;
      } else {
         // Pairs the stored access token with the rebuilt log: the timestamp and position longs
         // are wrapped back into Seconds, and the context is rebuilt from the matched enum entry
         // and the stored id.
         return new Pair(persistedLog.getAccessToken(), new PositionLog(new Seconds(persistedLog.getUnixTimeStampSeconds()), new Seconds(persistedLog.getPositionSeconds()), persistedLog.getProductId(), persistedLog.getInstitutionId(), persistedLog.getOffline(), new PlaybackLogContext(it, persistedLog.getContextId())));
      }
   }

   @Override
   public Object getLocalPlaybackHistoryItem(Continuation<? super PositionLog> $completion) {
      // Same lookup and rebuilding as getAccessTokenWithPersistedPositionLog, but it reads the
      // local history store and drops the stored access token.
      PersistedPositionLog persistedLog = (PersistedPositionLog)CollectionsKt.firstOrNull((java.util.List)this.localPlaybackHistoryDao.getAllPersistedPositionLogs());
      if (persistedLog == null) {
         return null;
      }

      // Map the stored context type string back to its enum entry.
      PlaybackLogContextType it = null;
      Iterator iterator = PlaybackLogContextType.getEntries().iterator();

      while(iterator.hasNext()) {
         Object entry = iterator.next();
         if (Intrinsics.areEqual(((PlaybackLogContextType)entry).getValue(), persistedLog.getContextType())) {
            it = (PlaybackLogContextType)entry;
            break;
         }
      }

      if (it == null) {
         return null;
      } else {
         return new PositionLog(new Seconds(persistedLog.getUnixTimeStampSeconds()), new Seconds(persistedLog.getPositionSeconds()), persistedLog.getProductId(), persistedLog.getInstitutionId(), persistedLog.getOffline(), new PlaybackLogContext(it, persistedLog.getContextId()));
      }
   }

   @Override
   public Object replacePersistedPositionLog(String accessToken, PositionLog positionLog, Continuation<? super Unit> $completion) {
      // Clearing before persisting turns the insert into a replace: the new row is meant to be the
      // only one the read path will find first.
      this.positionLogDao.clearAll();
      // Flattens the log into a row. Seconds are unwrapped to longs, the context is split into its
      // type's string value and its id, and the offline column is set to true.
      PersistedPositionLog persistedLog = new PersistedPositionLog(UUID.randomUUID(), accessToken, positionLog.getUnixTimestampSeconds().getValue(), positionLog.getPosition().getValue(), positionLog.getProductId(), positionLog.getInstitutionId(), true, positionLog.getContext().getType().getValue(), positionLog.getContext().getId());
      this.positionLogDao.persist(persistedLog);
      return Unit.INSTANCE;
   }

   @Override
   public Object storeLogForLocalPlaybackHistory(PositionLog positionLog, Continuation<? super Unit> $completion) {
      // Same clear-then-insert order as replacePersistedPositionLog, applied to the local history
      // store.
      this.localPlaybackHistoryDao.clearAll();
      // The access token column gets an empty string; getLocalPlaybackHistoryItem never reads it
      // back.
      PersistedPositionLog persistedLog = new PersistedPositionLog(UUID.randomUUID(), "", positionLog.getUnixTimestampSeconds().getValue(), positionLog.getPosition().getValue(), positionLog.getProductId(), positionLog.getInstitutionId(), true, positionLog.getContext().getType().getValue(), positionLog.getContext().getId());
      this.localPlaybackHistoryDao.persist(persistedLog);
      return Unit.INSTANCE;
   }
}
