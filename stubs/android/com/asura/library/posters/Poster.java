// Stand-in for the unserved poster slider library (written from the app's calls).
package com.asura.library.posters;

import android.widget.ImageView;

/**
 * One poster of a PosterSlider, able to show itself in an ImageView.
 */
public abstract class Poster {
    public abstract void loadInto(ImageView imageView);
}
