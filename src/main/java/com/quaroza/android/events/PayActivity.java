/*
 * Runs one paid event registration: event details arrive as intent extras, a payment request is
 * created on the server as soon as the screen opens, and the returned order id and payment page
 * address are stored in fields, in the user preference store and in the KeepOrderId preferences. A
 * later status query, sent with the event id and that order id, decides whether the pay form or
 * the completion panel is visible. The query runs after a successful create, on each resume once
 * an order id is known, and on an OK result from WebViewActivity. The nested WebViewFragment loads
 * the payment page address from the same KeepOrderId preferences, so it depends on payApiCall
 * having stored it first.
 */
package com.quaroza.android.events;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.instamojo.android.Instamojo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends AppCompatActivity implements Instamojo.InstamojoPaymentCallback {

    /**
     * Only instaOrderId starts as an empty string; the other five strings declared with it start
     * null. onResume and the create response call equals on instaOrderId, so it must stay
     * non-null, while instaLongUrl stays null until a create response succeeds.
     */
    private String eventName, eventDateText, eventImageUrl, eventPrice, instaLongUrl, instaOrderId = "";
    private TextView eventTitle, eventDate, priceText, paymentCompleteText;
    private ImageView eventHeaderImage;
    String eventId;
    private Button payButton;
    private ProgressDialog progressDialog;
    ConstraintLayout payLayout, payCompleteLayout;
    /**
     * The KeepOrderId preferences: eventId is read from them, and the payment flow writes orderId,
     * longUrl and the completion keys back into them.
     */
    SharedPreferences prefs;
    /**
     * User store that supplies the phone, name, email and Authorization uid sent with both
     * requests, and receives the order and event ids after a successful create.
     */
    private final MySharedPreference userPrefs = MySharedPreference.getInstance(PayActivity.this);
    /**
     * Request code for WebViewActivity; onActivityResult reacts only to a result carrying this
     * value.
     */
    private int requestCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        // eventId falls back to "" when none was stored, and that value is still sent as event_id
        // in the status query.
        prefs = getSharedPreferences("KeepOrderId", MODE_PRIVATE);
        eventId = prefs.getString("eventId", "");

        // Order matters: views must be bound before loadEventDetails writes into them, and
        // eventPrice must be loaded before payApiCall puts it in the request body.
        bindViews();
        loadEventDetails();
        payApiCall();
        Instamojo.getInstance().initialize(this, Instamojo.Environment.PRODUCTION);

    }

    private void showToast(String message) {
        // Posting through runOnUiThread lets this be called from any thread; on the UI thread the
        // toast is shown at once.
        runOnUiThread(() -> Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show());
    }

    /**
     * Copies the four event extras into fields and views; a missing extra comes back null from
     * getStringExtra and is shown or sent as such.
     */
    private void loadEventDetails() {
        final Intent data = getIntent();
        eventName = data.getStringExtra("event_name");
        eventTitle.setText(eventName);

        eventDateText = data.getStringExtra("event_date");
        eventDate.setText(eventDateText);

        eventImageUrl = data.getStringExtra("event_image");
        MyHelper.glideImage(this, eventImageUrl, eventHeaderImage, "");

        eventPrice = data.getStringExtra("event_price");
        // Example: an event_price extra of "499" gives the line "Price: Rs 499" and the button
        // "Pay Rs 499"; the string is shown without any formatting.
        priceText.setText("Price: Rs " + eventPrice);

        payButton.setText("Pay Rs " + eventPrice);

    }

    private void bindViews() {
        progressDialog = new ProgressDialog(PayActivity.this);
        eventHeaderImage = findViewById(R.id.img_view_event_header);
        eventTitle = findViewById(R.id.tv_view_event_title);
        eventDate = findViewById(R.id.tv_event_placeholder_date_time);
        priceText = findViewById(R.id.tv_total);
        payButton = findViewById(R.id.btn_view_event_going);
        payLayout = findViewById(R.id.con_lay_pay);
        payCompleteLayout = findViewById(R.id.con_lay_pay_complete);
        paymentCompleteText = findViewById(R.id.tv_pay_complete);
        ConstraintLayout payLayout = findViewById(R.id.con_lay_pay_activity);
    }

    /**
     * Finishes without touching the pending order; the stored order id and page address remain in
     * preferences.
     */
    public void cancel(View view) {
        finish();
    }

    /**
     * Only opens WebViewActivity for a result; the order was already created by payApiCall from
     * onCreate. The View argument is not used.
     */
    public void createOrderOnServer(View view) {
        Log.d("PayActivity", "createOrderOnServer: orderidzzz: " + instaOrderId);
        startActivityForResult(new Intent(this, WebViewActivity.class), requestCode);
    }

    /**
     * Null until a create response succeeds or setInstaLongUrl is called.
     */
    public String getInstaLongUrl() {
        return instaLongUrl;
    }

    public String getInstaOrderId() {
        return instaOrderId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for requestCode triggers a read here. onResume runs after this
        // callback and, with an order id known, reads the status again, so each read replaces the
        // previous read's dialog.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            Toast.makeText(this, "got hit hard", Toast.LENGTH_SHORT).show();
            readPaymentRequests();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onInitiatePaymentFailure(String s) {
        // The SDK's error text is shown; nothing is retried and the stored order is kept.
        showToast("Initiating payment failed. Error: " + s);
    }

    @Override
    public void onInstamojoPaymentComplete(String orderIdz, String transactionID, String paymentIdz, String state) {
        // Only logs the SDK's values; the completion panel is driven by readPaymentRequests, not
        // by these arguments.
        Log.d("PayActivity", "Payment complete. Order ID: " + orderIdz + ", Transaction ID: " + transactionID + ", Payment ID:" + paymentIdz + ", Status: " + state);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Build.VERSION.SDK holds the API level as a string, so it is parsed first; this branch
        // applies only below API level 5 and only to a first, non-repeated back press, and the
        // event is passed to super in every case.
        if ((Integer.parseInt(Build.VERSION.SDK) < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Log.d("CDA", "onKeyDown Called");
            onBackPressed();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPaymentCancelled() {

        // Cancelling only logs; the pay form stays as it is.
        Log.d("PayActivity", "Payment cancelled");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If onResume runs before the create response has stored an id, instaOrderId is "" and
        // nothing is read; after that, every return to this screen re-checks the payment status.
        if (!instaOrderId.equals("")) readPaymentRequests();
    }

    /**
     * Creates a payment request on the server and, on success, records its id and page address and
     * starts the first status read. A non-cancelable progress dialog stays up until the response
     * or error listener dismisses it.
     */
    public void payApiCall() {
        Log.d("PayActivity", "createEventParsing: hit 2");
        runOnUiThread(() -> Toast.makeText(PayActivity.this, "Starting the process", Toast.LENGTH_SHORT).show());


        Log.d("PayActivity", "createEventParsing: hit 1");
        JSONObject jsonBody = new JSONObject();
        try {
            // Dismissing any earlier dialog first keeps a single dialog on screen.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(PayActivity.this, "", "Make Payment", true, false);
            jsonBody.put("purpose", "Gatherly Event Payment");
            // A null eventPrice leaves the amount name out, because org.json's put removes a name
            // whose value is null.
            jsonBody.put("amount", eventPrice);
            jsonBody.put("phone", userPrefs.getMobileNo());
            jsonBody.put("buyer_name", userPrefs.getUserName());
            jsonBody.put("email", userPrefs.getEmail());
        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.d("PayActivity", "json object value is---" + jsonBody);

        String url = "https://www.events-portal.example/apis/index/instamojo_payment";
        // RequestQueue initialized
        RequestQueue mRequestQueue = AppController.getInstance().getRequestQueue();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonBody, response -> {

            Log.d("PayActivity", "payApiCall: response: " + response);
            try {
                JSONObject objz = new JSONObject(String.valueOf(response));
                // A missing instamojo_response, success or payment_request key throws
                // JSONException and ends in the catch block below.
                JSONObject instamojo_response = objz.getJSONObject("instamojo_response");
                Log.d("PayActivity", "payApiCall: hit 1");
                Log.d("PayActivity", "payApiCall: success: " + instamojo_response.getBoolean("success"));
                System.out.println("payApiCall: success: " + instamojo_response.getBoolean("success"));
                System.out.println("payApiCall: success: " + instamojo_response.get("success"));
                System.out.println("payApiCall: success: " + instamojo_response.getString("success"));
                // Only a true success value stores the order; false leaves every field and
                // preference unchanged.
                if (instamojo_response.getBoolean("success")) {
                    Log.d("PayActivity", "payApiCall: hit 2");
                    if (progressDialog != null) {progressDialog.dismiss();}
                    runOnUiThread(() -> Toast.makeText(PayActivity.this, "Start Paying!", Toast.LENGTH_SHORT).show());

                    JSONObject payment_request = instamojo_response.getJSONObject("payment_request");
                    EventModel objz2 = new EventModel(payment_request.getString("longurl"), payment_request.getString("id"), "", "");
                    // Example: a payment_request of {"longurl":"L","id":"A1"} sets instaLongUrl to
                    // L and instaOrderId to A1, and A1 is then sent as order_id by the status
                    // read.
                    instaLongUrl = payment_request.getString("longurl");
                    instaOrderId = payment_request.getString("id");
                    Log.d("PayActivity", "payApiCall: long url: " + instaLongUrl);
                    userPrefs.setOrderId(instaOrderId);
                    userPrefs.setEventId(eventId);
                    // commit writes each value synchronously before returning; WebViewFragment
                    // later loads longUrl from this file.
                    prefs.edit().putString("orderId", instaOrderId).commit();
                    prefs.edit().putString("longUrl", instaLongUrl).commit();

                    Log.d("PayActivity", "payApiCall: orderId: " + instaOrderId);
                    // A non-empty id starts a status read right away; until the server reports
                    // Completed, that read keeps the pay form visible.
                    if (!instaOrderId.equals("")) readPaymentRequests();
                    Log.d("PayActivity", "payApiCall: longUrl && orderid: " + instaLongUrl + " order id: " + instaOrderId);

                } else {
                    runOnUiThread(() -> Toast.makeText(PayActivity.this, "Making payment " + "Failed", Toast.LENGTH_SHORT).show());
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                }


            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("PayActivity", "Error" + e);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                showToast("Making payment Failed");
            }

        }, error -> {
            // Network failures and HTTP error codes both arrive here; the request has been tried
            // once.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showToast("Making payment Failed");
        }) {


            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", userPrefs.getUid());
                Log.d("PayActivity", "header value for event creation" + params.keySet());
                return params;
            }


        };
        // Zero retries mean the queue never resends this POST, so a slow response cannot lead it
        // to create a second payment request.
        request.setRetryPolicy(new DefaultRetryPolicy(
                0,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        mRequestQueue.add(request);
    }

    /**
     * Asks the server for the payment status of instaOrderId for eventId and switches between the
     * pay form and the completion panel. Each call dismisses the previous dialog and shows a new
     * non-cancelable one.
     */
    public void readPaymentRequests() {
        runOnUiThread(() -> Toast.makeText(PayActivity.this, "Starting the process", Toast.LENGTH_SHORT).show());
        JSONObject jsonBody = new JSONObject();
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(PayActivity.this, "", "Please Wait...", true, false);
            jsonBody.put("event_id", eventId);
            jsonBody.put("order_id", instaOrderId);
        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.d("PayActivity", "json object read value read read is---" + jsonBody);

        // RequestQueue initialized
        RequestQueue mRequestQueue = AppController.getInstance().getRequestQueue();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://www.events-portal.example/apis/index/user_event_pay_detail", jsonBody, response -> {

            System.out.println("read readzzz resp: " + response);
            try {
                JSONObject objz = new JSONObject(String.valueOf(response));

                // Only a pay_status of exactly "Completed" counts as paid; any other value,
                // including another letter case, shows the pay form. A missing pay_status throws
                // JSONException.
                if (objz.getString("pay_status").equals("Completed")) {
                    String order_id = objz.getString("order_id");
                    String pay_status = objz.getString("pay_status");

                    JSONObject user_pay_detail = objz.getJSONObject("user_pay_detail");
                    JSONObject payment_request = user_pay_detail.getJSONObject("payment_request");
                    JSONArray payments = payment_request.getJSONArray("payments");
                    // Only the first payment is read; an empty payments array throws
                    // JSONException, which the catch reports as a failed status read.
                    JSONObject object = payments.getJSONObject(0);
                    String payment_id = object.getString("payment_id");
                    String amount = object.getString("amount");
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        EventModel objz6 = new EventModel(instaLongUrl, instaOrderId, objz.getString("order_id"), objz.getString("pay_status"));
                        objz.getString("order_id");
                        objz.getString("pay_status");
                        payLayout.setVisibility(View.GONE);
                        payCompleteLayout.setVisibility(View.VISIBLE);
                        // Example: payment_id "P1" with amount "500.00" shows "Payment made
                        // Successfully!", then "Price Paid: Rs 500.00 Paid" and "Transaction ID:
                        // P1" on new lines.
                        paymentCompleteText.setText("Payment made Successfully! " + "\n Price Paid: Rs " + amount + " Paid" + "\n Transaction ID: " + payment_id);
                        // These four keys record the completed payment; eventIdz holds the event
                        // id the payment was confirmed for.
                        prefs.edit().putString("payComplete", "success").commit();
                        prefs.edit().putString("payPrice", amount).commit();
                        prefs.edit().putString("payId", payment_id).commit();
                        prefs.edit().putString("eventIdz", eventId).commit();

                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // Restoring the pay form here hides a completion panel shown by an earlier
                        // read if a later read reports another status.
                        payLayout.setVisibility(View.VISIBLE);
                        payCompleteLayout.setVisibility(View.GONE);
                    }


            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("PayActivity", "Error" + e);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                showToast("Could not read payment status");
            }

        }, error -> {
            // A failed read leaves both layouts as they were.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showToast("Could not read payment status");
        }) {


            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", userPrefs.getUid());
                Log.d("PayActivity", "header value for event creation" + params.keySet());
                return params;
            }


        };
        request.setRetryPolicy(new DefaultRetryPolicy(
                0,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        mRequestQueue.add(request);
    }

    /**
     * Setting a non-empty order id makes the next onResume run a status read for it.
     */
    public void setInstaLongUrl(String instaLongUrl) {
        this.instaLongUrl = instaLongUrl;
    }

    public void setInstaOrderId(String instaOrderId) {
        this.instaOrderId = instaOrderId;
    }

    /**
     * Shows the stored payment page in a WebView. It reads longUrl from the host's KeepOrderId
     * preferences, so it needs payApiCall to have committed that value; otherwise the default ""
     * is passed to loadUrl.
     */
    public static class WebViewFragment extends Fragment {
        WebView webView;
        Context hostContext;

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
            // Kept because onCreateView reads preferences through the attached context.
            hostContext = context;
        }

        @Override
        public void onAttachFragment(@NonNull Fragment childFragment) {
            super.onAttachFragment(childFragment);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setHasOptionsMenu(true);
        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View instaView = inflater.inflate(R.layout.fragment_web_view, container, false);
            SharedPreferences instaPrefs = hostContext.getSharedPreferences("KeepOrderId", MODE_PRIVATE);
            String instaUrl = instaPrefs.getString("longUrl", "");
            webView = instaView.findViewById(R.id.web_view);
            webView.loadUrl(instaUrl);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webView.setWebViewClient(new DefaultWebViewClient());
            return instaView;
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
        }

        @Override
        public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
            super.onViewStateRestored(savedInstanceState);
        }

        private class DefaultWebViewClient extends WebViewClient {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load each link itself, so navigation within the
                // payment page stays inside this fragment.
                return false;
            }
        }


    }
}
