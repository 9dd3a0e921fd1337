package com.novoda.dch.model;

import com.google.a.a.ac;
import com.google.a.a.ad;

/**
 * Matches artists whose role is the same constant; a null role fails at construction.
 */
final class ArtistRoleFilter implements ad<Artist> {
    private final Artist.Role role;

    ArtistRoleFilter(Artist.Role role) {
        this.role = ac.a(role);
    }

    @Override
    public boolean apply(Artist input) {
        return role == input.getRole();
    }
}
