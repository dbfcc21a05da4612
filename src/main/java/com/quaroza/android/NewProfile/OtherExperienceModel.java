/*
 * Immutable holder for one "other experience" entry, whose values are fixed by the constructor and
 * read through getters. OtherExperienceAdapter shows every field except the id.
 */
package com.quaroza.android.NewProfile;

/**
 * One "other experience" entry of a profile, as the profile call returns it under
 * "other_experience".
 */
public class OtherExperienceModel {
    /**
     * Not displayed by OtherExperienceAdapter, which reads every other field.
     */
    private final String id;
    private final String title;
    private final String degree;
    private final String location;
    /**
     * From and to are kept as the strings given and shown unparsed.
     */
    private final String from;
    private final String to;
    private final String designation;
    private final String description;

    public OtherExperienceModel(String id, String title, String degree, String location, String from, String to,
                                String designation, String description) {
        this.id = id;
        this.title = title;
        this.degree = degree;
        this.location = location;
        this.from = from;
        this.to = to;
        this.designation = designation;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDegree() {
        return degree;
    }

    public String getLocation() {
        return location;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDescription() {
        return description;
    }
}
