package com.dalladex.db;

import com.dalladex.api.concert.responses.ImageVariants;
import com.dalladex.model.common.CategoryType;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Stored category with a type, a list position and lazily loaded links to concerts, films and
 * interviews.
 */
public class CategoryEntity implements FilterEntity, PositionItemEntity, UpdateFromApiEntity<String> {

    private String id;
    private java.util.Date updatedDate;
    private String name;
    private CategoryType type;
    private String description;
    private int position;
    private ImageVariants imageVariants;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CategoryDao myDao;

    /**
     * Each list stays null until first read; the reset methods clear it so the next read queries
     * again.
     */
    private List<ConcertCategoryEntity> concerts;
    private List<FilmCategoryEntity> films;
    private List<InterviewCategoryEntity> interviews;

    public CategoryEntity() {
    }

    public CategoryEntity(String id) {
        this.id = id;
    }

    public CategoryEntity(String id, java.util.Date updatedDate, String name, CategoryType type, String description, int position, ImageVariants imageVariants) {
        this.id = id;
        this.updatedDate = updatedDate;
        this.name = name;
        this.type = type;
        this.description = description;
        this.position = position;
        this.imageVariants = imageVariants;
    }

    /**
     * Passing null detaches the entity: relation reads and delete, update and
     * refresh then throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCategoryDao() : null;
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

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CategoryType getType() {
        return type;
    }

    public void setType(CategoryType type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Position comes from PositionItemEntity and is the category's place among its siblings.
     */
    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public ImageVariants getImageVariants() {
        return imageVariants;
    }

    public void setImageVariants(ImageVariants imageVariants) {
        this.imageVariants = imageVariants;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<ConcertCategoryEntity> getConcerts() {
        // The query runs outside the lock; if two threads race, the first stored list wins.
        if (concerts == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ConcertCategoryEntity> concertsNew = daoSession.getConcertCategoryDao()._queryCategoryEntity_Concerts(id);
            synchronized (this) {
                // Rechecked under the lock so a list stored by another thread is not replaced.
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
    public List<FilmCategoryEntity> getFilms() {
        if (films == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<FilmCategoryEntity> filmsNew = daoSession.getFilmCategoryDao()._queryCategoryEntity_Films(id);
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
    public List<InterviewCategoryEntity> getInterviews() {
        if (interviews == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<InterviewCategoryEntity> interviewsNew = daoSession.getInterviewCategoryDao()._queryCategoryEntity_Interviews(id);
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
        if (myDao != null) {
            myDao.refresh(this);
        } else {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
