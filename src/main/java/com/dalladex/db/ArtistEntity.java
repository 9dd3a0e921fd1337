/*
 * Holds one artist row for greenDAO: scalar columns plus four to-many lists of join entities that
 * link the artist to works, concerts, films and interviews. Each list is loaded lazily through the
 * attached DaoSession, queried by this entity's id, and cached until its reset method clears it.
 * __setDaoSession must run before any relation getter that needs a load, and before delete, update
 * or refresh, since these go through the session or its ArtistDao and throw DaoException when
 * detached. getId and getUpdatedDate fulfil UpdateFromApiEntity with a String key.
 */
package com.dalladex.db;

import com.dalladex.api.concert.responses.ImageVariants;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class ArtistEntity implements UpdateFromApiEntity<String> {

    /**
     * Key for every relation query below. Changing it after a list is cached does not reload that
     * list until its reset method is called.
     */
    private String id;
    private java.util.Date updatedDate;
    private String name;
    private String displayName;
    private String sortLetter;
    private String namePrefix;
    private String firstName;
    private String lastName;
    private String groupName;
    private String displayType;
    private boolean isHighlighted;
    /**
     * Stored by reference: the getter and setter neither copy nor check it, so the caller and this
     * entity share one list object.
     */
    private List<String> fieldsOfWork;
    private boolean isListed;
    private boolean isChiefConductor;
    private String biographyIntroduction;
    private String biographyDetailed;
    private String layout;
    private String publicRole;
    private ImageVariants imageVariants;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ArtistDao myDao;

    /**
     * Null means not loaded yet. Each of these four caches is filled by its getter and cleared
     * only by its reset method.
     */
    private List<WorkArtistEntity> works;
    private List<ConcertArtistEntity> concerts;
    private List<FilmArtistEntity> films;
    private List<InterviewArtistEntity> interviews;

    public ArtistEntity() {
    }

    public ArtistEntity(String id) {
        this.id = id;
    }

    /**
     * Sets every column but leaves the session, the DAO and the relation caches unset, so the
     * entity stays detached until __setDaoSession is called.
     */
    public ArtistEntity(String id, java.util.Date updatedDate, String name, String displayName, String sortLetter, String namePrefix, String firstName, String lastName, String groupName, String displayType, boolean isHighlighted, List<String> fieldsOfWork, boolean isListed, boolean isChiefConductor, String biographyIntroduction, String biographyDetailed, String layout, String publicRole, ImageVariants imageVariants) {
        this.id = id;
        this.updatedDate = updatedDate;
        this.name = name;
        this.displayName = displayName;
        this.sortLetter = sortLetter;
        this.namePrefix = namePrefix;
        this.firstName = firstName;
        this.lastName = lastName;
        this.groupName = groupName;
        this.displayType = displayType;
        this.isHighlighted = isHighlighted;
        this.fieldsOfWork = fieldsOfWork;
        this.isListed = isListed;
        this.isChiefConductor = isChiefConductor;
        this.biographyIntroduction = biographyIntroduction;
        this.biographyDetailed = biographyDetailed;
        this.layout = layout;
        this.publicRole = publicRole;
        this.imageVariants = imageVariants;
    }

    /**
     * Passing null detaches the entity: relation reads and delete, update and
     * refresh then throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The ArtistDao is taken from the session once here and reused by delete, update and
        // refresh. Both fields are assigned together, so they are null together.
        myDao = daoSession != null ? daoSession.getArtistDao() : null;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public java.util.Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(java.util.Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public void setNamePrefix(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public boolean getIsHighlighted() {
        return isHighlighted;
    }

    public void setIsHighlighted(boolean isHighlighted) {
        this.isHighlighted = isHighlighted;
    }

    public List<String> getFieldsOfWork() {
        return fieldsOfWork;
    }

    public void setFieldsOfWork(List<String> fieldsOfWork) {
        this.fieldsOfWork = fieldsOfWork;
    }

    public boolean getIsListed() {
        return isListed;
    }

    public void setIsListed(boolean isListed) {
        this.isListed = isListed;
    }

    public boolean getIsChiefConductor() {
        return isChiefConductor;
    }

    public void setIsChiefConductor(boolean isChiefConductor) {
        this.isChiefConductor = isChiefConductor;
    }

    public String getBiographyIntroduction() {
        return biographyIntroduction;
    }

    public void setBiographyIntroduction(String biographyIntroduction) {
        this.biographyIntroduction = biographyIntroduction;
    }

    public String getBiographyDetailed() {
        return biographyDetailed;
    }

    public void setBiographyDetailed(String biographyDetailed) {
        this.biographyDetailed = biographyDetailed;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getPublicRole() {
        return publicRole;
    }

    public void setPublicRole(String publicRole) {
        this.publicRole = publicRole;
    }

    public ImageVariants getImageVariants() {
        return imageVariants;
    }

    public void setImageVariants(ImageVariants imageVariants) {
        this.imageVariants = imageVariants;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<WorkArtistEntity> getWorks() {
        // The first null check is not synchronized, so once the list is cached it is returned
        // without locking, even if the entity has since been detached.
        if (works == null) {
            // Copied to a local, so a concurrent __setDaoSession(null) cannot clear it between the
            // check and the query.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query. The synchronized
            // block keeps only the first result, and both callers then return that same list.
            List<WorkArtistEntity> worksNew = daoSession.getWorkArtistDao()._queryArtistEntity_Works(id);
            synchronized (this) {
                if(works == null) {
                    works = worksNew;
                }
            }
        }
        // Returns the cached list even if rows have changed since it was loaded. For example,
        // after a new WorkArtistEntity is inserted, the old list is returned until resetWorks sets
        // the field back to null.
        return works;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetWorks() {
        works = null;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<ConcertArtistEntity> getConcerts() {
        // Same lazy load as getWorks, querying ConcertArtistDao by this artist's id. It throws
        // only when nothing is cached and no session is attached.
        if (concerts == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ConcertArtistEntity> concertsNew = daoSession.getConcertArtistDao()._queryArtistEntity_Concerts(id);
            synchronized (this) {
                if(concerts == null) {
                    concerts = concertsNew;
                }
            }
        }
        return concerts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetConcerts() {
        concerts = null;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<FilmArtistEntity> getFilms() {
        // Same pattern for films: a cached list is returned without any session check, and an
        // uncached list requires a session.
        if (films == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<FilmArtistEntity> filmsNew = daoSession.getFilmArtistDao()._queryArtistEntity_Films(id);
            synchronized (this) {
                if(films == null) {
                    films = filmsNew;
                }
            }
        }
        return films;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFilms() {
        films = null;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<InterviewArtistEntity> getInterviews() {
        // Same pattern for interviews, loaded through InterviewArtistDao and then kept until
        // resetInterviews clears it.
        if (interviews == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<InterviewArtistEntity> interviewsNew = daoSession.getInterviewArtistDao()._queryArtistEntity_Interviews(id);
            synchronized (this) {
                if(interviews == null) {
                    interviews = interviewsNew;
                }
            }
        }
        return interviews;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetInterviews() {
        interviews = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null both before __setDaoSession and after it has been passed null, so either
        // state throws instead of deleting.
        if (myDao != null) {
            myDao.delete(this);
        } else {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao != null) {
            myDao.update(this);
        } else {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Like delete and update, this checks myDao rather than daoSession. Both are set together
        // by __setDaoSession, so the two checks agree.
        if (myDao != null) {
            myDao.refresh(this);
        } else {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
