/*
 * Holds one share-target name, which the adapter shows as a row label; the activity identifies
 * targets by their row position.
 */
package com.quaroza.android.helpers;

import java.io.Serializable;

public class ReceiveExternalDataItem implements Serializable {

    private String name;

    public ReceiveExternalDataItem(String name) {
        this.name = name;
    }

    public String getStrFeatureToReceive() {
        return name;
    }

    public void setStrFeatureToReceive(String name) {
        this.name = name;
    }
}
