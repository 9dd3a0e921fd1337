/*
 * Holds one artist's id, name, filter label, match text, role, fame and count, and serves as a
 * serializable ConcertFilter. The static factory builds an instance from a parsed manifest artist.
 * It gets the role from Role.of and the fame from Fame.of, and sets the count to -1. The
 * constructors take the count as given.
 */
package com.novoda.dch.model.common;

import com.novoda.dch.json.responses.manifest.ConcertJson;
import com.novoda.dch.model.db.ConcertFilter;
import com.novoda.dch.model.db.Fame;
import com.novoda.dch.model.db.Role;

import java.io.Serializable;

public class Artist implements ConcertFilter, Serializable {

    private static final long serialVersionUID = 3039667822543527134L;

    /**
     * Read by getDisplayNameOld: only a value above zero adds the count suffix, so the -1 set by
     * from() leaves the plain label.
     */
    private final long count;

    private final long id;
    private final String name;
    private final String labelName;
    private final String labelMatch;
    private final Role role;
    private final Fame fame;


    public static Artist from(ConcertJson.Concert.Artist artist) {
        // The id passes through intValue() before it is stored as a long, and -1L marks the count
        // as absent.
        return new Artist(artist.getId().intValue(),
                artist.getName(),
                artist.getFilterLabel(),
                artist.getMatch(),
                Role.of(artist),
                Fame.of(artist),
                -1L);
    }


    public Artist(long id, String name, String labelName, String labelMatch, Role role, long count) {
        // Callers that have no fame value get Regular.
        this(id, name, labelName, labelMatch, role, Fame.Regular, count);
    }

    public Artist(long id, String name, String labelName, String labelMatch, Role role, Fame fame, long count) {
        this.count = count;
        this.id = id;
        this.name = name;
        this.labelName = labelName;
        this.labelMatch = labelMatch;
        this.role = role;
        this.fame = fame;
    }

    @Override
    public long getCount() {
        return count;
    }

    @Override
    public String getDisplayName() {
        return getName();
    }

    @Deprecated
    @Override
    public String getDisplayNameOld() {
        // Example: label "Bach" with count 3 gives "Bach (3)", while count 0 or -1 gives just
        // "Bach".
        if (count > 0) {
            return getLabelName() + " (" + getCount() + ")";
        } else {
            return getLabelName();
        }
    }

    public Fame getFame() {
        return fame;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getLabelMatch() {
        return labelMatch;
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
