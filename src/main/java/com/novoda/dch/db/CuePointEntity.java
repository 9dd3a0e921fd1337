/*
 * Plain row object for CUE_POINTS, holding an id, an int time, a description and the id of its
 * piece; CuePointDao fills it from cursors and writes it back.
 */
package com.novoda.dch.db;

/**
 * Entity mapped to table CUE_POINTS.
 */
public class CuePointEntity {

    /**
     * Null until the row is inserted, after which CuePointDao sets it to the generated row id.
     */
    private Long id;
    private int time;
    private String description;
    private String pieceId;

    public CuePointEntity() {
    }

    public CuePointEntity(Long id) {
        this.id = id;
    }

    public CuePointEntity(Long id, int time, String description, String pieceId) {
        this.id = id;
        this.time = time;
        this.description = description;
        this.pieceId = pieceId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPieceId() {
        return pieceId;
    }

    public void setPieceId(String pieceId) {
        this.pieceId = pieceId;
    }

}
