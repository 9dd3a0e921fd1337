/*
 * Holds one concert row as a greenDAO-style active entity. Scalar fields are filled by the
 * 26-argument constructor or by the setters. Six to-many lists (categories, artists, seasons,
 * works, live broadcasts, interviews) are fetched lazily by this entity's id through the
 * DaoSession. __setDaoSession attaches the entity and derives myDao from that session. It must be
 * given a non-null session before any relation getter or delete, refresh or update runs; otherwise
 * these throw DaoException. Each lazy list stays cached until its reset method sets it back to
 * null.
 */
package com.dalladex.db;

import com.dalladex.api.concert.responses.ImageVariants;
import com.dalladex.model.common.ConcertListType;
import com.dalladex.model.common.ConcertType;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * getId and getUpdatedDate are the two members overridden from UpdateFromApiEntity, which is keyed
 * by the String id.
 */
public class ConcertEntity implements UpdateFromApiEntity<String> {

  /**
   * This is the value passed to every relation query. Changing it with setId does not clear lists
   * already loaded, so they keep the rows of the previous id until their reset method runs.
   */
  private String id;

  private Date updatedDate;

  /**
   * ConcertTypeConverter in this package turns a ConcertType into a String via getType and back
   * via ConcertType.Companion.of.
   */
  private ConcertType type;

  /**
   * ConcertListTypeConverter pairs this type with a String through getDbType and
   * ConcertListType.Companion.of.
   */
  private ConcertListType listType;

  private String title;

  private Date beginDate;

  private Date endDate;

  private Date publishedDate;

  private Date streamStartsDate;

  /**
   * This field is primitive, so entities built with the one-argument or no-argument constructor
   * hold 0 here, and isFree and isPrerecorded hold false.
   */
  private int listPosition;

  private String liveStreamUrl;

  private String trailerStreamUrl;

  private String shortDescription;

  private String programme;

  private String worksIntroduction;

  private String artistBiographies;

  private boolean isFree;

  private boolean isPrerecorded;

  private String mainArtistsList;

  private String starSoloistsList;

  private String eventTitle;

  private ImageVariants imageVariants;

  /**
   * Stored by reference: the constructor and the setter assign the caller's list, and the getter
   * hands that same list back, so outside changes show through here. The same holds for hdrFormats
   * and audioFormats.
   */
  private List<String> blockedCountryCodes;

  private String maxResolution;

  private List<String> hdrFormats;

  private List<String> audioFormats;

  /**
   * Used to resolve relations
   */
  private transient DaoSession daoSession;

  /**
   * Used for active entity operations.
   */
  private transient ConcertDao myDao;

  /**
   * Null means not yet loaded, and the same convention holds for the five relation lists below.
   * Each reset method returns its list to that state.
   */
  private List<ConcertCategoryEntity> categories;

  private List<ConcertArtistEntity> artists;

  private List<ConcertSeasonEntity> seasons;

  private List<WorkEntity> works;

  private List<LiveBroadcastEntity> liveBroadcasts;

  private List<InterviewEntity> interviews;

  /**
   * Assigns all 26 column values directly. The relation lists and the session stay null, so the
   * entity is detached until __setDaoSession is called with a session.
   */
  public ConcertEntity(
      String id,
      Date updatedDate,
      ConcertType type,
      ConcertListType listType,
      String title,
      Date beginDate,
      Date endDate,
      Date publishedDate,
      Date streamStartsDate,
      int listPosition,
      String liveStreamUrl,
      String trailerStreamUrl,
      String shortDescription,
      String programme,
      String worksIntroduction,
      String artistBiographies,
      boolean isFree,
      boolean isPrerecorded,
      String mainArtistsList,
      String starSoloistsList,
      String eventTitle,
      ImageVariants imageVariants,
      List<String> blockedCountryCodes,
      String maxResolution,
      List<String> hdrFormats,
      List<String> audioFormats) {
    this.id = id;
    this.updatedDate = updatedDate;
    this.type = type;
    this.listType = listType;
    this.title = title;
    this.beginDate = beginDate;
    this.endDate = endDate;
    this.publishedDate = publishedDate;
    this.streamStartsDate = streamStartsDate;
    this.listPosition = listPosition;
    this.liveStreamUrl = liveStreamUrl;
    this.trailerStreamUrl = trailerStreamUrl;
    this.shortDescription = shortDescription;
    this.programme = programme;
    this.worksIntroduction = worksIntroduction;
    this.artistBiographies = artistBiographies;
    this.isFree = isFree;
    this.isPrerecorded = isPrerecorded;
    this.mainArtistsList = mainArtistsList;
    this.starSoloistsList = starSoloistsList;
    this.eventTitle = eventTitle;
    this.imageVariants = imageVariants;
    this.blockedCountryCodes = blockedCountryCodes;
    this.maxResolution = maxResolution;
    this.hdrFormats = hdrFormats;
    this.audioFormats = audioFormats;
  }

  /**
   * Sets only the id; every other reference field stays null.
   */
  public ConcertEntity(String id) {
    this.id = id;
  }

  public ConcertEntity() {}

