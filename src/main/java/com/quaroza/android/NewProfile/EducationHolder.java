package com.quaroza.android.NewProfile;

/**
 * One education entry of a profile. The adapter reads the school and dates as institute,
 * fromDate and toDate; the profile fragment reads the same values as school, from and to.
 */
public class EducationHolder {
    private final String school;
    private final String degree;
    private final String field;
    private final String from;
    private final String to;
    private final String description;
    private final String institutionId;

    public EducationHolder(String image, String educationId, String school, String degree, String field,
                           String from, String to, String description, int editable, String institutionId) {
        this.school = school;
        this.degree = degree;
        this.field = field;
        this.from = from;
        this.to = to;
        this.description = description;
        this.institutionId = institutionId;
    }

    public String getSchool() {
        return school;
    }

    public String getInstitute() {
        return school;
    }

    public String getDegree() {
        return degree;
    }

    public String getField() {
        return field;
    }

    public String getFrom() {
        return from;
    }

    public String getFromDate() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getToDate() {
        return to;
    }

    public String getDescription() {
        return description;
    }

    public String getInstitutionId() {
        return institutionId;
    }
}
