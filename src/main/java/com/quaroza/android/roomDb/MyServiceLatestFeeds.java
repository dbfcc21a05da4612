/*
 * Runs the same paging chain as MyServiceFeeds against the same endpoint, but stores into the
 * database from DatabaseClientNew and tracks its own page count. That count is read through
 * getPageLatestCount and written through setPageNewCount. onStartCommand picks the starting page
 * and startPageThread sends the request. parseResponse stamps the items with pageNumber,
 * deleteOldFeeds clears that page's rows, and saveFeeds inserts them and triggers the next page.
 * Its reset limit is 2 instead of 50. The verification status and total pages go into the same
 * preference setters the other service uses.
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

public class MyServiceLatestFeeds extends Service {

    /**
     * This flag is separate from the one in MyServiceFeeds, so stopping one chain does not stop
     * the other. Only onTaskRemoved here clears it.
     */
    public static boolean isRecursionEnable = true;
    /**
     * Shared by the request, the pager id stamp and the delete key. saveFeeds advances it only
     * after a page is fully stored.
     */
    private int pageNumber;
    private Context context;
    private MySharedPreference preferences;
    private MyHelper helper = new MyHelper();


    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Log.i("MyServiceLatestFeeds", "Service Created");
        preferences = MySharedPreference.getInstance(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.i("MyServiceLatestFeeds", "Service destroyed");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("MyServiceLatestFeeds", "Service started");
        if (helper.hasInternet(this))
        {
            // A count of 0, which is also what a logout resets it to, starts from page 1.
            // Otherwise the stored page is resumed.
            if (preferences.getPageLatestCount() == 0) {
                pageNumber = 1;
                preferences.setPageNewCount(pageNumber);
            } else
                pageNumber = preferences.getPageLatestCount();
            startPageThread(pageNumber);
        }
        // The service is recreated after being killed. Because the intent is ignored, a null
        // redelivery is harmless.
        return START_STICKY;
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.i("MyServiceLatestFeeds", "Service destroyed");
        // Only later requests are prevented. A request or database task already in flight still
        // runs to completion.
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
        // When getPageLatestCount returns more than 2 (for example 3), the stored count is reset
        // and page 1 is requested in place of the passed page. While that count is what was last
        // saved, no page past 2 is fetched.
        if (preferences.getPageLatestCount() > 2) {
            pageNumber = 1;
            preferences.setPageNewCount(pageNumber);
            page = 1;
        }
        // The gate is checked after the wrap, so a stopped chain may still have reset the stored
        // count to 1.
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
     * Any missing key throws JSONException. The exception is only printed and nothing further is
     * requested, so the chain ends.
     */
    private void parseResponse(String response)
    {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String isError = jsonObject.getString("error");
            String verificationStatus = jsonObject.getString("verification_status");
            // The verification status is saved before the error flag is checked, so even an error
            // response updates it.
            preferences.setKeyVerificationStatus(verificationStatus);
            // total_pages is stored only while the saved total is not positive. If MyServiceFeeds
            // has already stored it, this service leaves it unchanged.
            if (preferences.getTotalPage() <= 0) {
                int totalPage = jsonObject.getInt("total_pages");
                preferences.setTotalPage(totalPage);
            }

            if (isError.equals("false"))
            {
                JSONArray arrayFeeds = jsonObject.getJSONArray("feeds");
                // An empty page, or an error value other than "false", ends the run without
                // touching the database.
                if (arrayFeeds.length() != 0) {
                    Gson gson = new Gson();
                    ArrayList<FeedsItem> feedsItemList = gson.fromJson(arrayFeeds.toString(), new TypeToken<List<FeedsItem>>() {}.getType());

                    if (feedsItemList != null) {
                        if (feedsItemList.size() > 0)
                        {
                            for (FeedsItem feedsItem : feedsItemList)
                                feedsItem.setPagerId(pageNumber);

                            deleteOldFeeds(feedsItemList);
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Because of the order here, an item is never inserted for a page whose old rows are still
     * present. The delete completes first, and saveFeeds is started only from onPostExecute.
     */
    private void deleteOldFeeds(final ArrayList<FeedsItem> feedsItemList) {
        class DeleteTask extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                // Rows are removed by the current pageNumber, which matches the pager id just
                // stamped on the new items.
                DatabaseClientNew.getInstance(context)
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
                DatabaseClientNew.getInstance(context)
                        .getAppDatabase()
                        .feedDao()
                        .insert(feedsItemList);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                Log.i("MyServiceLatestFeeds", "Data Inserted" + pageNumber);

                // Logging out resets the stored count to 0 and ends the chain, so the next start
                // loads page 1.
                if (!preferences.isLoggedIn()) {
                    preferences.setPageNewCount(0);
                    return;
                }

                // The advanced page is saved before it is requested. A restart after a kill then
                // resumes at the next page, or the wrap check sends it back to 1.
                pageNumber++;
                preferences.setPageNewCount(pageNumber);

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
