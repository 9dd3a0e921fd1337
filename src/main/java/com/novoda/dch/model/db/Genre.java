/*
 * Holds a genre id and its name. toString returns the bare name, so anything that prints a Genre
 * shows the name and never the id.
 */
package com.novoda.dch.model.db;

/**
 * A concert filter for one genre, as FilterManager emits it and ConcertManager filters archive items by its id.
 */
public class Genre {

    private final long id;

    private final String name;

    public Genre(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
