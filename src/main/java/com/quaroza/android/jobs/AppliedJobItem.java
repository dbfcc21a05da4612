package com.quaroza.android.jobs;

/**
 * One job the user applied for, as "appliedJobList" returns it. The fields are named after the
 * dashboard row and its click listener, which passes them on in constructor order: the category
 * is shown as the position, the description travels as companyId, the poster as description and
 * the applicant count as salary.
 */
public class AppliedJobItem {
    final String jobPositionId;
    final String jobPosition;
    final String hospitalName;
    final String iconUrl;
    final String jobType;
    final String jobSalary;
    final String jobLocation;
    final String status;
    final String companyId;
    final String description;
    final String salary;

    public AppliedJobItem(String jobId, String category, String hospitalName, String hospitalIcon, String jobType,
                          String jobSalary, String jobLocation, String jobStatus, String jobDescription,
                          String postedBy, String applicantCount) {
        this.jobPositionId = jobId;
        this.jobPosition = category;
        this.hospitalName = hospitalName;
        this.iconUrl = hospitalIcon;
        this.jobType = jobType;
        this.jobSalary = jobSalary;
        this.jobLocation = jobLocation;
        this.status = jobStatus;
        this.companyId = jobDescription;
        this.description = postedBy;
        this.salary = applicantCount;
    }
}