  @Override
  public String getId() {
    return id;
  }

  @Override
  public Date getUpdatedDate() {
    return updatedDate;
  }

  public ConcertType getType() {
    return type;
  }

  public ConcertListType getListType() {
    return listType;
  }

  public String getTitle() {
    return title;
  }

  public Date getBeginDate() {
    return beginDate;
  }

  public Date getEndDate() {
    return endDate;
  }

  public Date getPublishedDate() {
    return publishedDate;
  }

  public Date getStreamStartsDate() {
    return streamStartsDate;
  }

  public int getListPosition() {
    return listPosition;
  }

  public String getLiveStreamUrl() {
    return liveStreamUrl;
  }

  public String getTrailerStreamUrl() {
    return trailerStreamUrl;
  }

  public String getShortDescription() {
    return shortDescription;
  }

  public String getProgramme() {
    return programme;
  }

  public String getWorksIntroduction() {
    return worksIntroduction;
  }

  public String getArtistBiographies() {
    return artistBiographies;
  }

  public boolean getIsFree() {
    return isFree;
  }

  public boolean getIsPrerecorded() {
    return isPrerecorded;
  }

  public String getMainArtistsList() {
    return mainArtistsList;
  }

  public String getStarSoloistsList() {
    return starSoloistsList;
  }

  public String getEventTitle() {
    return eventTitle;
  }

  public ImageVariants getImageVariants() {
    return imageVariants;
  }

  public List<String> getBlockedCountryCodes() {
    return blockedCountryCodes;
  }

  public String getMaxResolution() {
    return maxResolution;
  }

  public List<String> getHdrFormats() {
    return hdrFormats;
  }

