/*
 * A certification on a profile; getEditable returns the same value as getEditFlag.
 */
package com.quaroza.android.NewProfile;

public class CertificationItem extends ProfileTextEntry {

    public CertificationItem(String title, String description, String certificationId, int editable) {
        super(title, description, certificationId, editable);
    }

    public int getEditable() {
        return getEditFlag();
    }
}
