package com.novoda.dch.model;

/**
 * Each type sets its item count: 1 for Free_Concert and 4 for the others.
 */
public enum DashboardSection$Type {

    Live(4), Free_Concert(1), Archive(4), Movie(4);

    private final int itemCount;

    private DashboardSection$Type(final int itemCount) {
        this.itemCount = itemCount;
    }

    public int getItemCount() {
        return itemCount;
    }
}
