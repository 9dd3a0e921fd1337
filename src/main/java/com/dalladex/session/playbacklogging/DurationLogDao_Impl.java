/*
 * Runs the SQLite statements behind DurationLogDao against the PersistedDurationLog table through
 * Room's connection API. Each public method hands a static helper to DBUtil.performBlocking.
 * Writes run on a writable connection inside a transaction, and the full read runs on a read-only
 * connection without one. Inserts use one shared adapter whose bind method fills eleven parameters
 * in the column order of its INSERT statement. The read maps rows back by column name, so the bind
 * order and the INSERT column list must change together.
 */
package com.dalladex.session.playbacklogging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import androidx.sqlite.SQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.UUIDUtil;
import androidx.room.util.DBUtil;
import kotlin.reflect.KClass;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteConnection;
import androidx.room.util.SQLiteConnectionUtil;

public final class DurationLogDao_Impl implements DurationLogDao {
   public static final int $stable = 8;
   public static final DurationLogDao_Impl.Companion Companion = new DurationLogDao_Impl.Companion((DefaultConstructorMarker)null);
   private final RoomDatabase __db;
   /**
    * Parameter indexes are 1-based, and index N fills the Nth column named in createQuery, e.g. 6
    * is duration.
    */
   private final EntityInsertAdapter<PersistedDurationLog> __insertAdapterOfPersistedDurationLog = (EntityInsertAdapter)(new EntityInsertAdapter<PersistedDurationLog>() {
      public void bind(SQLiteStatement statement, PersistedDurationLog entity) {
         // The UUID is stored as a blob and turned back into a UUID by convertByteToUUID in the
         // read helper.
         statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getUuid()));
         statement.bindText(2, entity.getAccessToken());
         statement.bindLong(3, entity.getUnixTimestampSeconds());
         statement.bindText(4, entity.getDeviceVendor());
         statement.bindLong(5, entity.getPosition());
         statement.bindLong(6, entity.getDuration());
         statement.bindText(7, entity.getProductId());
         Integer institutionId = entity.getInstitutionId();
         // institutionId is the only nullable column, so a null value is bound as SQL NULL instead
         // of a number.
         if (institutionId == null) {
            statement.bindNull(8);
         } else {
            statement.bindLong(8, (long)institutionId);
         }

         // SQLite has no boolean type, so true is stored as 1 and false as 0; the read treats any
         // nonzero value as true.
         statement.bindLong(9, (long)(entity.getOffline() ? 1 : 0));
         statement.bindText(10, entity.getContextType());
         statement.bindText(11, entity.getContextId());
      }

