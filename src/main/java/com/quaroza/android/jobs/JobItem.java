package com.quaroza.android.jobs;

/**
 * One job of the job list, as "getjob" returns it. The job title is not kept: jobs are posted
 * with an empty title, and the list shows the position (the job type) instead.
 */
public class JobItem {
    final String id;
    final String icon;
    final String category;
    final String location;
    final String position;
    final String salary;
    final String description;
    final String hospitalName;
    final String status;
    final String ownerUid;
    final String applied;
    final String postedBy;
    final String applicantCount;

    public JobItem(String id, String icon, String category, String title, String location, String position,
                   String salary, String description, String hospitalName, String status, String ownerUid,
                   String applied, String postedBy, String applicantCount) {
        this.id = id;
        this.icon = icon;
        this.category = category;
        this.location = location;
        this.position = position;
        this.salary = salary;
        this.description = description;
        this.hospitalName = hospitalName;
        this.status = status;
        this.ownerUid = ownerUid;
        this.applied = applied;
        this.postedBy = postedBy;
        this.applicantCount = applicantCount;
    }
}
