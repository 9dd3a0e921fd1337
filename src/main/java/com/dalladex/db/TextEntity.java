/*
 * Holds one TEXTS row as TextDao reads and writes it, and exposes its id and updated date through
 * UpdateFromApiEntity. The full constructor takes the columns in TextDao's read order.
 */
package com.dalladex.db;

import java.util.Date;

/**
 * Text content (legal texts and the like) keyed by its text key.
 */
public class TextEntity implements UpdateFromApiEntity<String> {

    private String id;
    private String content;
    /**
     * Stored as epoch milliseconds in a NOT NULL column, so it must be set before the entity is
     * written.
     */
    private Date updatedDate;

    public TextEntity() {
    }

    public TextEntity(String id) {
        this.id = id;
    }

    public TextEntity(String id, String content, Date updatedDate) {
        this.id = id;
        this.content = content;
        this.updatedDate = updatedDate;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** Not-null value. */
    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }
}
