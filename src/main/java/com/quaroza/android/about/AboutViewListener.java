/*
 * Callbacks that the About fragments use to swap pages and set the toolbar title.
 */
package com.quaroza.android.about;

import androidx.fragment.app.Fragment;

public interface AboutViewListener
{
    void replaceFragment(Fragment fragment);
    void setToolbarName(String toolbarName);
}
