package com.quaroza.android.auth;

/**
 * Holds a single string value.
 */

class ValueHolder {
    private String value;

    public ValueHolder(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
