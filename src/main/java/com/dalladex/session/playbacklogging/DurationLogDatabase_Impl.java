/*
 * Supplies the Room database for the single PersistedDurationLog table. The open delegate creates,
 * drops and validates the schema, the invalidation tracker watches that table, and the DAO is
 * built lazily on first request. onValidateSchema compares the expected column layout with the one
 * found on disk and reports a mismatch as a failed ValidationResult carrying both descriptions.
 * The CREATE TABLE statement, the validation columns and the DAO's insert and read code all
 * describe the same eleven columns and must stay in agreement.
 */
package com.dalladex.session.playbacklogging;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import androidx.room.RoomOpenDelegate;
import kotlin.LazyKt;
import androidx.room.util.DBUtil;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.room.util.TableInfo;
import androidx.room.RoomDatabase;

public final class DurationLogDatabase_Impl extends DurationLogDatabase {
   public static final int $stable = 8;
   /**
    * Lazy builds one DurationLogDao_Impl on the first durationLogDao() call and returns that same
    * instance afterwards.
    */
   private final Lazy _durationLogDao = LazyKt.lazy(() -> DurationLogDatabase_Impl.createDurationLogDao$lambda$0(this));

   public static DurationLogDao_Impl createDurationLogDao$lambda$0(DurationLogDatabase_Impl this$0) {
      return new DurationLogDao_Impl((RoomDatabase)this$0);
   }