      public String createQuery() {
         // With OR REPLACE, a row whose uuid already exists overwrites the stored row instead of
         // failing on the primary key.
         return "INSERT OR REPLACE INTO `PersistedDurationLog` (`uuid`,`accessToken`,`unixTimestampSeconds`,`deviceVendor`,`position`,`duration`,`productId`,`institutionId`,`offline`,`contextType`,`contextId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
   });

   public DurationLogDao_Impl(RoomDatabase __db) {
      this.__db = __db;
   }

   /**
    * Inserts every element of the array through the shared adapter, on the connection that
    * performBlocking supplies.
    */
   public static Unit persist$lambda$0(DurationLogDao_Impl this$0, PersistedDurationLog[] $durationLogs, SQLiteConnection _connection) {
      this$0.__insertAdapterOfPersistedDurationLog.insert(_connection, $durationLogs);
      return Unit.INSTANCE;
   }

   /**
    * Binds the UUIDs to consecutive placeholders in list order, starting at 1, so the SQL must
    * hold exactly one placeholder per item; for example, three UUIDs fill parameters 1, 2 and 3.
    */
   public static int deleteLogs$lambda$1(String $_sql, List $uuids, SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare($_sql);

      int _argIndex;
      try {
         _argIndex = 1;

         for(Iterator iterator = $uuids.iterator(); iterator.hasNext(); ++_argIndex) {
            UUID it = (UUID)iterator.next();
            _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(it));
         }

         _stmt.step();
         // Returns the count of rows changed by the statement, which is the number actually
         // deleted; UUIDs that match no row add nothing.
         return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
         // Closing in finally releases the statement even when binding or stepping throws.
         _stmt.close();
      }
   }

   public static List getAllDurationLogs$lambda$3$lambda$2(String $_sql, SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare($_sql);

      try {
         // Column positions are looked up by name once before the loop, so the column order of
         // SELECT * does not matter, and a missing column throws.
         int _cursorIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
         int _cursorIndexOfAccessToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accessToken");
         int _cursorIndexOfUnixTimestampSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unixTimestampSeconds");
         int _cursorIndexOfDeviceVendor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceVendor");
         int _cursorIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
         int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
         int _cursorIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
         int _cursorIndexOfInstitutionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "institutionId");
         int _cursorIndexOfOffline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline");
         int _cursorIndexOfContextType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contextType");
         int _cursorIndexOfContextId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contextId");
         List _result = (List)(new ArrayList());

         // Each step moves to the next row, so an empty table gives an empty list rather than
         // null.
         while(_stmt.step()) {
            UUID _tmpUuid = UUIDUtil.convertByteToUUID(_stmt.getBlob(_cursorIndexOfUuid));
            String _tmpAccessToken = _stmt.getText(_cursorIndexOfAccessToken);
            long _tmpUnixTimestampSeconds = _stmt.getLong(_cursorIndexOfUnixTimestampSeconds);
            String _tmpDeviceVendor = _stmt.getText(_cursorIndexOfDeviceVendor);
            long _tmpPosition = _stmt.getLong(_cursorIndexOfPosition);
            long _tmpDuration = _stmt.getLong(_cursorIndexOfDuration);
            String _tmpProductId = _stmt.getText(_cursorIndexOfProductId);
            Integer _tmpInstitutionId;
            if (_stmt.isNull(_cursorIndexOfInstitutionId)) {
               _tmpInstitutionId = null;
            } else {
               _tmpInstitutionId = (int)_stmt.getLong(_cursorIndexOfInstitutionId);
            }

            // Any nonzero stored value reads as true, matching the 1 or 0 written by bind.
            boolean _tmpOffline = (int)_stmt.getLong(_cursorIndexOfOffline) != 0;
            String _tmpContextType = _stmt.getText(_cursorIndexOfContextType);
            String _tmpContextId = _stmt.getText(_cursorIndexOfContextId);
            _result.add(new PersistedDurationLog(_tmpUuid, _tmpAccessToken, _tmpUnixTimestampSeconds, _tmpDeviceVendor, _tmpPosition, _tmpDuration, _tmpProductId, _tmpInstitutionId, _tmpOffline, _tmpContextType, _tmpContextId));
         }

         return _result;
      } finally {
         _stmt.close();
      }
   }

   @Override
   public int deleteLogs(final List<UUID> uuids) {
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("DELETE FROM persisteddurationlog WHERE uuid in (");
      // Adds one comma-separated placeholder per UUID; for example, three UUIDs produce "in
      // (?,?,?)".
      StringUtil.appendPlaceholders(_stringBuilder, uuids.size());
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // Writable and inside a transaction; the boxed count from the helper is unboxed to int.
      return ((Number)DBUtil.performBlocking(this.__db, false, true, it -> DurationLogDao_Impl.deleteLogs$lambda$1(_sql, uuids, (SQLiteConnection)it))).intValue();
   }

   @Override
   public List<PersistedDurationLog> getAllDurationLogs() {
      final String _sql = "SELECT * FROM persisteddurationlog";
      // Read-only and outside a transaction; the query has no ORDER BY, so the row order is
      // whatever SQLite returns.
      return (List)DBUtil.performBlocking(this.__db, true, false, it -> DurationLogDao_Impl.getAllDurationLogs$lambda$3$lambda$2(_sql, (SQLiteConnection)it));
   }

   @Override
   public void persist(final PersistedDurationLog... durationLogs) {
      // Runs in a transaction, so an exception partway through a batch rolls back the rows already
      // inserted in that call.
      DBUtil.performBlocking(this.__db, false, true, it -> DurationLogDao_Impl.persist$lambda$0(this, durationLogs, (SQLiteConnection)it));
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
