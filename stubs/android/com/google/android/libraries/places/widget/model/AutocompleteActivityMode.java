// Stand-in for the unserved Google Places SDK: how the autocomplete screen is shown.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    /** Shown as a dialog over the calling screen. */
    OVERLAY
}
