// Stand-in for the unserved uCrop library: reads the error a crop result carries. The app never
// starts a uCrop screen, so only the error lookup is here.
package com.yalantis.ucrop;

import android.content.Intent;

public final class UCrop {

    private static final String EXTRA_ERROR = "ucrop_error";

    private UCrop() {
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
