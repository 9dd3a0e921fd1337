/*
 * Room implementation of LocalPlaybackHistoryDatabase holding one table, PersistedPositionLog.
 * Room obtains the open delegate. On a fresh file the delegate creates the table and records the
 * identity hash. In onValidateSchema it compares the live table against the expected column list,
 * and it starts change tracking each time the file is opened. The invalidation tracker and
 * clearAllTables name the same single table, so a table added to the schema must be added in all
 * of these places. localPlaybackHistoryDao hands out one LocalPlaybackHistoryDao_Impl per database
 * instance, created on the first call.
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
public final class LocalPlaybackHistoryDatabase_Impl extends LocalPlaybackHistoryDatabase {
   public static final int $stable = 8;
   /**
    * The DAO is created on first use and then reused.
    */
   private final Lazy _localPlaybackHistoryDao = LazyKt.lazy(() -> LocalPlaybackHistoryDatabase_Impl.createLocalPlaybackHistoryDao$lambda$0(this));

   /**
    * Factory run once by the lazy field; the DAO receives this database so every query it makes
    * goes through this instance's connections.
    */
   public static LocalPlaybackHistoryDao_Impl createLocalPlaybackHistoryDao$lambda$0(LocalPlaybackHistoryDatabase_Impl this$0) {
      return new LocalPlaybackHistoryDao_Impl((RoomDatabase)this$0);
   }

   @Override
   public RoomOpenDelegate createOpenDelegate() {
      // Version 1; the hashes must match room_master_table or opening the database fails
      // validation.
      return (RoomOpenDelegate)(new RoomOpenDelegate(1, "10c8481d2f0aa626fb1e2187cbafe42e", "41128e59c55a80aa39f1fb8ae27dccee") {
         // IF NOT EXISTS lets this run on a file that already has the tables without failing.
         @Override
         public void createAllTables(SQLiteConnection connection) {
            // Must agree with the column list checked in onValidateSchema and with the DAO
            // queries.
            String sql = "CREATE TABLE IF NOT EXISTS `PersistedPositionLog` (`uuid` BLOB NOT NULL, `accessToken` TEXT NOT NULL, `unixTimeStampSeconds` INTEGER NOT NULL, `positionSeconds` INTEGER NOT NULL, `productId` TEXT NOT NULL, `institutionId` INTEGER, `offline` INTEGER NOT NULL, `contextType` TEXT NOT NULL, `contextId` TEXT NOT NULL, PRIMARY KEY(`uuid`))";
            SQLite.execSQL(connection, sql);
            // The metadata table is created in the same pass as the entity table so the identity
            // check on later opens finds its row.
            sql = "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)";
            SQLite.execSQL(connection, sql);
            // Row 42 stores the identity hash that Room checks against the one expected above.
            sql = "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10c8481d2f0aa626fb1e2187cbafe42e')";
            SQLite.execSQL(connection, sql);
         }

         // IF EXISTS keeps the drop from failing when the table was never created.
         @Override
         public void dropAllTables(SQLiteConnection connection) {
            // Only the entity table is dropped; room_master_table is left as it is.
            String sql = "DROP TABLE IF EXISTS `PersistedPositionLog`";
            SQLite.execSQL(connection, sql);
         }

         // Nothing beyond table creation is needed when the file is first created.
         @Override
         public void onCreate(SQLiteConnection connection) {
         }

         @Override
         public void onOpen(SQLiteConnection connection) {
            // Change tracking must be set up on every open before any observer can see table
            // updates.
            LocalPlaybackHistoryDatabase_Impl.this.internalInitInvalidationTracker(connection);
         }

         // Left empty: no steps run after a migration.
         @Override
         public void onPostMigrate(SQLiteConnection connection) {
         }

         @Override
         public void onPreMigrate(SQLiteConnection connection) {
            // Removes FTS sync triggers before migrating; this schema has no FTS tables.
            DBUtil.dropFtsSyncTriggers(connection);
         }

         @Override
         public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
            // A LinkedHashMap keeps the columns in declaration order, which is the order they
            // appear in the mismatch message.
            Map _columnsPersistedPositionLog = new LinkedHashMap();
            // The arguments are name, type, not-null flag, primary key position, default, and a
            // created-from code; uuid alone is primary key position 1.
            _columnsPersistedPositionLog.put("uuid", new TableInfo.Column("uuid", "BLOB", true, 1, (String)null, 1));
            _columnsPersistedPositionLog.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, (String)null, 1));
            _columnsPersistedPositionLog.put("unixTimeStampSeconds", new TableInfo.Column("unixTimeStampSeconds", "INTEGER", true, 0, (String)null, 1));
            _columnsPersistedPositionLog.put("positionSeconds", new TableInfo.Column("positionSeconds", "INTEGER", true, 0, (String)null, 1));
            _columnsPersistedPositionLog.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, (String)null, 1));
            // institutionId is the only column with notNull false, matching the nullable INTEGER
            // in createAllTables; all other columns are NOT NULL there and true here.
            _columnsPersistedPositionLog.put("institutionId", new TableInfo.Column("institutionId", "INTEGER", false, 0, (String)null, 1));
            _columnsPersistedPositionLog.put("offline", new TableInfo.Column("offline", "INTEGER", true, 0, (String)null, 1));
            _columnsPersistedPositionLog.put("contextType", new TableInfo.Column("contextType", "TEXT", true, 0, (String)null, 1));
            _columnsPersistedPositionLog.put("contextId", new TableInfo.Column("contextId", "TEXT", true, 0, (String)null, 1));
            // Both sets stay empty: the expected table declares no foreign keys and no indices.
            Set _foreignKeysPersistedPositionLog = new LinkedHashSet();
            Set _indicesPersistedPositionLog = new LinkedHashSet();
            TableInfo _infoPersistedPositionLog = new TableInfo("PersistedPositionLog", _columnsPersistedPositionLog, _foreignKeysPersistedPositionLog, _indicesPersistedPositionLog);
            // Describes the table as it exists in the opened file, so the comparison sees the real
            // columns rather than the declared ones.
            TableInfo _existingPersistedPositionLog = TableInfo.Companion.read(connection, "PersistedPositionLog");
            // Any difference in columns, keys or indices from the live table fails validation and
            // reports both versions.
            if (!_infoPersistedPositionLog.equals(_existingPersistedPositionLog)) {
               return new RoomOpenDelegate.ValidationResult(false, "PersistedPositionLog(com.dalladex.session.playbacklogging.PersistedPositionLog).\n Expected:\n" + _infoPersistedPositionLog + "\n Found:\n" + _existingPersistedPositionLog);
            } else {
               // A match yields a valid result with no message.
               return new RoomOpenDelegate.ValidationResult(true, (String)null);
            }
         }
      });
   }

   /**
    * Only PersistedPositionLog is observed; there are no shadow tables or views to map onto it, so
    * both maps stay empty.
    */
   @Override
   public androidx.room.InvalidationTracker createInvalidationTracker() {
      Map shadowTablesMap = new LinkedHashMap();
      Map viewTables = new LinkedHashMap();
      return new androidx.room.InvalidationTracker((RoomDatabase)this, shadowTablesMap, viewTables, new String[]{"PersistedPositionLog"});
   }

   @Override
   public void clearAllTables() {
      // Clears only the entity table, outside any current transaction.
      super.performClear(false, new String[]{"PersistedPositionLog"});
   }

   /**
    * A new empty set on each call: this database declares no auto-migration specs.
    */
   @Override
   public Set<KClass<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
      return new LinkedHashSet();
   }

   /**
    * No auto-migrations exist, so an empty list is returned whatever specs are passed in.
    */
   @Override
   public List<androidx.room.migration.Migration> createAutoMigrations(Map<KClass<? extends androidx.room.migration.AutoMigrationSpec>, ? extends androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
      return new ArrayList();
   }

   /**
    * Every call after the first returns the same DAO instance held by the lazy field.
    */
   @Override
   public LocalPlaybackHistoryDao localPlaybackHistoryDao() {
      return (LocalPlaybackHistoryDao)this._localPlaybackHistoryDao.getValue();
   }

   /**
    * Maps the DAO interface to the converter classes its implementation reports, so Room can check
    * that each one was supplied.
    */
   @Override
   protected Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
      Map<KClass<?>, List<KClass<?>>> _typeConvertersMap = new LinkedHashMap();
      _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(LocalPlaybackHistoryDao.class), LocalPlaybackHistoryDao_Impl.Companion.getRequiredConverters());
      return _typeConvertersMap;
   }
}
