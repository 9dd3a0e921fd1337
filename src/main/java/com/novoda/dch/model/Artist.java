/*
 * Holds one performer as a filter option, built either directly or from a concert's JSON artist
 * entry, with role and fame resolved by their own lookups.
 */
package com.novoda.dch.model;

import com.novoda.dch.json.responses.manifest.ConcertJson;

import java.io.Serializable;

public class Artist implements ConcertItemFilter, Serializable {

    private static final long serialVersionUID = -131764751464778161L;
    /**
     * Number of matching concerts shown in the label; -1 when built from JSON, which hides it.
     */
    private final int count;
    private final long id;
    private final String name;
    private final String labelName;
    private final Role role;
    private final Fame fame;

    public Artist(final long id, final String name, final String labelName, final Role role, final int count) {
        // Defaults fame to Regular.
        this(id, name, labelName, role, Fame.Regular, count);
    }

    public Artist(final long id, final String name, final String labelName, final Role role, final Fame fame, final int count) {
        this.count = count;
        this.id = id;
        this.name = name;
        this.labelName = labelName;
        this.role = role;
        this.fame = fame;
    }

    public static Artist from(final ConcertJson.Concert.Artist artistJson) {
        // Role and fame are derived from the same JSON entry; count -1 keeps the label free of a
        // count.
        return new Artist(artistJson.getId().intValue(), artistJson.getName(), artistJson.getFilterLabel(), Role.of(artistJson), Fame.of(artistJson), -1);
    }

    public int getCount() {
        return count;
    }

    @Override
    public String getDisplayName() {
        // Appends the count only when positive: label Piano with count 3 gives "Piano (3)", while
        // 0 or -1 gives "Piano".
        return count > 0 ? getLabelName() + " (" + getCount() + ")" : getLabelName();
    }

    public Fame getFame() {
        return fame;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getName() {
        return name;
    }

    public Role getRole() {
        return role;
    }

}
