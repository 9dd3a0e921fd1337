/*
 * Runs the SQLite statements behind LocalPlaybackHistoryDao against the PersistedPositionLog table
 * through Room's connection API. Each public method hands a static helper to
 * DBUtil.performBlocking. Writes run on a writable connection inside a transaction, and the read
 * runs on a read-only connection without one. Inserts bind nine parameters by position through a
 * shared adapter, and the read maps rows back by column name.
 * DefaultPersistedPositionLogDataSource calls clearAll before persist, and persist on its own adds
 * a row or replaces one with the same uuid.
 */
package com.dalladex.session.playbacklogging;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import androidx.sqlite.SQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.UUIDUtil;
import androidx.room.util.DBUtil;
import kotlin.reflect.KClass;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteConnection;

public final class LocalPlaybackHistoryDao_Impl implements LocalPlaybackHistoryDao {
   public static final int $stable = 8;
   public static final LocalPlaybackHistoryDao_Impl.Companion Companion = new LocalPlaybackHistoryDao_Impl.Companion((DefaultConstructorMarker)null);
   private final RoomDatabase __db;
   /**
    * Parameter N fills the Nth column named in createQuery, so the bind order and the column list
    * must change together.
    */
   private final EntityInsertAdapter<PersistedPositionLog> __insertAdapterOfPersistedPositionLog = (EntityInsertAdapter)(new EntityInsertAdapter<PersistedPositionLog>() {
      public void bind(SQLiteStatement statement, PersistedPositionLog entity) {
         statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getUuid()));
         statement.bindText(2, entity.getAccessToken());
         // The column is spelled unixTimeStampSeconds, with a capital S, unlike the duration
         // table; the read looks it up by this exact spelling.
         statement.bindLong(3, entity.getUnixTimeStampSeconds());
         statement.bindLong(4, entity.getPositionSeconds());
         statement.bindText(5, entity.getProductId());
         Integer institutionId = entity.getInstitutionId();
         // institutionId is the only value bound as SQL NULL when absent; every other value is
         // bound directly.
         if (institutionId == null) {
            statement.bindNull(6);
         } else {
            statement.bindLong(6, (long)institutionId);
         }

         // Booleans are stored as 1 or 0, and the read treats any nonzero value as true.
         statement.bindLong(7, (long)(entity.getOffline() ? 1 : 0));
         statement.bindText(8, entity.getContextType());
         statement.bindText(9, entity.getContextId());
      }

      public String createQuery() {
         // OR REPLACE makes an insert with an existing uuid overwrite that row instead of failing
         // on the key.
         return "INSERT OR REPLACE INTO `PersistedPositionLog` (`uuid`,`accessToken`,`unixTimeStampSeconds`,`positionSeconds`,`productId`,`institutionId`,`offline`,`contextType`,`contextId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
   });

   public LocalPlaybackHistoryDao_Impl(RoomDatabase __db) {
      this.__db = __db;
   }

   public static Unit persist$lambda$0(LocalPlaybackHistoryDao_Impl this$0, PersistedPositionLog $item, SQLiteConnection _connection) {
      this$0.__insertAdapterOfPersistedPositionLog.insert(_connection, $item);
      return Unit.INSTANCE;
   }

   /**
    * Looks up column positions by name before iterating, so the order of SELECT * does not matter;
    * an empty table yields an empty list.
    */
   public static List getAllPersistedPositionLogs$lambda$3$lambda$2(String $_sql, SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare($_sql);

      try {
         int _cursorIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
         int _cursorIndexOfAccessToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accessToken");
         int _cursorIndexOfUnixTimeStampSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unixTimeStampSeconds");
         int _cursorIndexOfPositionSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positionSeconds");
         int _cursorIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
         int _cursorIndexOfInstitutionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "institutionId");
         int _cursorIndexOfOffline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline");
         int _cursorIndexOfContextType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contextType");
         int _cursorIndexOfContextId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contextId");
         List _result = (List)(new ArrayList());

         while(_stmt.step()) {
            UUID _tmpUuid = UUIDUtil.convertByteToUUID(_stmt.getBlob(_cursorIndexOfUuid));
            String _tmpAccessToken = _stmt.getText(_cursorIndexOfAccessToken);
            long _tmpUnixTimeStampSeconds = _stmt.getLong(_cursorIndexOfUnixTimeStampSeconds);
            long _tmpPositionSeconds = _stmt.getLong(_cursorIndexOfPositionSeconds);
            String _tmpProductId = _stmt.getText(_cursorIndexOfProductId);
            Integer _tmpInstitutionId;
            if (_stmt.isNull(_cursorIndexOfInstitutionId)) {
               _tmpInstitutionId = null;
            } else {
               _tmpInstitutionId = (int)_stmt.getLong(_cursorIndexOfInstitutionId);
            }

            boolean _tmpOffline = (int)_stmt.getLong(_cursorIndexOfOffline) != 0;
            String _tmpContextType = _stmt.getText(_cursorIndexOfContextType);
            String _tmpContextId = _stmt.getText(_cursorIndexOfContextId);
            _result.add(new PersistedPositionLog(_tmpUuid, _tmpAccessToken, _tmpUnixTimeStampSeconds, _tmpPositionSeconds, _tmpProductId, _tmpInstitutionId, _tmpOffline, _tmpContextType, _tmpContextId));
         }

         return _result;
      } finally {
         _stmt.close();
      }
   }

   @Override
   public void persist(final PersistedPositionLog item) {
      // Writable and inside a transaction; it inserts the single item through the shared adapter.
      DBUtil.performBlocking(this.__db, false, true, it -> LocalPlaybackHistoryDao_Impl.persist$lambda$0(this, item, (SQLiteConnection)it));
   }

   @Override
   public List<PersistedPositionLog> getAllPersistedPositionLogs() {
      // SQLite matches table names without regard to case, so persistedPositionLog refers to the
      // PersistedPositionLog table.
      final String _sql = "SELECT * FROM persistedPositionLog";
      // Read-only and outside a transaction; the query has no ORDER BY, which is why callers that
      // take the first row rely on there being only one.
      return (List)DBUtil.performBlocking(this.__db, true, false, it -> LocalPlaybackHistoryDao_Impl.getAllPersistedPositionLogs$lambda$3$lambda$2(_sql, (SQLiteConnection)it));
   }

   /**
    * A DELETE without WHERE, so one step removes every row; nothing is returned about how many
    * were removed.
    */
   public static Unit clearAll$lambda$4(String $_sql, SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare($_sql);

      try {
         _stmt.step();
      } finally {
         _stmt.close();
      }

      return Unit.INSTANCE;
   }

   @Override
   public void clearAll() {
      final String _sql = "DELETE FROM persistedPositionLog";
      // Runs in a writable transaction, like persist, so a clear followed by a persist from the
      // data source are two separate transactions.
      DBUtil.performBlocking(this.__db, false, true, it -> LocalPlaybackHistoryDao_Impl.clearAll$lambda$4(_sql, (SQLiteConnection)it));
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Returns an empty list because this DAO needs no type converters; UUIDs are converted
       * directly through UUIDUtil.
       */
      public final List<KClass<?>> getRequiredConverters() {
         return CollectionsKt.emptyList();
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
