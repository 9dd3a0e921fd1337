/*
 * Plain value holder for one FEATURED_CONTENT row. FeaturedContentDao.readEntity fills it and
 * bindValues reads it back. It holds no session and resolves no relations, and contentId and
 * contentType name their target only as strings.
 */
package com.dalladex.db;

/**
 * One item of a featured content list: its list type, index in that list, content id and type.
 */
public class FeaturedContentEntity {

    /**
     * Null until the row is inserted, when the DAO sets it to the rowid SQLite assigned.
     */
    private Long id;
    private String type;
    /**
     * Position inside the list named by type. It is stored as INTEGER and read back with getInt.
     */
    private int index;
    private String contentId;
    private String contentType;

    public FeaturedContentEntity() {
    }

    public FeaturedContentEntity(Long id) {
        this.id = id;
    }

    public FeaturedContentEntity(Long id, String type, int index, String contentId, String contentType) {
        this.id = id;
        this.type = type;
        this.index = index;
        this.contentId = contentId;
        this.contentType = contentType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** Not-null value. */
    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /** Not-null value. */
    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
