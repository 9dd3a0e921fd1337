/*
 * Builds one database session that holds a data-access object for each of 27 entity tables. The
 * constructor works in three passes. First it copies each DAO's template config from the supplied
 * map and gives each copy an identity scope of the requested type. Then it builds each DAO from
 * its copy and a reference back to this session, and finally it registers each DAO under its
 * entity class with the base session. The copies stay in fields so clear() can later empty every
 * table's entity cache, and the getters hand out the DAOs built once here.
 */
package com.dalladex.db;

import org.greenrobot.greendao.database.Database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds a cloned DAO config and a DAO instance for every entity type and registers each DAO with the session.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Copies of the per-table configs that belong to this session. Each one carries the identity
     * scope that caches entities loaded through its DAO. clear() reaches those scopes only through
     * these fields, so a new table added here also needs a line there.
     */
    private final DaoConfig videoDaoConfig;
    private final DaoConfig cuePointDaoConfig;
    private final DaoConfig workDaoConfig;
    private final DaoConfig interviewDaoConfig;
    private final DaoConfig concertDaoConfig;
    private final DaoConfig liveBroadcastDaoConfig;
    private final DaoConfig filmDaoConfig;
    private final DaoConfig listArtistDaoConfig;
    private final DaoConfig artistDaoConfig;
    private final DaoConfig concertArtistDaoConfig;
    private final DaoConfig filmArtistDaoConfig;
    private final DaoConfig workArtistDaoConfig;
    private final DaoConfig interviewArtistDaoConfig;
    private final DaoConfig seasonDaoConfig;
    private final DaoConfig concertSeasonDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig concertCategoryDaoConfig;
    private final DaoConfig filmCategoryDaoConfig;
    private final DaoConfig interviewCategoryDaoConfig;
    private final DaoConfig epochDaoConfig;
    private final DaoConfig workEpochDaoConfig;
    private final DaoConfig playlistDaoConfig;
    private final DaoConfig playlistWorkDaoConfig;
    private final DaoConfig countryDaoConfig;
    private final DaoConfig stateDaoConfig;
    private final DaoConfig textDaoConfig;
    private final DaoConfig featuredContentDaoConfig;

    /**
     * One DAO per table, created once in the constructor and returned unchanged by the getters for
     * as long as this session lives.
     */
    private final VideoDao videoDao;
    private final CuePointDao cuePointDao;
    private final WorkDao workDao;
    private final InterviewDao interviewDao;
    private final ConcertDao concertDao;
    private final LiveBroadcastDao liveBroadcastDao;
    private final FilmDao filmDao;
    private final ListArtistDao listArtistDao;
    private final ArtistDao artistDao;
    private final ConcertArtistDao concertArtistDao;
    private final FilmArtistDao filmArtistDao;
    private final WorkArtistDao workArtistDao;
    private final InterviewArtistDao interviewArtistDao;
    private final SeasonDao seasonDao;
    private final ConcertSeasonDao concertSeasonDao;
    private final CategoryDao categoryDao;
    private final ConcertCategoryDao concertCategoryDao;
    private final FilmCategoryDao filmCategoryDao;
    private final InterviewCategoryDao interviewCategoryDao;
    private final EpochDao epochDao;
    private final WorkEpochDao workEpochDao;
    private final PlaylistDao playlistDao;
    private final PlaylistWorkDao playlistWorkDao;
    private final CountryDao countryDao;
    private final StateDao stateDao;
    private final TextDao textDao;
    private final FeaturedContentDao featuredContentDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. A missing key makes get
     * return null, the following clone() then throws NullPointerException, and no session is
     * built. The same type is applied to every cloned config, so all tables share one caching
     * policy.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Java requires this call to come first, so the base session holds db before any
        // registerDao call below.
        super(db);

        // Cloning keeps the identity scope private to this session. The map's config stays a
        // template, so a second session built from the same map gets its own cache instead of
        // sharing this one's entities.
        videoDaoConfig = daoConfigMap.get(VideoDao.class).clone();
        // initIdentityScope on the clone chooses the cache from type. The same clone-then-init
        // pair repeats for each table below, and the pairs can run in any order because no config
        // reads another.
        videoDaoConfig.initIdentityScope(type);

        cuePointDaoConfig = daoConfigMap.get(CuePointDao.class).clone();
        cuePointDaoConfig.initIdentityScope(type);

        workDaoConfig = daoConfigMap.get(WorkDao.class).clone();
        workDaoConfig.initIdentityScope(type);

        interviewDaoConfig = daoConfigMap.get(InterviewDao.class).clone();
        interviewDaoConfig.initIdentityScope(type);

        concertDaoConfig = daoConfigMap.get(ConcertDao.class).clone();
        concertDaoConfig.initIdentityScope(type);

        liveBroadcastDaoConfig = daoConfigMap.get(LiveBroadcastDao.class).clone();
        liveBroadcastDaoConfig.initIdentityScope(type);

        filmDaoConfig = daoConfigMap.get(FilmDao.class).clone();
        filmDaoConfig.initIdentityScope(type);

        listArtistDaoConfig = daoConfigMap.get(ListArtistDao.class).clone();
        listArtistDaoConfig.initIdentityScope(type);

        artistDaoConfig = daoConfigMap.get(ArtistDao.class).clone();
        artistDaoConfig.initIdentityScope(type);

        concertArtistDaoConfig = daoConfigMap.get(ConcertArtistDao.class).clone();
        concertArtistDaoConfig.initIdentityScope(type);

        filmArtistDaoConfig = daoConfigMap.get(FilmArtistDao.class).clone();
        filmArtistDaoConfig.initIdentityScope(type);

        workArtistDaoConfig = daoConfigMap.get(WorkArtistDao.class).clone();
        workArtistDaoConfig.initIdentityScope(type);

        interviewArtistDaoConfig = daoConfigMap.get(InterviewArtistDao.class).clone();
        interviewArtistDaoConfig.initIdentityScope(type);

        seasonDaoConfig = daoConfigMap.get(SeasonDao.class).clone();
        seasonDaoConfig.initIdentityScope(type);

        concertSeasonDaoConfig = daoConfigMap.get(ConcertSeasonDao.class).clone();
        concertSeasonDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        concertCategoryDaoConfig = daoConfigMap.get(ConcertCategoryDao.class).clone();
        concertCategoryDaoConfig.initIdentityScope(type);

        filmCategoryDaoConfig = daoConfigMap.get(FilmCategoryDao.class).clone();
        filmCategoryDaoConfig.initIdentityScope(type);

        interviewCategoryDaoConfig = daoConfigMap.get(InterviewCategoryDao.class).clone();
        interviewCategoryDaoConfig.initIdentityScope(type);

        epochDaoConfig = daoConfigMap.get(EpochDao.class).clone();
        epochDaoConfig.initIdentityScope(type);

        workEpochDaoConfig = daoConfigMap.get(WorkEpochDao.class).clone();
        workEpochDaoConfig.initIdentityScope(type);

        playlistDaoConfig = daoConfigMap.get(PlaylistDao.class).clone();
        playlistDaoConfig.initIdentityScope(type);

        playlistWorkDaoConfig = daoConfigMap.get(PlaylistWorkDao.class).clone();
        playlistWorkDaoConfig.initIdentityScope(type);

        countryDaoConfig = daoConfigMap.get(CountryDao.class).clone();
        countryDaoConfig.initIdentityScope(type);

        stateDaoConfig = daoConfigMap.get(StateDao.class).clone();
        stateDaoConfig.initIdentityScope(type);

        textDaoConfig = daoConfigMap.get(TextDao.class).clone();
        textDaoConfig.initIdentityScope(type);

        featuredContentDaoConfig = daoConfigMap.get(FeaturedContentDao.class).clone();
        featuredContentDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is ready. Each one receives its clone and this
        // session; EpochDao, for one, stores the session and gives it to every entity it attaches.
        videoDao = new VideoDao(videoDaoConfig, this);
        cuePointDao = new CuePointDao(cuePointDaoConfig, this);
        workDao = new WorkDao(workDaoConfig, this);
        interviewDao = new InterviewDao(interviewDaoConfig, this);
        concertDao = new ConcertDao(concertDaoConfig, this);
        liveBroadcastDao = new LiveBroadcastDao(liveBroadcastDaoConfig, this);
        filmDao = new FilmDao(filmDaoConfig, this);
        listArtistDao = new ListArtistDao(listArtistDaoConfig, this);
        artistDao = new ArtistDao(artistDaoConfig, this);
        concertArtistDao = new ConcertArtistDao(concertArtistDaoConfig, this);
        filmArtistDao = new FilmArtistDao(filmArtistDaoConfig, this);
        workArtistDao = new WorkArtistDao(workArtistDaoConfig, this);
        interviewArtistDao = new InterviewArtistDao(interviewArtistDaoConfig, this);
        seasonDao = new SeasonDao(seasonDaoConfig, this);
        concertSeasonDao = new ConcertSeasonDao(concertSeasonDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        concertCategoryDao = new ConcertCategoryDao(concertCategoryDaoConfig, this);
        filmCategoryDao = new FilmCategoryDao(filmCategoryDaoConfig, this);
        interviewCategoryDao = new InterviewCategoryDao(interviewCategoryDaoConfig, this);
        epochDao = new EpochDao(epochDaoConfig, this);
        workEpochDao = new WorkEpochDao(workEpochDaoConfig, this);
        playlistDao = new PlaylistDao(playlistDaoConfig, this);
        playlistWorkDao = new PlaylistWorkDao(playlistWorkDaoConfig, this);
        countryDao = new CountryDao(countryDaoConfig, this);
        stateDao = new StateDao(stateDaoConfig, this);
        textDao = new TextDao(textDaoConfig, this);
        featuredContentDao = new FeaturedContentDao(featuredContentDaoConfig, this);

        // Registration maps each entity class to its DAO inside the base session, so the session's
        // entity-generic operations can find the right DAO from an object's class. An entity class
        // left out here could not be used through those operations, even though its getter would
        // still work.
        registerDao(VideoEntity.class, videoDao);
        registerDao(CuePointEntity.class, cuePointDao);
        registerDao(WorkEntity.class, workDao);
        registerDao(InterviewEntity.class, interviewDao);
        registerDao(ConcertEntity.class, concertDao);
        registerDao(LiveBroadcastEntity.class, liveBroadcastDao);
        registerDao(FilmEntity.class, filmDao);
        registerDao(ListArtistEntity.class, listArtistDao);
        registerDao(ArtistEntity.class, artistDao);
        registerDao(ConcertArtistEntity.class, concertArtistDao);
        registerDao(FilmArtistEntity.class, filmArtistDao);
        registerDao(WorkArtistEntity.class, workArtistDao);
        registerDao(InterviewArtistEntity.class, interviewArtistDao);
        registerDao(SeasonEntity.class, seasonDao);
        registerDao(ConcertSeasonEntity.class, concertSeasonDao);
        registerDao(CategoryEntity.class, categoryDao);
        registerDao(ConcertCategoryEntity.class, concertCategoryDao);
        registerDao(FilmCategoryEntity.class, filmCategoryDao);
        registerDao(InterviewCategoryEntity.class, interviewCategoryDao);
        registerDao(EpochEntity.class, epochDao);
        registerDao(WorkEpochEntity.class, workEpochDao);
        registerDao(PlaylistEntity.class, playlistDao);
        registerDao(PlaylistWorkEntity.class, playlistWorkDao);
        registerDao(CountryEntity.class, countryDao);
        registerDao(StateEntity.class, stateDao);
        registerDao(TextEntity.class, textDao);
        // Last registration. From here on every final DAO field is set, so no getter returns null.
        registerDao(FeaturedContentEntity.class, featuredContentDao);
    }
    
    /**
     * Empties every table's entity cache in this session without touching the database. Later
     * loads then build fresh objects from the rows instead of returning cached instances. Objects
     * already handed out keep their state, but a load no longer returns them.
     */
    public void clear() {
        // Each call goes through this session's cloned config, so only its own caches are cleared,
        // and other sessions built from the same config map keep theirs.
        videoDaoConfig.getIdentityScope().clear();
        cuePointDaoConfig.getIdentityScope().clear();
        workDaoConfig.getIdentityScope().clear();
        interviewDaoConfig.getIdentityScope().clear();
        concertDaoConfig.getIdentityScope().clear();
        liveBroadcastDaoConfig.getIdentityScope().clear();
        filmDaoConfig.getIdentityScope().clear();
        listArtistDaoConfig.getIdentityScope().clear();
        artistDaoConfig.getIdentityScope().clear();
        concertArtistDaoConfig.getIdentityScope().clear();
        filmArtistDaoConfig.getIdentityScope().clear();
        workArtistDaoConfig.getIdentityScope().clear();
        interviewArtistDaoConfig.getIdentityScope().clear();
        seasonDaoConfig.getIdentityScope().clear();
        concertSeasonDaoConfig.getIdentityScope().clear();
        categoryDaoConfig.getIdentityScope().clear();
        concertCategoryDaoConfig.getIdentityScope().clear();
        filmCategoryDaoConfig.getIdentityScope().clear();
        interviewCategoryDaoConfig.getIdentityScope().clear();
        epochDaoConfig.getIdentityScope().clear();
        workEpochDaoConfig.getIdentityScope().clear();
        playlistDaoConfig.getIdentityScope().clear();
        playlistWorkDaoConfig.getIdentityScope().clear();
        countryDaoConfig.getIdentityScope().clear();
        stateDaoConfig.getIdentityScope().clear();
        textDaoConfig.getIdentityScope().clear();
        featuredContentDaoConfig.getIdentityScope().clear();
    }

    /**
     * Plain accessors. Each returns the one DAO built in the constructor, so every caller gets the
     * same instance, backed by the cache set up for its table in this session.
     */
    public VideoDao getVideoDao() {
        return videoDao;
    }

    public CuePointDao getCuePointDao() {
        return cuePointDao;
    }

    public WorkDao getWorkDao() {
        return workDao;
    }

    public InterviewDao getInterviewDao() {
        return interviewDao;
    }

    public ConcertDao getConcertDao() {
        return concertDao;
    }

    public LiveBroadcastDao getLiveBroadcastDao() {
        return liveBroadcastDao;
    }

    public FilmDao getFilmDao() {
        return filmDao;
    }

    public ListArtistDao getListArtistDao() {
        return listArtistDao;
    }

    public ArtistDao getArtistDao() {
        return artistDao;
    }

    public ConcertArtistDao getConcertArtistDao() {
        return concertArtistDao;
    }

    public FilmArtistDao getFilmArtistDao() {
        return filmArtistDao;
    }

    public WorkArtistDao getWorkArtistDao() {
        return workArtistDao;
    }

    public InterviewArtistDao getInterviewArtistDao() {
        return interviewArtistDao;
    }

    public SeasonDao getSeasonDao() {
        return seasonDao;
    }

    public ConcertSeasonDao getConcertSeasonDao() {
        return concertSeasonDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public ConcertCategoryDao getConcertCategoryDao() {
        return concertCategoryDao;
    }

    public FilmCategoryDao getFilmCategoryDao() {
        return filmCategoryDao;
    }

    public InterviewCategoryDao getInterviewCategoryDao() {
        return interviewCategoryDao;
    }

    public EpochDao getEpochDao() {
        return epochDao;
    }

    public WorkEpochDao getWorkEpochDao() {
        return workEpochDao;
    }

    public PlaylistDao getPlaylistDao() {
        return playlistDao;
    }

    public PlaylistWorkDao getPlaylistWorkDao() {
        return playlistWorkDao;
    }

    public CountryDao getCountryDao() {
        return countryDao;
    }

    public StateDao getStateDao() {
        return stateDao;
    }

    public TextDao getTextDao() {
        return textDao;
    }

    /**
     * Last accessor. A new table needs a config field, a clone-and-init pair, a construction line,
     * a registerDao call, a clear() line and a getter like this one.
     */
    public FeaturedContentDao getFeaturedContentDao() {
        return featuredContentDao;
    }

}
