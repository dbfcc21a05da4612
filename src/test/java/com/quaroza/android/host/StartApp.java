package com.quaroza.android.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import stub.backend.Backend;

/**
 * Starts the app as its users do, under Robolectric with the stand-ins: the backend stand-in on
 * 127.0.0.1 (AppController's setting points at it), then the manifest's launcher activity, then
 * each activity the app starts in turn. Prints the screens reached and saves the last one to
 * target/start.png. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        try (Backend backend = Backend.start().pointApp()) {
            PackageManager pm = ApplicationProvider.getApplicationContext().getPackageManager();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
            List<ResolveInfo> launchers = pm.queryIntentActivities(main, 0);
            main.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
            Activity screen = Host.launch(main);
            System.out.println("screen: " + screen.getClass().getName());
            for (int i = 0; i < 10; i++) {
                Host.pump(1500);
                Activity next = Host.follow(screen);
                if (next == null) {
                    break;
                }
                screen = next;
                System.out.println("screen: " + screen.getClass().getName());
            }
            Host.pump(500);
            File png = Host.savePng(screen, new File("target/start.png"));
            System.out.println("last screen drawn to " + png.getPath());
        }
    }
}
