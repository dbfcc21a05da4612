package com.quaroza.android.chat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.homeFeedsAndCases.HomeActivity;
import com.quaroza.android.host.AppTest;
import com.quaroza.android.host.Host;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the chat and connections tests: friendships in the backend's store, and the home
 * screen's bottom tabs as a logged-in user opens them.
 */
public abstract class ChatAppTest extends AppTest {

    /** The permissions the app asks for through Dexter, granted as a user would. */
    @Before
    public void grantPermissions() {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A group of the backend's store, as addgroup keeps one; returns its room. */
    protected String group(String name, JsonObject admin, JsonObject... members) {
        JsonObject group = new JsonObject();
        group.addProperty("name", name);
        group.addProperty("pic", "");
        group.addProperty("room", "group" + (backend.store.all("groups").size() + 1));
        group.addProperty("admin", str(admin, "uid"));
        JsonArray ids = new JsonArray();
        for (JsonObject member : members) {
            ids.add(str(member, "id"));
        }
        group.add("members", ids);
        return str(backend.store.insert("groups", group), "room");
    }

    /** The user's home screen with a bottom tab chosen; returns the tab's fragment. */
    protected Fragment tab(JsonObject user, int item) {
        loginAs(user);
        HomeActivity home = Host.launch(new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class));
        ((BottomNavigationView) home.findViewById(R.id.button_navigation_home)).setSelectedItemId(item);
        Host.pump(300);
        return home.getSupportFragmentManager().findFragmentByTag(item == R.id.button_navigation_sync ? "5" : "4");
    }

    /** The page of a tab's pager holding a fragment of the given type. */
    protected static <T extends Fragment> T page(Fragment tab, Class<T> type) {
        Host.waitFor(type.getSimpleName(), () -> tab.getChildFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(tab.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** The list once it shows the given number of rows, laid out. */
    protected static RecyclerView list(View root, int id, int count) {
        Host.waitFor("a list of " + count, () -> {
            RecyclerView list = root.findViewById(id);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * The next activity of the given type that the app started, created; others started before it
     * (Dexter's permission screen of the home screen) are passed over.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Host.waitFor(type.getSimpleName(), () -> {
            Intent intent;
            while ((intent = shadowOf(from).peekNextStartedActivity()) != null
                    && (intent.getComponent() == null || !intent.getComponent().getClassName().equals(type.getName()))) {
                shadowOf(from).getNextStartedActivity();
            }
            return intent != null;
        });
        return type.cast(Host.follow(from));
    }

    /** Hands the app the result a screen it started for a result gave back. */
    protected static void answer(Activity from, Intent started, int resultCode, Intent data) {
        shadowOf(from).receiveResult(started, resultCode, data);
        Host.pump(100);
    }

    /** Picks an item of the list dialog shown last (the app's AlertDialog.Builder.setItems). */
    protected static void pickItem(int position) {
        Host.waitFor("a list dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, position, position);
        Host.pump(100);
    }

    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
