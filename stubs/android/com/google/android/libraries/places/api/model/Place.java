// Stand-in for the unserved Google Places SDK: a place picked in the stand-in autocomplete
// screen. It is made from the text the user typed, so it carries a name and an address but no
// place id and no coordinates.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    /** The place data a caller can ask the autocomplete screen to fill. */
    public enum Field {
        ID, NAME, LAT_LNG, ADDRESS
    }

    private final String name;
    private final String address;

    public Place(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getId() {
        return null;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return null;
    }
}
