/*
 * A publication on a profile, kept as a ProfileTextEntry with its publication id.
 */
package com.quaroza.android.NewProfile;

public class ProfilePublication extends ProfileTextEntry {

    public ProfilePublication(String title, String description, String publicationId, int editFlag) {
        super(title, description, publicationId, editFlag);
    }
}
