/*
 * A membership on a profile, kept as a ProfileTextEntry with its membership id.
 */
package com.quaroza.android.NewProfile;

public class ProfileMembership extends ProfileTextEntry {

    public ProfileMembership(String title, String description, String membershipId, int editFlag) {
        super(title, description, membershipId, editFlag);
    }
}
