/*
 * Holds one posted job as a fixed record. The constructor stores all eight values once, and
 * getters return the seven Strings. icon is package-private and has no getter.
 */
package com.quaroza.android.jobs;

import android.net.Uri;

/**
 * One job the user posted, as "getjobsingle" returns it; the applicants text is shown as given.
 */
public class PostedJobItem {
    private final String hospitalName;
    private final String jobTitle;
    private final String location;
    private final String postDate;
    private final String applicants;
    private final String jobStatus;
    private final String jobId;
    final Uri icon;

    /**
     * The arguments are stored unchecked, so nulls pass straight through to the getters. Seven
     * Strings come before the Uri, so swapping two of them still compiles and shows the wrong
     * text.
     */
    public PostedJobItem(String hospitalName, String jobTitle, String location, String postDate, String applicants,
                         String jobStatus, String jobId, Uri icon) {
        this.hospitalName = hospitalName;
        this.jobTitle = jobTitle;
        this.location = location;
        this.postDate = postDate;
        this.applicants = applicants;
        this.jobStatus = jobStatus;
        this.jobId = jobId;
        this.icon = icon;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getLocation() {
        return location;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getApplicants() {
        return applicants;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public String getJobId() {
        return jobId;
    }
}
