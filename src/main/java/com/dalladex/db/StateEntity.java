/*
 * Plain holder for one STATES row, with fields in the column order StateDao reads and writes. Its
 * rowId is the database key: null until the entity is inserted, then set by StateDao to the
 * generated id.
 */
package com.dalladex.db;

/**
 * State of a country; its id, the state code, is only unique within the country.
 */
public class StateEntity {

    /**
     * Kept as a nullable Long so that StateDao.hasKey can tell a state that has not been inserted
     * yet from a stored one.
     */
    private Long rowId;
    private String id;
    private String countryId;
    private String name;

    public StateEntity() {
    }

    public StateEntity(Long rowId) {
        this.rowId = rowId;
    }

    public StateEntity(Long rowId, String id, String countryId, String name) {
        this.rowId = rowId;
        this.id = id;
        this.countryId = countryId;
        this.name = name;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The state code, which is this state's id. */
    public String getStateId() {
        return id;
    }

    /** Not-null value. */
    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    /** Not-null value. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
