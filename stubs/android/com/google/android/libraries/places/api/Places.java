// Stand-in for the unserved Google Places SDK: Google's Places service is not rebuilt here.
// Places only keeps the API key it is initialized with; the autocomplete screen refuses to run
// until that has happened.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
