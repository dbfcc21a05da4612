/*
 * An award or honour on a profile, kept as a ProfileTextEntry.
 */
package com.quaroza.android.NewProfile;

public class AwardEntry extends ProfileTextEntry {

    public AwardEntry(String title, String description, String awardId, int editFlag) {
        super(title, description, awardId, editFlag);
    }
}
