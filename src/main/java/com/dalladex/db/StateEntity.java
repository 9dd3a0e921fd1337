package com.dalladex.db;

/**
 * State of a country, keyed by its code.
 */
public class StateEntity {

    private String id;
    private String countryId;
    private String name;

    public StateEntity() {
    }

    public StateEntity(String id) {
        this.id = id;
    }

    public StateEntity(String id, String countryId, String name) {
        this.id = id;
        this.countryId = countryId;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The state code, which is this row's id. */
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
