/*
 * Runs as a sticky background service that walks through the feeds endpoint page by page and
 * copies each page into the local feed table. onStartCommand resumes from the page count saved in
 * preferences, and startPageThread requests that page. parseResponse tags the returned items with
 * pageNumber, deleteOldFeeds removes the rows already stored for that page, and saveFeeds inserts
 * the new ones and then asks for the next page. The chain stops on a failed or empty page, on
 * logout, or once isRecursionEnable is cleared.
 */
package com.quaroza.android.roomDb;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyServiceFeeds extends Service {

    /**
     * Static gate checked before every page request. onTaskRemoved clears it and nothing in this
     * class sets it back to true, so once it is cleared the chain stops for the rest of the
     * process.
     */
    public static boolean isRecursionEnable = true;
    /**
     * Page now being loaded. It also becomes the pagerId of the stored items and the key of the
     * delete, so it must stay the same from the request through the save.
     */
    private int pageNumber;
    private Context context;
    private MySharedPreference preferences;
    private MyHelper helper = new MyHelper();


    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Log.i("MyServiceFeeds", "Service Created");
        preferences = MySharedPreference.getInstance(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.i("MyServiceFeeds", "Service destroyed");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("MyServiceFeeds", "Service started");
        if (helper.hasInternet(this))
        {
            // A stored count of 0 means no run is in progress, which is also what saveFeeds writes
            // on logout, so loading starts at page 1. Any other value resumes where the last
            // insert left off.
            if (preferences.getPageCount() == 0) {
                pageNumber = 1;
                preferences.setPageCount(pageNumber);
            } else
                pageNumber = preferences.getPageCount();
            startPageThread(pageNumber);
        }
        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // never read, so a null one does no harm.
        return START_STICKY;
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.i("MyServiceFeeds", "Service destroyed");
        isRecursionEnable = false;
    }

    private void requestFeedsPage(int page)
    {
        if (!helper.hasInternet(this)) {
            return;
        }
        StringRequest feedsPageRequest = new StringRequest(Request.Method.POST,
                "https://www.campusapp.example/apis/index/feeds", response -> {
            if (response != null)
                parseResponse(response);
        }, error -> {

        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<>();
                params.put("Authorization", preferences.getUid());
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("type", "Feeds");
                params.put("unitId", "");
                params.put("role", preferences.getRole());
                params.put("current_page", String.valueOf(page));
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(feedsPageRequest, "jsonObjectRequest");
    }

    void startPageThread(int page) {
        // Wraps after page 50. When the stored count goes above 50 (51 once page 50 has been
        // saved), page 1 is requested instead, so the chain cycles through pages 1 to 50 for as
        // long as it runs.
        if (preferences.getPageCount() > 50) {
            pageNumber = 1;
            preferences.setPageCount(pageNumber);
            page = 1;
        }
        if (!isRecursionEnable) {
            return;
        }
        final int pageToLoad = page;
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestFeedsPage(pageToLoad);
            }
        }).start();
    }

    /**
     * A missing key (error, verification_status, or total_pages on a first response) throws
     * JSONException. The exception is only logged, and no next page is requested, so the chain
     * ends there.
     */
    private void parseResponse(String response)
    {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String isError = jsonObject.getString("error");
            String verificationStatus = jsonObject.getString("verification_status");
            preferences.setKeyVerificationStatus(verificationStatus);
            // total_pages is read only while the stored total is 0 or less, so the first response
            // sets it and later pages leave it alone.
            if (preferences.getTotalPage() <= 0) {
                int totalPage = jsonObject.getInt("total_pages");
                preferences.setTotalPage(totalPage);
            }

            if (isError.equals("false"))
            {
                JSONArray arrayFeeds = jsonObject.getJSONArray("feeds");
                // An empty feeds array is the normal end of a run: nothing is deleted or saved,
                // the stored count goes back to 0, and no further page is requested.
                if (arrayFeeds.length() != 0) {
                    Gson gson = new Gson();
                    ArrayList<FeedsItem> feedsItemList = gson.fromJson(arrayFeeds.toString(), new TypeToken<List<FeedsItem>>() {}.getType());

                    if (feedsItemList != null) {
                        if (feedsItemList.size() > 0)
                        {
                            for (FeedsItem feedsItem : feedsItemList)
                                feedsItem.setPagerId(pageNumber);

                            // Deleting before inserting keeps a single copy of each page.
                            // Reloading page 3, for example, removes the rows with pager id 3
                            // before the fresh list is written.
                            deleteOldFeeds(feedsItemList);
                        }
                    }
                } else {
                    preferences.setPageCount(0);
                }
            } else {
                // Past the last page the answer is an error with no feeds: the run ends the same way.
                preferences.setPageCount(0);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The delete runs in the background, and saveFeeds is called only from onPostExecute, so the
     * insert never starts before the old rows are gone.
     */
    private void deleteOldFeeds(final ArrayList<FeedsItem> feedsItemList) {
        class DeleteTask extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                DatabaseClient.getInstance(context)
                        .getAppDatabase()
                        .feedDao()
                        .deleteItem(pageNumber);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                saveFeeds(feedsItemList);
            }
        }

        DeleteTask st = new DeleteTask();
        st.execute();
    }

    private void saveFeeds(final ArrayList<FeedsItem> feedsItemList)
    {
        class SaveTask extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                DatabaseClient.getInstance(context)
                        .getAppDatabase()
                        .feedDao()
                        .insert(feedsItemList);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                Log.i("MyServiceFeeds", "Data Inserted" + pageNumber);
                // On logout the saved count goes back to 0, so the next start begins at page 1 and
                // no further page is requested now.
                if (!preferences.isLoggedIn()) {
                    preferences.setPageCount(0);
                    return;
                }

                // The count is saved before the next request, so a service recreated after being
                // killed resumes at the following page instead of repeating this one.
                pageNumber++;
                preferences.setPageCount(pageNumber);

                startPageThread(pageNumber);
            }
        }

        SaveTask st = new SaveTask();
        st.execute();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
