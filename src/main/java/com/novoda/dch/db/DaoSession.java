/*
 * Builds one greenDAO session over a single SQLiteDatabase, holding one DAO for each of sixteen
 * entity tables. The constructor runs in three passes. First it copies and scopes each config.
 * Then it builds each DAO from its copy, with this session as owner. Last it registers each DAO
 * under its entity class, so the session's generic insert, load and delete calls can find it. The
 * config fields stay so clear() can reach the identity scopes, and the DAO fields back the
 * getters; all of them are final and set once for the session's whole life.
 */
package com.novoda.dch.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Subclass of greenDAO's AbstractDaoSession; the superclass holds the database and the
 * entity-class-to-DAO registry that the end of the constructor fills.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-private copies of the per-DAO configs; each carries the identity scope its DAO
     * caches entities in, and clear() empties those scopes through these references.
     */
    private final DaoConfig cuePointDaoConfig;
    private final DaoConfig pieceDaoConfig;
    private final DaoConfig concertDaoConfig;
    private final DaoConfig programDataDaoConfig;
    private final DaoConfig artistDaoConfig;
    private final DaoConfig concertArtistDaoConfig;
    private final DaoConfig pieceArtistDaoConfig;
    private final DaoConfig seasonDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig concertCategoryDaoConfig;
    private final DaoConfig epochDaoConfig;
    private final DaoConfig genreDaoConfig;
    private final DaoConfig pieceEpochDaoConfig;
    private final DaoConfig pieceGenreDaoConfig;
    private final DaoConfig collectionDaoConfig;
    private final DaoConfig collectionPieceDaoConfig;

    /**
     * One DAO per table, built once in the constructor and returned unchanged by the getters, so
     * every caller of a getter shares the same instance and its identity scope.
     */
    private final CuePointDao cuePointDao;
    private final PieceDao pieceDao;
    private final ConcertDao concertDao;
    private final ProgramDataDao programDataDao;
    private final ArtistDao artistDao;
    private final ConcertArtistDao concertArtistDao;
    private final PieceArtistDao pieceArtistDao;
    private final SeasonDao seasonDao;
    private final CategoryDao categoryDao;
    private final ConcertCategoryDao concertCategoryDao;
    private final EpochDao epochDao;
    private final GenreDao genreDao;
    private final PieceEpochDao pieceEpochDao;
    private final PieceGenreDao pieceGenreDao;
    private final CollectionDao collectionDao;
    private final CollectionPieceDao collectionPieceDao;

    /**
     * Expects daoConfigMap to hold an entry for each of the sixteen DAO classes used below; a
     * missing one makes get return null and the clone call throw NullPointerException, so the
     * session is never built. The single type decides how entities are cached, and it is applied
     * to every table alike.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The field keeps a clone of the map entry, not the entry itself. The identity scope type
        // is applied to that clone before any DAO is built from it.
        cuePointDaoConfig = daoConfigMap.get(CuePointDao.class).clone();
        cuePointDaoConfig.initIdentityScope(type);

        pieceDaoConfig = daoConfigMap.get(PieceDao.class).clone();
        pieceDaoConfig.initIdentityScope(type);

        concertDaoConfig = daoConfigMap.get(ConcertDao.class).clone();
        concertDaoConfig.initIdentityScope(type);

        programDataDaoConfig = daoConfigMap.get(ProgramDataDao.class).clone();
        programDataDaoConfig.initIdentityScope(type);

        artistDaoConfig = daoConfigMap.get(ArtistDao.class).clone();
        artistDaoConfig.initIdentityScope(type);

        concertArtistDaoConfig = daoConfigMap.get(ConcertArtistDao.class).clone();
        concertArtistDaoConfig.initIdentityScope(type);

        pieceArtistDaoConfig = daoConfigMap.get(PieceArtistDao.class).clone();
        pieceArtistDaoConfig.initIdentityScope(type);

        seasonDaoConfig = daoConfigMap.get(SeasonDao.class).clone();
        seasonDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        concertCategoryDaoConfig = daoConfigMap.get(ConcertCategoryDao.class).clone();
        concertCategoryDaoConfig.initIdentityScope(type);

        epochDaoConfig = daoConfigMap.get(EpochDao.class).clone();
        epochDaoConfig.initIdentityScope(type);

        genreDaoConfig = daoConfigMap.get(GenreDao.class).clone();
        genreDaoConfig.initIdentityScope(type);

        pieceEpochDaoConfig = daoConfigMap.get(PieceEpochDao.class).clone();
        pieceEpochDaoConfig.initIdentityScope(type);

        pieceGenreDaoConfig = daoConfigMap.get(PieceGenreDao.class).clone();
        pieceGenreDaoConfig.initIdentityScope(type);

        collectionDaoConfig = daoConfigMap.get(CollectionDao.class).clone();
        collectionDaoConfig.initIdentityScope(type);

        collectionPieceDaoConfig = daoConfigMap.get(CollectionPieceDao.class).clone();
        collectionPieceDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config is scoped, because the DAO takes its identity
        // scope from the config it is given; passing this lets the DAO reach the session and,
        // through it, the other DAOs.
        cuePointDao = new CuePointDao(cuePointDaoConfig, this);
        pieceDao = new PieceDao(pieceDaoConfig, this);
        concertDao = new ConcertDao(concertDaoConfig, this);
        programDataDao = new ProgramDataDao(programDataDaoConfig, this);
        artistDao = new ArtistDao(artistDaoConfig, this);
        concertArtistDao = new ConcertArtistDao(concertArtistDaoConfig, this);
        pieceArtistDao = new PieceArtistDao(pieceArtistDaoConfig, this);
        seasonDao = new SeasonDao(seasonDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        concertCategoryDao = new ConcertCategoryDao(concertCategoryDaoConfig, this);
        epochDao = new EpochDao(epochDaoConfig, this);
        genreDao = new GenreDao(genreDaoConfig, this);
        pieceEpochDao = new PieceEpochDao(pieceEpochDaoConfig, this);
        pieceGenreDao = new PieceGenreDao(pieceGenreDaoConfig, this);
        collectionDao = new CollectionDao(collectionDaoConfig, this);
        collectionPieceDao = new CollectionPieceDao(collectionPieceDaoConfig, this);

        // Registration comes last, once every DAO exists; it maps each entity class to its DAO so
        // AbstractDaoSession methods such as insert(entity) pick the DAO by the entity's class. An
        // entity class left unregistered would make those generic calls throw, even though its
        // getter would still work.
        registerDao(CuePointEntity.class, cuePointDao);
        registerDao(PieceEntity.class, pieceDao);
        registerDao(ConcertEntity.class, concertDao);
        registerDao(ProgramDataEntity.class, programDataDao);
        registerDao(ArtistEntity.class, artistDao);
        registerDao(ConcertArtistEntity.class, concertArtistDao);
        registerDao(PieceArtistEntity.class, pieceArtistDao);
        registerDao(SeasonEntity.class, seasonDao);
        registerDao(CategoryEntity.class, categoryDao);
        registerDao(ConcertCategoryEntity.class, concertCategoryDao);
        registerDao(EpochEntity.class, epochDao);
        registerDao(GenreEntity.class, genreDao);
        registerDao(PieceEpochEntity.class, pieceEpochDao);
        registerDao(PieceGenreEntity.class, pieceGenreDao);
        registerDao(CollectionEntity.class, collectionDao);
        registerDao(CollectionPieceEntity.class, collectionPieceDao);
    }
    
    /**
     * Clears the identity scope of every DAO, the same sixteen set up in the constructor. A DAO
     * added there but not here is skipped by clear().
     */
    public void clear() {
        // Only cached objects are dropped; rows in the database stay as they are, and later loads
        // build fresh objects from the cursor.
        cuePointDaoConfig.getIdentityScope().clear();
        pieceDaoConfig.getIdentityScope().clear();
        concertDaoConfig.getIdentityScope().clear();
        programDataDaoConfig.getIdentityScope().clear();
        artistDaoConfig.getIdentityScope().clear();
        concertArtistDaoConfig.getIdentityScope().clear();
        pieceArtistDaoConfig.getIdentityScope().clear();
        seasonDaoConfig.getIdentityScope().clear();
        categoryDaoConfig.getIdentityScope().clear();
        concertCategoryDaoConfig.getIdentityScope().clear();
        epochDaoConfig.getIdentityScope().clear();
        genreDaoConfig.getIdentityScope().clear();
        pieceEpochDaoConfig.getIdentityScope().clear();
        pieceGenreDaoConfig.getIdentityScope().clear();
        collectionDaoConfig.getIdentityScope().clear();
        collectionPieceDaoConfig.getIdentityScope().clear();
    }

    /**
     * The getters only return fields set in the constructor and never build a DAO lazily; all
     * sixteen return non-null once construction has finished.
     */
    public ArtistDao getArtistDao() {
        return artistDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public CollectionDao getCollectionDao() {
        return collectionDao;
    }

    public CollectionPieceDao getCollectionPieceDao() {
        return collectionPieceDao;
    }

    public ConcertArtistDao getConcertArtistDao() {
        return concertArtistDao;
    }

    public ConcertCategoryDao getConcertCategoryDao() {
        return concertCategoryDao;
    }

    public ConcertDao getConcertDao() {
        return concertDao;
    }

    public CuePointDao getCuePointDao() {
        return cuePointDao;
    }

    public EpochDao getEpochDao() {
        return epochDao;
    }

    public GenreDao getGenreDao() {
        return genreDao;
    }

    public PieceArtistDao getPieceArtistDao() {
        return pieceArtistDao;
    }

    public PieceDao getPieceDao() {
        return pieceDao;
    }

    public PieceEpochDao getPieceEpochDao() {
        return pieceEpochDao;
    }

    public PieceGenreDao getPieceGenreDao() {
        return pieceGenreDao;
    }

    public ProgramDataDao getProgramDataDao() {
        return programDataDao;
    }

    public SeasonDao getSeasonDao() {
        return seasonDao;
    }

}