  public List<String> getAudioFormats() {
    return audioFormats;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setUpdatedDate(Date updatedDate) {
    this.updatedDate = updatedDate;
  }

  public void setType(ConcertType type) {
    this.type = type;
  }

  public void setListType(ConcertListType listType) {
    this.listType = listType;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setBeginDate(Date beginDate) {
    this.beginDate = beginDate;
  }

  public void setEndDate(Date endDate) {
    this.endDate = endDate;
  }

  public void setPublishedDate(Date publishedDate) {
    this.publishedDate = publishedDate;
  }

  public void setStreamStartsDate(Date streamStartsDate) {
    this.streamStartsDate = streamStartsDate;
  }

  public void setListPosition(int listPosition) {
    this.listPosition = listPosition;
  }

  public void setLiveStreamUrl(String liveStreamUrl) {
    this.liveStreamUrl = liveStreamUrl;
  }

  public void setTrailerStreamUrl(String trailerStreamUrl) {
    this.trailerStreamUrl = trailerStreamUrl;
  }

  public void setShortDescription(String shortDescription) {
    this.shortDescription = shortDescription;
  }

  public void setProgramme(String programme) {
    this.programme = programme;
  }

  public void setWorksIntroduction(String worksIntroduction) {
    this.worksIntroduction = worksIntroduction;
  }

  public void setArtistBiographies(String artistBiographies) {
    this.artistBiographies = artistBiographies;
  }

  public void setIsFree(boolean isFree) {
    this.isFree = isFree;
  }

  public void setIsPrerecorded(boolean isPrerecorded) {
    this.isPrerecorded = isPrerecorded;
  }

  public void setMainArtistsList(String mainArtistsList) {
    this.mainArtistsList = mainArtistsList;
  }

  public void setStarSoloistsList(String starSoloistsList) {
    this.starSoloistsList = starSoloistsList;
  }

  public void setEventTitle(String eventTitle) {
    this.eventTitle = eventTitle;
  }

  public void setImageVariants(ImageVariants imageVariants) {
    this.imageVariants = imageVariants;
  }

  public void setBlockedCountryCodes(List<String> blockedCountryCodes) {
    this.blockedCountryCodes = blockedCountryCodes;
  }

  public void setMaxResolution(String maxResolution) {
    this.maxResolution = maxResolution;
  }

  public void setHdrFormats(List<String> hdrFormats) {
    this.hdrFormats = hdrFormats;
  }

  public void setAudioFormats(List<String> audioFormats) {
    this.audioFormats = audioFormats;
  }

  /**
   * To-many relationship, resolved on first access (and after reset).
   */
  public List<ConcertCategoryEntity> getCategories() {
    // A non-null list is returned at once, so only the first call after construction or after
    // resetCategories hits the database.
    if (categories == null) {
      // Copying the session into a local means a concurrent __setDaoSession cannot swap it between
      // the null check and the query.
      final DaoSession daoSession = this.daoSession;
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      // The query runs outside the lock, so the entity's monitor is not held during database work,
      // and two threads may both query on a first access.
      List<ConcertCategoryEntity> categoriesNew =
          daoSession.getConcertCategoryDao()._queryConcertEntity_Categories(id);
      synchronized (this) {
        // Rechecked under the lock: if another thread stored its list first, this thread's result
        // is dropped and both callers get the first list.
        if (categories == null) {
          categories = categoriesNew;
        }
      }
    }
    // Returns the cached instance itself, so later calls share it and see any edits made to it
    // until resetCategories runs.
    return categories;
  }

  /**
   * Resets a to-many relationship, making the next get call to query for a fresh result.
   */
  public synchronized void resetCategories() {
    // Synchronized on the same monitor as the recheck in getCategories, so a reset cannot
    // interleave with storing a list. It runs no query; the next getCategories reloads and needs
    // an attached session then.
    categories = null;
  }

  /**
   * To-many relationship, resolved on first access (and after reset).
   */
  public List<ConcertArtistEntity> getArtists() {
    // Follows the same lazy, recheck-under-lock pattern as getCategories, passing this id to
    // ConcertArtistDao._queryConcertEntity_Artists.
    if (artists == null) {
      final DaoSession daoSession = this.daoSession;
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      List<ConcertArtistEntity> artistsNew =
          daoSession.getConcertArtistDao()._queryConcertEntity_Artists(id);
      synchronized (this) {
        if (artists == null) {
          artists = artistsNew;
        }
      }
    }
    return artists;
  }

  /**
   * Resets a to-many relationship, making the next get call to query for a fresh result.
   */
  public synchronized void resetArtists() {
    // Like resetCategories, this shares the entity's monitor with the recheck in getArtists.
    artists = null;
  }

  /**
   * To-many relationship, resolved on first access (and after reset).
   */
  public List<ConcertSeasonEntity> getSeasons() {
    // Loads through ConcertSeasonDao._queryConcertEntity_Seasons, which matches link rows on their
    // CONCERT_ID column. The returned items are link entities, not seasons themselves.
    if (seasons == null) {
      final DaoSession daoSession = this.daoSession;
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      List<ConcertSeasonEntity> seasonsNew =
          daoSession.getConcertSeasonDao()._queryConcertEntity_Seasons(id);
      synchronized (this) {
        if (seasons == null) {
          seasons = seasonsNew;
        }
      }
    }
    return seasons;
  }

  /**
   * Resets a to-many relationship, making the next get call to query for a fresh result.
   */
  public synchronized void resetSeasons() {
    seasons = null;
  }

  /**
   * To-many relationship, resolved on first access (and after reset).
   */
  public List<WorkEntity> getWorks() {
    // Follows the same pattern as getCategories, handing this id to WorkDao.
    if (works == null) {
      final DaoSession daoSession = this.daoSession;
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      List<WorkEntity> worksNew =
          daoSession.getWorkDao()._queryConcertEntity_Works(id);
      synchronized (this) {
        if (works == null) {
          works = worksNew;
        }
      }
    }
    return works;
  }

  /**
   * Resets a to-many relationship, making the next get call to query for a fresh result.
   */
  public synchronized void resetWorks() {
    works = null;
  }

  /**
   * To-many relationship, resolved on first access (and after reset).
   */
  public List<LiveBroadcastEntity> getLiveBroadcasts() {
    // Follows the same pattern as getCategories, handing this id to LiveBroadcastDao.
    if (liveBroadcasts == null) {
      final DaoSession daoSession = this.daoSession;
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      List<LiveBroadcastEntity> liveBroadcastsNew =
          daoSession.getLiveBroadcastDao()._queryConcertEntity_LiveBroadcasts(id);
      synchronized (this) {
        if (liveBroadcasts == null) {
          liveBroadcasts = liveBroadcastsNew;
        }
      }
    }
    return liveBroadcasts;
  }

  /**
   * Resets a to-many relationship, making the next get call to query for a fresh result.
   */
  public synchronized void resetLiveBroadcasts() {
    liveBroadcasts = null;
  }

  /**
   * To-many relationship, resolved on first access (and after reset).
   */
  public List<InterviewEntity> getInterviews() {
    // Follows the same pattern as getCategories, handing this id to InterviewDao.
    if (interviews == null) {
      final DaoSession daoSession = this.daoSession;
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      List<InterviewEntity> interviewsNew =
          daoSession.getInterviewDao()._queryConcertEntity_Interviews(id);
      synchronized (this) {
        if (interviews == null) {
          interviews = interviewsNew;
        }
      }
    }
    return interviews;
  }

  /**
   * Resets a to-many relationship, making the next get call to query for a fresh result.
   */
  public synchronized void resetInterviews() {
    interviews = null;
  }

  /**
   * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity
   * context.
   */
  public void delete() {
    // myDao is set only in __setDaoSession, so it is null here if that method was never called or
    // was given null.
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.delete(this);
  }

  /**
   * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity
   * context.
   */
  public void refresh() {
    // Uses the same attachment check as delete; the DAO then reloads this entity's fields from its
    // stored row.
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.refresh(this);
  }

  /**
   * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity
   * context.
   */
  public void update() {
    // Uses the same attachment check as delete; the DAO then writes the current field values to
    // this entity's row.
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.update(this);
  }

  /**
   * Passing null detaches the entity: relation reads and delete, update and
   * refresh then throw DaoException.
   */
  public void __setDaoSession(DaoSession daoSession) {
    this.daoSession = daoSession;
    // myDao always follows the session, so both are null or both are set together.
    myDao = daoSession != null ? daoSession.getConcertDao() : null;
  }
}
