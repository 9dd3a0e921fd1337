/*
 * Holds one artist row: a numeric id plus name, label and match text, with no DAO session or
 * relations of its own. ConcertArtistEntity loads it by id through the artist DAO.
 */
package com.novoda.dch.db;

/**
 * Artist of the older content database.
 */
public class ArtistEntity {

    /**
     * Primitive, so an artist built with the no-argument constructor has id 0 rather than null
     * until it is set.
     */
    private long id;
    private String name;
    private String label;
    private String match;

    public ArtistEntity() {
    }

    public ArtistEntity(long id) {
        this.id = id;
    }

    public ArtistEntity(long id, String name, String label, String match) {
        this.id = id;
        this.name = name;
        this.label = label;
        this.match = match;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }
}
