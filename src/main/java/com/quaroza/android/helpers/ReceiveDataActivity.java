/*
 * Takes content that another app shares into this one and routes it to the post screen. onCreate
 * checks the stored login state, starts fetchUnits on a background thread and lists the share
 * targets. Tapping a target calls handleIntent, which reads the launching intent's action and MIME
 * type and passes the content to a text, single-image or multi-image handler. A Feeds target goes
 * straight to PostFeedActivity with the content as extras. Any other handled target first opens
 * showUnitPicker, which lists whatever unitIds and unitNames parseUnits has filled from the server
 * response by the time of the tap.
 */
package com.quaroza.android.helpers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.auth.LoginActivity;
import com.quaroza.android.homeFeedsAndCases.PostFeedActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveDataActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private ReceiveExternalAppDataAdapter adapter;
    private ArrayList<ReceiveExternalDataItem> items;
    private MySharedPreference preference;
    /**
     * Shared by fetchUnits and parseUnits: it is shown before the request is queued and is
     * dismissed by the error callback or by the parse paths, always on the UI thread.
     */
    private ProgressDialog progressDialog;
    /**
     * Parallel lists: the unit at index i has id unitIds.get(i) and name unitNames.get(i).
     * parseUnits appends to both in the same loop step, and showUnitPicker depends on that
     * alignment to map a tapped name back to its id.
     */
    private ArrayList<String> unitNames = new ArrayList<>();
    private ArrayList<String> unitIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //SETTING THE STATUS BAR COLOR
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));

        setContentView(R.layout.activity_receive_data);
        toolbar = findViewById(R.id.toolbar_home_events);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
        // Must exist before fetchUnits starts, because fetchUnits posts show() on it right away.
        progressDialog = new ProgressDialog(this);


        preference = MySharedPreference.getInstance(this);
        if (preference.isLoggedIn()) {
            // fetchUnits runs off the UI thread and only queues the network request, so onCreate
            // goes on building the list without waiting for the units.
            AsyncTask.execute(this::fetchUnits);
            recyclerView = findViewById(R.id.recycler_receive);
            items = new ArrayList<>();
            ReceiveExternalDataItem feedsItem = new ReceiveExternalDataItem("Feeds");

            items.add(feedsItem);
            // matches takes a regex, but this pattern has no special characters, so it is an exact
            // whole-string comparison. Users with that role get only the Feeds row, so position 1
            // never occurs for them.
            if (!preference.getRole().matches("Dental Practitioner")) {
                ReceiveExternalDataItem discussionsItem = new ReceiveExternalDataItem("Discussions");
                items.add(discussionsItem);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            adapter = new ReceiveExternalAppDataAdapter(items, this);

            recyclerView.setAdapter(adapter);

            // Positions follow the order items were added: 0 is always Feeds, and 1 is Discussions
            // when that row exists.
            adapter.setOnReceiveClicked((view, position) -> {
                switch (position) {
                    case 0:
                        handleIntent("Feeds");
                        break;
                    case 1:
                        handleIntent("Discussions");
                        break;
                }
            });

        } else {
            // Without a login nothing is fetched or listed: the user is sent to LoginActivity, and
            // finish() removes this screen from the back stack.
            Toast.makeText(getApplicationContext(), "Please Sign In and try again..", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

    }

    private void handleIntent(String receiverType) {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSendText(intent, receiverType); // Handle text being sent
            }
            if (type.startsWith("image/")) {
                handleSendImage(intent, receiverType); // Handle single image being sent
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                handleSendMultipleImages(intent, receiverType); // Handle multiple images being sent
            }
        }

    }


    /**
     * The Uri reaches the post screen as its string form, so the receiver has to parse it back.
     * Feeds opens PostFeedActivity and finishes this screen. Discussions opens the unit picker
     * with this Uri and a null list. If EXTRA_STREAM is absent, nothing happens.
     */
    void handleSendImage(Intent intent, String receiverType) {
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        Log.d("ReceiveDataActivity", "handleSendImage: uri: " + imageUri);

        if (imageUri != null) {
            if ("Feeds".equals(receiverType)) {

                Intent postIntent = new Intent(ReceiveDataActivity.this, PostFeedActivity.class);
                postIntent.putExtra("ExternalSharedImage", String.valueOf(imageUri));
                postIntent.putExtra("type", "External");
                postIntent.putExtra("subType", "ExtImg");
                postIntent.putExtra("feedType", receiverType);
                startActivity(postIntent);
                finish();
            }
            if ("Discussions".equals(receiverType)) {
                showUnitPicker("singleImage", receiverType, "", imageUri, null);
            }

            if ("Page".equals(receiverType)) {

            }

        }
    }

    /**
     * Unlike the single-image case, the Uris stay Parcelable and are passed as a list, tagged with
     * subType ExtMultiImg.
     */
    void handleSendMultipleImages(Intent intent, String receiverType) {
        ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (imageUris != null) {

            if ("Feeds".equals(receiverType)) {

                Intent postIntent = new Intent(ReceiveDataActivity.this, PostFeedActivity.class);
                postIntent.putParcelableArrayListExtra("ExternalSharedMultipleImages", imageUris);
                postIntent.putExtra("type", "External");
                postIntent.putExtra("subType", "ExtMultiImg");
                postIntent.putExtra("feedType", receiverType);
                startActivity(postIntent);
                finish();

            }
            if ("Discussions".equals(receiverType)) {
                showUnitPicker("multipleImages", receiverType, "", null, imageUris);
            }

            if ("Page".equals(receiverType)) {
            }
        }
    }

    /**
     * Feeds sends the text straight to the post screen. Announcements and Discussions both go
     * through the unit picker with share type "text", carrying the shared text along.
     */
    void handleSendText(Intent intent, String receiverType) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {

            if ("Feeds".equals(receiverType)) {

                Intent postIntent = new Intent(ReceiveDataActivity.this, PostFeedActivity.class);
                postIntent.putExtra("ExternalSharedText", sharedText);
                postIntent.putExtra("type", "External");
                postIntent.putExtra("subType", "ExtTxt");
                postIntent.putExtra("feedType", receiverType);
                startActivity(postIntent);
                finish();

            }
            if ("Announcements".equals(receiverType)) {
                showUnitPicker("text", receiverType, sharedText, null, null);

            }
            if ("Discussions".equals(receiverType)) {
                showUnitPicker("text", receiverType, sharedText, null, null);
            }

            if ("Page".equals(receiverType)) {

            }
        }
    }

    /**
     * Dialog calls are posted to the UI thread because this method runs on a background thread.
     * The dialog is made non-cancelable, so the screen stays blocked until the units arrive or the
     * request fails.
     */
    private void fetchUnits() {
        runOnUiThread(() -> {
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please Wait...");
        });

        // The Authorization header carries the stored uid. A failed request dismisses the
        // progress dialog.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.app.example/apis/index/units", response -> {
            if (response != null) {
                Log.d("ReceiveDataActivity", "my unit response: " + response);
                parseUnits(response);
            }
        }, error -> {
            runOnUiThread(() -> progressDialog.dismiss());
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", preference.getUid());
                return params;
            }
        };

        // Each attempt gets a 15-second timeout, with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
    }

    /**
     * Expects an object whose "error" value reads as the string "false" on success, plus a "units"
     * array of objects that each have "unitId" and "unitName". For example,
     * {"error":"false","units":[{"unitId":"7","unitName":"Ortho"}]} appends "7" to unitIds and
     * "Ortho" to unitNames. Any other "error" value only dismisses the dialog.
     */
    private void parseUnits(String response) {
        try {
            JSONObject anUnit;
            JSONObject jsonObject = new JSONObject(response);
            String booleanResult = jsonObject.getString("error");
            // getString turns a JSON boolean false into "false" as well, so either form of the
            // flag passes this exact match.
            if (booleanResult.matches("false")) {
                JSONArray unitArray = jsonObject.getJSONArray("units");
                // Dismiss is posted once for each unit and once more after the array is read,
                // which repeats harmlessly after the first.
                if (unitArray.length() != 0) {
                    for (int i = 0; i < unitArray.length(); i++) {
                        anUnit = unitArray.getJSONObject(i);
                        String unitId = anUnit.getString("unitId");
                        String unitName = anUnit.getString("unitName");
                        Log.d("ReceiveDataActivity", "getData: id: " + unitId);
                        Log.d("ReceiveDataActivity", "getData: name: " + unitName);

                        unitIds.add(unitId);
                        unitNames.add(unitName);
                        runOnUiThread(() -> progressDialog.dismiss());
                    }
                }
                runOnUiThread(() -> progressDialog.dismiss());
            } else {
                runOnUiThread(() -> progressDialog.dismiss());
            }
        } catch (JSONException e) {
            // A missing key or malformed JSON lands here. Units appended before the failing entry
            // stay in the lists, so the picker can still show a partial set.
            MyHelper.toast(ReceiveDataActivity.this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            Log.d("ReceiveDataActivity", "get unit list error--" + e);
            runOnUiThread(() -> progressDialog.dismiss());
            e.printStackTrace();
        }
    }

    /**
     * ShareType chooses which extras go with the chosen unit: "text" attaches Text, "singleImage"
     * attaches imgUri as a string, and "multipleImages" attaches imgUriList. The lists are copied
     * into arrays so that the dialog's item index also indexes the id array. If no units were
     * loaded, the dialog shows only its title.
     */
    private void showUnitPicker(String ShareType, String receiverType, String Text, Uri imgUri, ArrayList<Uri> imgUriList) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setTitle("My Units");

        String[] unitNameArray = new String[unitNames.size()];
        String[] unitIdArray = new String[unitIds.size()];

        //CREATE INDEXED ARRAYS SO THE LIST ITEM AND ITS ID SHARE THE SAME INDEX
        for(int i=0; i<unitIds.size(); i++){
            unitIdArray[i]=unitIds.get(i);
        }
        for(int i=0;i<unitNames.size();i++){
            unitNameArray[i]=unitNames.get(i);
        }

        // The loop matches i to the tapped index which, so the id sent is unitIdArray[which]. For
        // example, tapping the third name sends unitIds.get(2).
        builderSingle.setItems(unitNameArray, (dialog, which) -> {
            //Start click listener for the clicks on items
            for (int i = 0; i < unitNameArray.length; i++) {
                if (which == i) {   //If the clicked index is equal to loop's index value
                    Intent intent = new Intent(ReceiveDataActivity.this, PostFeedActivity.class);   //Open a new activity
                    // The share branch that matches ShareType overwrites this with "External". For
                    // a ShareType outside the three handled values, "Announcements" stays.
                    intent.putExtra("type", "Announcements");
                    intent.putExtra("isUnits", "1");
                    intent.putExtra("unitId", unitIdArray[i]);
                    intent.putExtra("feedType", receiverType);
                    if (ShareType.equals("text")) {
                        intent.putExtra("ExternalSharedText", Text);
                        intent.putExtra("type", "External");
                        intent.putExtra("subType", "ExtTxt");
                    }

                    if (ShareType.equals("singleImage")) {
                        intent.putExtra("ExternalSharedImage", String.valueOf(imgUri));
                        intent.putExtra("type", "External");
                        intent.putExtra("subType", "ExtImg");
                    }

                    if (ShareType.equals("multipleImages")) {
                        intent.putParcelableArrayListExtra("ExternalSharedMultipleImages", imgUriList);
                        intent.putExtra("type", "External");
                        intent.putExtra("subType", "ExtMultiImg");
                    }

                    // Finishing here means pressing back from the post screen skips both this
                    // chooser and the picker.
                    startActivity(intent);
                    finish();
                }
            }
        });

        builderSingle.create().show();
    }
}
