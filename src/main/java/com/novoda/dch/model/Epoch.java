/*
 * A filter choice made of an id and a name.
 */
package com.novoda.dch.model;

public class Epoch implements ConcertItemFilter {

    private static final long serialVersionUID = -4704051892919175283L;
    private final long id;
    private final String name;

    public Epoch(final long id, final String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getDisplayName() {
        // The label is the name itself, with no count or other decoration.
        return getName();
    }

    @Override
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
