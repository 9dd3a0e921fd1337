/*
 * Holds the program data for one concert: a concert id plus biography and program text strings.
 * Values come from one of three constructors or the setters, and nothing is checked or defaulted,
 * so any field may be null.
 */
package com.novoda.dch.db;

public class ProgramDataEntity {

    public ProgramDataEntity() {
    }

    /**
     * Leaves biography and program text null until their setters are called.
     */
    public ProgramDataEntity(String concertId) {
        this.concertId = concertId;
    }

    public ProgramDataEntity(String concertId, String biography, String programText) {
        this.concertId = concertId;
        this.biography = biography;
        this.programText = programText;
    }

    private String concertId;
    private String biography;
    private String programText;

    public String getBiography() {
        return biography;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public String getConcertId() {
        return concertId;
    }

    public void setConcertId(String concertId) {
        this.concertId = concertId;
    }

    public String getProgramText() {
        return programText;
    }

    public void setProgramText(String programText) {
        this.programText = programText;
    }

}
