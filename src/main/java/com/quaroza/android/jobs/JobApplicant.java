/*
 * Holds one applicant as a fixed record. The constructor sets all seven fields once and the
 * getters only return them, so nothing can change an applicant after it is built.
 */
package com.quaroza.android.jobs;

/**
 * One applicant of a posted job, as "applicant_list" returns it.
 */
public class JobApplicant {
    private final String apiKey;
    private final String name;
    private final String appliedDate;
    private final String location;
    private final String contactNumber;
    private final String status;
    private final String image;

    /**
     * Stores each argument unchecked in the order given, so a null argument comes back as null
     * from its getter. All seven parameters are Strings, so passing two of them in swapped order
     * still compiles and silently mixes the fields.
     */
    public JobApplicant(String apiKey, String name, String appliedDate, String location, String contactNumber,
                        String status, String image) {
        this.apiKey = apiKey;
        this.name = name;
        this.appliedDate = appliedDate;
        this.location = location;
        this.contactNumber = contactNumber;
        this.status = status;
        this.image = image;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getName() {
        return name;
    }

    public String getAppliedDate() {
        return appliedDate;
    }

    public String getLocation() {
        return location;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }
}
