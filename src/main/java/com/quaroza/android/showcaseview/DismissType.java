package com.quaroza.android.showcaseview;

/**
 * How a GuideView hint is closed.
 */
public enum DismissType {
    /**
     * A tap anywhere on the screen closes the hint.
     */
    anywhere
}
