/*
 * Maps COLLECTION_PIECES rows, each linking a numeric collection id to text piece and concert ids,
 * through greenDAO's AbstractDao. It serves the lazy to-many query behind
 * CollectionEntity.getCollectionPieces. It also offers "deep" loading: one SELECT left-joins
 * COLLECTIONS, PIECES and CONCERTS, and the collection, piece and concert are filled from the same
 * cursor row. Every deep method reaches the other DAOs through daoSession, so they need the
 * two-argument constructor. Column order is shared by createTable, bindValues, readEntity and
 * Properties: 0 _id, 1 COLLECTION_ID, 2 PIECE_ID, 3 CONCERT_ID.
 */
package com.novoda.dch.db;

import android.database.Cursor;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class CollectionPieceDao extends AbstractDao<CollectionPieceEntity, Long> {

    public static final String TABLENAME = "COLLECTION_PIECES";

    private DaoSession daoSession;

    /**
     * The deep SELECT prefix, built on first use and then reused.
     */
    private String selectDeep;

    public CollectionPieceDao(DaoConfig config) {
        super(config);
    }

    public CollectionPieceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String query = "CREATE TABLE "
                + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"COLLECTION_PIECES\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"COLLECTION_ID\" INTEGER NOT NULL ,"
                + "\"PIECE_ID\" TEXT NOT NULL ,"
                + "\"CONCERT_ID\" TEXT NOT NULL "
                + ");";
        db.execSQL(query);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String query = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION_PIECES\"";
        db.execSQL(query);
    }

    /**
     * Built once under the DAO's lock and then shared by every caller.
     */
    private Query<CollectionPieceEntity> collectionEntity_CollectionPiecesQuery;

    /**
     * eq(null) reserves parameter slot 0, which setParameter fills on each call; forCurrentThread
     * gives each thread its own copy, so parameters set on one thread do not affect another.
     * Example: collectionId 5 lists the rows with COLLECTION_ID = 5.
     */
    public List<CollectionPieceEntity> _queryCollectionEntity_CollectionPieces(long collectionId) {
        synchronized (this) {
            if (collectionEntity_CollectionPiecesQuery == null) {
                QueryBuilder<CollectionPieceEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.CollectionId.eq(null));
                collectionEntity_CollectionPiecesQuery = queryBuilder.build();
            }
        }
        Query<CollectionPieceEntity> query = collectionEntity_CollectionPiecesQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(collectionId));
        return query.list();
    }

    @Override
    protected void attachEntity(CollectionPieceEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CollectionPieceEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left as NULL, and SQLite then assigns the next autoincrement value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCollectionId());
        stmt.bindString(3, entity.getPieceId());
        stmt.bindString(4, entity.getConcertId());
    }

    @Override
    public Long getKey(CollectionPieceEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Column blocks appear in the order own table, then collection, piece and concert,
            // which is the order loadCurrentDeep walks. Changing one side requires changing the
            // other. LEFT JOIN keeps link rows whose target rows are missing.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCollectionDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPieceDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getConcertDao().getAllColumns());
            builder.append(" FROM COLLECTION_PIECES T");
            builder.append(" LEFT JOIN COLLECTIONS T0 ON T.\"COLLECTION_ID\"=T0.\"ID\"");
            builder.append(" LEFT JOIN PIECES T1 ON T.\"PIECE_ID\"=T1.\"ID\"");
            builder.append(" LEFT JOIN CONCERTS T2 ON T.\"CONCERT_ID\"=T2.\"ID\"");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    public List<CollectionPieceEntity> loadAllDeepFromCursor(Cursor cursor) {
        // An empty cursor returns an empty list without touching the identity scope.
        int count = cursor.getCount();
        List<CollectionPieceEntity> list = new ArrayList<CollectionPieceEntity>(count);

        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole batch and sized for count rows;
                // the finally block unlocks it even if a row fails to load.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }

            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    protected CollectionPieceEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // Example offsets: this table's 4 columns come first, so the collection starts at 4; the
        // collection's 7 columns put the piece at 11; the concert starts after the piece's
        // columns. When loadCurrentOther gives null for a block, that relation is left unset.
        CollectionPieceEntity entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        CollectionEntity collection = loadCurrentOther(daoSession.getCollectionDao(), cursor, offset);
        if (collection != null) {
            entity.setCollection(collection);
        }
        offset += daoSession.getCollectionDao().getAllColumns().length;

        PieceEntity piece = loadCurrentOther(daoSession.getPieceDao(), cursor, offset);
        if (piece != null) {
            entity.setPiece(piece);
        }
        offset += daoSession.getPieceDao().getAllColumns().length;

        ConcertEntity concert = loadCurrentOther(daoSession.getConcertDao(), cursor, offset);
        if (concert != null) {
            entity.setConcert(concert);
        }

        return entity;
    }

    /**
     * A null key gives null without a query. The SQL is the deep prefix plus WHERE T."_id"=?,
     * bound to the key as text.
     */
    public CollectionPieceEntity loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String selectDeep = builder.toString();

        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(selectDeep, keyArray);

        try {
            // No row gives null and more than one row throws IllegalStateException; the cursor is
            // closed on every path.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because no batch lock is held, unlike loadAllDeepFromCursor, which
            // passes false.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    protected List<CollectionPieceEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        }
        finally {
            cursor.close();
        }
    }

    /**
     * where is appended directly after the deep prefix, so it must start with a clause such as
     * "WHERE" and use ? for each selectionArg; the cursor is closed afterwards.
     */
    public List<CollectionPieceEntity> queryDeep(String where, String... selectionArg) {
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    @Override
    public CollectionPieceEntity readEntity(Cursor cursor, int offset) {
        CollectionPieceEntity entity = new CollectionPieceEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.getString(offset + 2),
            cursor.getString(offset + 3)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollectionPieceEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCollectionId(cursor.getLong(offset + 1));
        entity.setPieceId(cursor.getString(offset + 2));
        entity.setConcertId(cursor.getString(offset + 3));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        int i = offset + 0;
        return cursor.isNull(i) ? null : cursor.getLong(i);
    }

    @Override
    protected Long updateKeyAfterInsert(CollectionPieceEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The lazy to-many query filters on this property.
         */
        public final static Property CollectionId = new Property(1, long.class, "collectionId", false, "COLLECTION_ID");
        public final static Property PieceId = new Property(2, String.class, "pieceId", false, "PIECE_ID");
        public final static Property ConcertId = new Property(3, String.class, "concertId", false, "CONCERT_ID");
    }

}
