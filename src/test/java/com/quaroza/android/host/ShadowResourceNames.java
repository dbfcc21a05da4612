package com.quaroza.android.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Android's Resources.getIdentifier also takes a name written as a reference, "@drawable/x", as
 * PostFeedImageAdapter passes it; Robolectric's port of the lookup keeps the "@" and finds
 * nothing. The host strips it, then does the real lookup. Registered in robolectric.properties.
 */
@Implements(Resources.class)
public class ShadowResourceNames extends ShadowResources {
    @RealObject
    private Resources realResources;

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        String plain = name != null && name.startsWith("@") ? name.substring(1) : name;
        return reflector(ResourcesReflector.class, realResources).getIdentifier(plain, defType, defPackage);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        int getIdentifier(String name, String defType, String defPackage);
    }
}