   @Override
   public RoomOpenDelegate createOpenDelegate() {
      // Schema version 1; the first string is the same value that createAllTables writes into
      // room_master_table.
      return (RoomOpenDelegate)(new RoomOpenDelegate(1, "cd686084ec0c9a65b45f8d1dfb7fcee9", "2d1f94852546e5155dd06a63d1b4616d") {
         @Override
         public void createAllTables(SQLiteConnection connection) {
            // uuid is the primary key, which the DAO's INSERT OR REPLACE depends on to overwrite
            // duplicates; institutionId is the only column without NOT NULL.
            String sql = "CREATE TABLE IF NOT EXISTS `PersistedDurationLog` (`uuid` BLOB NOT NULL, `accessToken` TEXT NOT NULL, `unixTimestampSeconds` INTEGER NOT NULL, `deviceVendor` TEXT NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `productId` TEXT NOT NULL, `institutionId` INTEGER, `offline` INTEGER NOT NULL, `contextType` TEXT NOT NULL, `contextId` TEXT NOT NULL, PRIMARY KEY(`uuid`))";
            SQLite.execSQL(connection, sql);
            // Room's bookkeeping table holds the schema identity string, and INSERT OR REPLACE
            // keeps it to a single row when creation runs again.
            sql = "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)";
            SQLite.execSQL(connection, sql);
            sql = "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cd686084ec0c9a65b45f8d1dfb7fcee9')";
            SQLite.execSQL(connection, sql);
         }

         @Override
         public void dropAllTables(SQLiteConnection connection) {
            // Drops only the data table; room_master_table is left in place.
            String sql = "DROP TABLE IF EXISTS `PersistedDurationLog`";
            SQLite.execSQL(connection, sql);
         }

         @Override
         public void onCreate(SQLiteConnection connection) {
         }

         @Override
         public void onOpen(SQLiteConnection connection) {
            // Initializes the invalidation tracker on each opened connection, so writes to
            // PersistedDurationLog are reported to it.
            DurationLogDatabase_Impl.this.internalInitInvalidationTracker(connection);
         }

         @Override
         public void onPostMigrate(SQLiteConnection connection) {
         }

         @Override
         public void onPreMigrate(SQLiteConnection connection) {
            // Removes full-text-search sync triggers before a migration; this schema declares no
            // FTS tables.
            DBUtil.dropFtsSyncTriggers(connection);
         }

         @Override
         public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
            Map _columnsPersistedDurationLog = new LinkedHashMap();
            // The arguments are name, declared type, not-null flag, 1-based position in the
            // primary key (0 when the column is not part of it) and default value (none here);
            // uuid is key position 1.
            _columnsPersistedDurationLog.put("uuid", new TableInfo.Column("uuid", "BLOB", true, 1, (String)null, 1));
            _columnsPersistedDurationLog.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, (String)null, 1));
            _columnsPersistedDurationLog.put("unixTimestampSeconds", new TableInfo.Column("unixTimestampSeconds", "INTEGER", true, 0, (String)null, 1));
            _columnsPersistedDurationLog.put("deviceVendor", new TableInfo.Column("deviceVendor", "TEXT", true, 0, (String)null, 1));
            _columnsPersistedDurationLog.put("position", new TableInfo.Column("position", "INTEGER", true, 0, (String)null, 1));
            _columnsPersistedDurationLog.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, (String)null, 1));
            _columnsPersistedDurationLog.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, (String)null, 1));
            // The false not-null flag matches the nullable institutionId in CREATE TABLE; if the
            // two disagree, validation fails.
            _columnsPersistedDurationLog.put("institutionId", new TableInfo.Column("institutionId", "INTEGER", false, 0, (String)null, 1));
            _columnsPersistedDurationLog.put("offline", new TableInfo.Column("offline", "INTEGER", true, 0, (String)null, 1));
            _columnsPersistedDurationLog.put("contextType", new TableInfo.Column("contextType", "TEXT", true, 0, (String)null, 1));
            _columnsPersistedDurationLog.put("contextId", new TableInfo.Column("contextId", "TEXT", true, 0, (String)null, 1));
            Set _foreignKeysPersistedDurationLog = new LinkedHashSet();
            Set _indicesPersistedDurationLog = new LinkedHashSet();
            TableInfo _infoPersistedDurationLog = new TableInfo("PersistedDurationLog", _columnsPersistedDurationLog, _foreignKeysPersistedDurationLog, _indicesPersistedDurationLog);
            // Reads the table's actual columns, foreign keys and indices from the file; the
            // expected sets of foreign keys and indices are empty.
            TableInfo _existingPersistedDurationLog = TableInfo.Companion.read(connection, "PersistedDurationLog");
            if (!_infoPersistedDurationLog.equals(_existingPersistedDurationLog)) {
               // The message lists the expected and found table descriptions; a false result makes
               // Room reject the open.
               return new RoomOpenDelegate.ValidationResult(false, "PersistedDurationLog(com.dalladex.session.playbacklogging.PersistedDurationLog).\n Expected:\n" + _infoPersistedDurationLog + "\n Found:\n" + _existingPersistedDurationLog);
            } else {
               return new RoomOpenDelegate.ValidationResult(true, (String)null);
            }
         }
      });
   }

   @Override
   public androidx.room.InvalidationTracker createInvalidationTracker() {
      Map shadowTablesMap = new LinkedHashMap();
      Map viewTables = new LinkedHashMap();
      // Tracks only PersistedDurationLog, with no shadow tables or views.
      return new androidx.room.InvalidationTracker((RoomDatabase)this, shadowTablesMap, viewTables, new String[]{"PersistedDurationLog"});
   }

   @Override
   public void clearAllTables() {
      // The false argument tells Room the schema has no foreign keys while it deletes every row
      // from the one table.
      super.performClear(false, new String[]{"PersistedDurationLog"});
   }

   @Override
   public Set<KClass<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
      // No auto-migrations are declared, so both the spec set and the migration list are empty.
      return new LinkedHashSet();
   }

   @Override
   public List<androidx.room.migration.Migration> createAutoMigrations(Map<KClass<? extends androidx.room.migration.AutoMigrationSpec>, ? extends androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
      return new ArrayList();
   }

   @Override
   public DurationLogDao durationLogDao() {
      return (DurationLogDao)this._durationLogDao.getValue();
   }

   @Override
   protected Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
      Map<KClass<?>, List<KClass<?>>> _typeConvertersMap = new LinkedHashMap();
      // Maps the DAO interface to its empty converter list, so no converter instances are
      // required.
      _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(DurationLogDao.class), DurationLogDao_Impl.Companion.getRequiredConverters());
      return _typeConvertersMap;
   }
}
