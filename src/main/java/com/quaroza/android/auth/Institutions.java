/*
 * Holds an institution's name and identifier as two mutable strings with getters and setters.
 */
package com.quaroza.android.auth;

public class Institutions {
    private String institutionId;
    private String institutionName;

    /**
     * Takes the name first and the id second, the reverse of the field order.
     */
    public Institutions(String institutionName, String institutionId) {
        this.institutionName = institutionName;
        this.institutionId = institutionId;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }
}
