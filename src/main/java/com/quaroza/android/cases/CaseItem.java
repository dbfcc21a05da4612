package com.quaroza.android.cases;

/**
 * One row of the case lists. caseType is "MyCase" for the user's own cases and "SharedCase" for
 * cases shared with the user; editedFlag is "1" when the case was edited.
 */
public class CaseItem {

    private final String title;
    private final String speciality;
    private final String caseId;
    private final String editedFlag;
    private final String caseType;

    public CaseItem(String title, String speciality, String caseId, String editedFlag, String caseType) {
        this.title = title;
        this.speciality = speciality;
        this.caseId = caseId;
        this.editedFlag = editedFlag;
        this.caseType = caseType;
    }

    public String getTitle() {
        return title;
    }

    public String getSpeciality() {
        return speciality;
    }

    public String getCaseId() {
        return caseId;
    }

    public String getEditedFlag() {
        return editedFlag;
    }

    public String getCaseType() {
        return caseType;
    }
}
