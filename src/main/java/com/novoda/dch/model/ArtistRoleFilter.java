/*
 * Guava predicate that keeps artists whose getRole() is the same value (==) as the given role; a
 * null role fails construction through checkNotNull.
 */
package com.novoda.dch.model;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;

final class ArtistRoleFilter implements Predicate<Artist> {
    private final Role role;

    ArtistRoleFilter(Role role) {
        this.role = Preconditions.checkNotNull(role);
    }

    @Override
    public boolean apply(Artist input) {
        return role == input.getRole();
    }
}
