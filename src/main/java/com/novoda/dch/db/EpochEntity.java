/*
 * Holds one epoch row: a Long id that may be null and a name. The no-argument and id-only
 * constructors leave name null until setName is called.
 */
package com.novoda.dch.db;

/**
 * Epoch of the older content database.
 */
public class EpochEntity implements FilterEntity {

    private Long id;
    private String name;

    public EpochEntity() {
    }

    public EpochEntity(Long id) {
        this.id = id;
    }

    public EpochEntity(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
