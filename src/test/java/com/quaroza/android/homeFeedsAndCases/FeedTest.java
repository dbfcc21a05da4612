package com.quaroza.android.homeFeedsAndCases;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.host.AppTest;
import com.quaroza.android.host.Host;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * Base of the home feed's job tests: posts put straight into the backend stand-in's store, and
 * the home screen reached as a logged-in user reaches it.
 */
public abstract class FeedTest extends AppTest {

    /** A row of another table that points at a post: a like, a bookmark, a comment. */
    protected JsonObject mark(String table, JsonObject by, String itemType, JsonObject item, String text) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", str(by, "uid"));
        row.addProperty("itemType", itemType);
        row.addProperty("itemId", str(item, "id"));
        row.addProperty("text", text);
        return backend.store.insert(table, row);
    }

    /** Runs Room work off the main thread, as Room demands, and returns its result. */
    protected static <T> T offMain(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** A PNG of one colour, kept by the backend as an uploaded file; returns its URL. */
    protected String image(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return backend.store.saveFile(name, bytes.toByteArray());
    }

    /** HomeActivity, as the start reaches it for a logged-in user, with its feed loaded. */
    protected HomeActivity home() {
        HomeActivity home = Host.launch(new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class));
        Host.waitFor("the home feed", () -> fragmentView(home).findViewById(R.id.no_internet_image_fragment_home).getVisibility() == View.GONE);
        Host.pump(200);
        return home;
    }

    protected static View fragmentView(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("1").getView();
    }

    /** The home tab's feed (the cases tab has a list of the same id). */
    protected static RecyclerView feedList(HomeActivity home) {
        return fragmentView(home).findViewById(R.id.rv_fragment_home_feed);
    }

    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Pulls the home feed down to refresh it, as the swipe does. */
    protected static void refresh(View swipeLayout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeLayout)).onRefresh();
    }

    /** Taps an item of the latest list dialog (a post's menu, a picker). */
    protected static void choose(int item) {
        Host.pump(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView() : ((android.app.AlertDialog) dialog).getListView();
        items.performItemClick(null, item, item);
        Host.pump(100);
    }

    /** Taps the latest dialog's positive button. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    protected static String text(View row, int id) {
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }
}
