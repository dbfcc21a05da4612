package com.quaroza.android.cases;

import java.io.Serializable;

/**
 * One symptom of a case. Lists of it travel between CreateCase and CaseSymptomsActivity in the
 * "symptomsList" extra. editable decides whether SymptomsAdapter shows the row's edit button: the
 * symptoms screen sets it, the case form clears it.
 */
public class SymptomItem implements Serializable {

    private final String symptom;
    private final String duration;
    private final String details;
    private boolean editable;

    public SymptomItem(String symptom, String duration, String details, boolean editable) {
        this.symptom = symptom;
        this.duration = duration;
        this.details = details;
        this.editable = editable;
    }

    public String getSymptom() {
        return symptom;
    }

    public String getDuration() {
        return duration;
    }

    public String getDetails() {
        return details;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
