/*
 * Holds one string and exposes it through a read-only getter.
 */
package com.quaroza.android.NewProfile;

class TextHolder {

    private String text;

    public String getText() {
        return text;
    }
}
