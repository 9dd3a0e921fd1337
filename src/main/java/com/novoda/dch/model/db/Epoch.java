/*
 * Named filter entry with an id and a count. Both display methods return the name unchanged, so,
 * unlike Artist's older display text, the count never shows in the text.
 */
package com.novoda.dch.model.db;

public class Epoch implements ConcertFilter {

    private static final long serialVersionUID = -4704051892919175283L;

    private final long id;

    private final String name;

    /**
     * Only getCount returns this value; no display text uses it.
     */
    private final long count;

    public Epoch(long id, String name, long count) {
        this.id = id;
        this.name = name;
        this.count = count;
    }

    @Override
    public long getCount() {
        return count;
    }

    @Override
    public String getDisplayName() {
        return getName();
    }

    @Override
    public String getDisplayNameOld() {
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
