package com.quaroza.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.roomDb.DatabaseClient;
import com.quaroza.android.roomDb.DatabaseClientNew;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;

import stub.backend.Backend;

/**
 * Base of the job tests: each test gets a fresh backend stand-in, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // Robolectric keeps one class loader for many tests, so the app's singletons would carry
        // the previous test's application and data into this one.
        resetStatic(MySharedPreference.class, "sInstance");
        // Dexter keeps one pending permission request process-wide.
        resetStatic(com.karumi.dexter.Dexter.class, "instance");
        resetStatic(com.google.firebase.firestore.FirebaseFirestore.class, "instance");
        resetStatic(DatabaseClient.class, "instance");
        resetStatic(DatabaseClientNew.class, "instance");
        resetStatic(LocalBroadcastManager.class, "mInstance");
        // Android creates the manifest's providers as the app starts; Picasso's keeps the context.
        resetStatic(com.squareup.picasso.Picasso.class, "singleton");
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // FileProvider keeps each authority's roots, which lie under the previous test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The user has granted the permissions the app asks for.
        Application app = ApplicationProvider.getApplicationContext();
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        backend = Backend.start().pointApp();
    }

    protected static void resetStatic(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void stopBackend() {
        if (AppController.getInstance() != null) {
            AppController.getInstance().getRequestQueue().stop();
        }
        backend.close();
    }

    /** A registered user in the backend's store (as registeruser keeps one). */
    protected JsonObject user(String role, String firstName, String lastName) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("alternateUid", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("firstName", firstName);
        u.addProperty("lastName", lastName);
        u.addProperty("email", (firstName + "." + lastName + "@example.com").toLowerCase());
        u.addProperty("mobile", "9" + (100000000 + backend.store.all("users").size()));
        u.addProperty("password", "secret123");
        u.addProperty("role", role);
        u.addProperty("pic", "");
        u.addProperty("student_type", "Student".equals(role) ? "UG" : "");
        u.addProperty("verification_status", "verified");
        return backend.store.insert("users", u);
    }

    /** Keeps the user logged in, as LoginActivity does after a successful login. */
    protected void loginAs(JsonObject u) {
        MySharedPreference prefs = MySharedPreference.getInstance(ApplicationProvider.getApplicationContext());
        prefs.setUser(str(u, "uid"), str(u, "email"), str(u, "role"),
                str(u, "firstName") + " " + str(u, "lastName"), str(u, "pic"), str(u, "mobile"));
        prefs.setAlternateUid(str(u, "alternateUid"));
        prefs.setStudentType(str(u, "student_type"));
        prefs.setKeyVerificationStatus(str(u, "verification_status"));
        prefs.setIsLoggedIn(true);
    }

    /** Two users made friends, as accepting a request keeps them; chatting: both have the chat open. */
    protected String befriend(JsonObject a, JsonObject b, boolean chatting) {
        JsonObject link = new JsonObject();
        link.addProperty("from", str(a, "uid"));
        link.addProperty("to", str(b, "uid"));
        link.addProperty("status", "friends");
        link.addProperty("room", "room" + str(a, "id") + "x" + str(b, "id"));
        JsonArray chat = new JsonArray();
        if (chatting) {
            chat.add(str(a, "uid"));
            chat.add(str(b, "uid"));
        }
        link.add("chat", chat);
        return str(backend.store.insert("links", link), "room");
    }

    /** A post as postfeed keeps it. */
    protected JsonObject post(JsonObject by, String type, String content) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", str(by, "uid"));
        row.addProperty("type", type);
        row.addProperty("unitId", "");
        row.addProperty("pageId", "");
        row.addProperty("is_public", "1");
        row.addProperty("content", content);
        row.addProperty("created", System.currentTimeMillis());
        row.add("images", new JsonArray());
        row.add("image_names", new JsonArray());
        return backend.store.insert("feeds", row);
    }

    /** A case as the cases actions keep it. */
    protected JsonObject aCase(JsonObject by, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", str(by, "uid"));
        row.addProperty("caseTitle", title);
        row.addProperty("caseSpeciality", "Endodontics");
        row.addProperty("query", "What would you do?");
        row.addProperty("created", System.currentTimeMillis());
        row.add("images", new JsonArray());
        return backend.store.insert("cases", row);
    }

    protected static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
