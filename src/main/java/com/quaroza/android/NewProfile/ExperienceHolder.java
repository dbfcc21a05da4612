package com.quaroza.android.NewProfile;

/**
 * One experience entry of a profile. The adapter reads the company and dates as institute,
 * fromDate and toDate; the profile fragment reads the same values as company, from and to. The
 * work title is the academic designation the experience dialog picks.
 */
public class ExperienceHolder {
    private final String company;
    private final String designation;
    private final String location;
    private final String from;
    private final String to;
    private final String description;
    private final String experienceId;
    private final String degree;
    private final String department;
    private final String instituteId;

    public ExperienceHolder(String image, String company, String designation, String location, String from,
                            String to, String description, String experienceId, int editable, String workStatus,
                            String degree, String department, String instituteId) {
        this.company = company;
        this.designation = designation;
        this.location = location;
        this.from = from;
        this.to = to;
        this.description = description;
        this.experienceId = experienceId;
        this.degree = degree;
        this.department = department;
        this.instituteId = instituteId;
    }

    public String getCompany() {
        return company;
    }

    public String getInstitute() {
        return company;
    }

    public String getDesignation() {
        return designation;
    }

    public String getLocation() {
        return location;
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

    public String getExperienceId() {
        return experienceId;
    }

    public String getDegree() {
        return degree;
    }

    public String getDepartment() {
        return department;
    }

    public String getInstituteId() {
        return instituteId;
    }
}
