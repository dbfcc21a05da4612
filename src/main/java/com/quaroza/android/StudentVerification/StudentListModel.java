/*
 * Holds one student's eight text fields, all fixed when the object is built; every getter returns
 * its field as given, and getter names keep the snake_case of the fields.
 */
package com.quaroza.android.StudentVerification;

/**
 * One student awaiting verification, as the unverified_student_list action returns it. The UG
 * rows show current_year and the PG rows department.
 */
public class StudentListModel {

    private final String name;
    private final String contact_number;
    private final String email;
    private final String api_key;
    private final String profile_image;
    private final String student_type;
    private final String current_year;
    private final String department;

    /**
     * Every argument is a String, so a call that swaps two of them still compiles and only shows
     * up as wrong text on screen; callers must pass them in exactly this order.
     */
    public StudentListModel(String name, String contact_number, String email, String api_key,
                            String profile_image, String student_type, String current_year,
                            String department) {
        this.name = name;
        this.contact_number = contact_number;
        this.email = email;
        this.api_key = api_key;
        this.profile_image = profile_image;
        this.student_type = student_type;
        this.current_year = current_year;
        this.department = department;
    }

    public String getName() {
        return name;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getEmail() {
        return email;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getStudent_type() {
        return student_type;
    }

    public String getCurrent_year() {
        return current_year;
    }

    public String getDepartment() {
        return department;
    }
}
