/*
 * Shows an event's name, date, image and price taken from the launching intent, and onCreate at
 * once posts a payment request built from that price and the stored user profile to a backend with
 * Volley. onCreate then starts the payment SDK in test mode and builds the Retrofit OrderService.
 * createOrderOnServer fetches an order id and hands it to the SDK checkout, whose outcome returns
 * through the callback methods or through onActivityResult with request code 9. When a transaction
 * or payment id comes back, the status is queried, and a status of successful leads to a refund
 * request for the reported amount, with the shared loadingDialog shown during each call.
 */
package com.quaroza.android.instamojo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.events.EventModel;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.instamojo.android.Instamojo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Passed as its own payment callback in startPayment, so SDK outcomes land in the three overridden
 * callback methods below.
 */
public class InstamojoActivity extends AppCompatActivity implements Instamojo.InstamojoPaymentCallback {

    private static final String TAG = InstamojoActivity.class.getSimpleName();

    /**
     * Replaced in payApiCall by the dialog that ProgressDialog.show returns; the response branches
     * dismiss that replacement.
     */
    private ProgressDialog progressDialog;
    private ImageView eventHeaderImage;
    private TextView eventTitleView, eventDateView, eventPriceView;
    private Button payButton;
    /**
     * Set to TEST in onCreate; createOrderOnServer sends name() as is, while the status and refund
     * calls lowercase it, e.g. TEST becomes "test".
     */
    private Instamojo.Environment environment;
    /**
     * Null until the end of onCreate, so createOrderOnServer and the status and refund calls must
     * come after it.
     */
    private OrderService orderService;

    private String eventName, eventDate, eventImageUrl, eventPrice;

    /**
     * Built at construction with the activity as context, before onCreate runs; supplies uid,
     * name, email and mobile for both payment paths.
     */
    private final MySharedPreference preferences = MySharedPreference.getInstance(this);

    private String baseUrl = "https://test.instamojo.com/api/1.1/";

    /**
     * Non-cancelable dialog built in onCreate and shared by the status and refund calls, each of
     * which dismisses it in both callbacks.
     */
    private AlertDialog loadingDialog;

    /**
     * Must run after bindViews because it writes into the bound views; eventPrice stays a string
     * and becomes the amount in both request paths.
     */
    private void populateEventDetails() {
        Intent intent = getIntent();
        eventName = intent.getStringExtra("event_name");
        eventTitleView.setText(eventName);

        eventDate = intent.getStringExtra("event_date");
        eventDateView.setText(eventDate);

        eventImageUrl = intent.getStringExtra("event_image");
        MyHelper.glideImage(this, eventImageUrl, eventHeaderImage, "");

        eventPrice = intent.getStringExtra("event_price");
        // A missing price extra leaves eventPrice null, which string concatenation renders as
        // "Price: Rs null".
        eventPriceView.setText("Price: Rs " + eventPrice);
        payButton.setText("Pay Rs " + eventPrice);

    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_pay);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        // setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(10);
        }
        setSupportActionBar(toolbar);
        // The action bar is only available after setSupportActionBar, and the null check guards
        // the title and up-arrow setup.
        if(getSupportActionBar()!= null){
            getSupportActionBar().setTitle("Register");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }

    /**
     * Must follow setContentView, since findViewById finds nothing before the layout is inflated.
     */
    private void bindViews() {
        progressDialog = new ProgressDialog(this);

        eventHeaderImage = findViewById(R.id.img_view_event_header);
        eventTitleView = findViewById(R.id.tv_view_event_title);
        eventDateView = findViewById(R.id.tv_event_placeholder_date_time);
        eventPriceView = findViewById(R.id.tv_total);
        payButton = findViewById(R.id.btn_view_event_going);
    }

    /**
     * Builds a JSON body from the price and profile, POSTs it, and on a true success flag
     * dismisses the progress dialog and reads longurl and id from payment_request.
     */
    private void payApiCall(){
        Log.d(TAG, "createEventParsing: hit 2");

        runOnUiThread(() -> Toast.makeText(InstamojoActivity.this, "Starting the process", Toast.LENGTH_SHORT).show());

        Log.d(TAG, "createEventParsing: hit 1");

        JSONObject json_obj = new JSONObject();
        try{
            // Starting progress dialog
            progressDialog = ProgressDialog.show(this,"","Making payment...",true, true);

            json_obj.put("purpose", "Eventhub Event Payment");
            json_obj.put("amount", eventPrice);
            json_obj.put("phone", preferences.getMobileNo());
            json_obj.put("buyer_name", preferences.getUserName());
            json_obj.put("email", preferences.getEmail());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        Log.d(TAG, "json object value is---" + json_obj);

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        // The reply must wrap an instamojo_response object holding a boolean success and, on
        // success, a payment_request object.
        JsonObjectRequest eventCreationRequest = new JsonObjectRequest(Request.Method.POST, "https://www.eventhub.example/apis/index/instamojo_payment" , json_obj, response -> {
            try {
                String TransactionId;
                JSONObject instamojoResponse;
                instamojoResponse = new JSONObject(String.valueOf(response)).getJSONObject("instamojo_response");
                Log.d(TAG, "payApiCall: hit 1");
                Log.d(TAG, "payApiCall: success: " + instamojoResponse.getBoolean("success"));
                System.out.println("payApiCall: success: " + instamojoResponse.getBoolean("success"));
                System.out.println("payApiCall: success: " + instamojoResponse.get("success"));
                System.out.println("payApiCall: success: " + instamojoResponse.getString("success"));
                // org.json getBoolean also accepts the strings "true" and "false", so either form
                // of the flag works.
                if (instamojoResponse.getBoolean("success")){
                    Log.d(TAG, "payApiCall: hit 2");
                    progressDialog.dismiss();
                    runOnUiThread(() -> Toast.makeText(InstamojoActivity.this, "Making payment Successfully", Toast.LENGTH_SHORT).show());
                    JSONObject payment_request = null;
                    payment_request = instamojoResponse.getJSONObject("payment_request");
                    EventModel eventModel = new EventModel(payment_request.getString("longurl"), payment_request.getString("id"), "", "");
                    String url = payment_request.getString("longurl");
                     TransactionId = payment_request.getString("id");
                } else {
                    runOnUiThread(() -> Toast.makeText(InstamojoActivity.this, "Making payment Failed", Toast.LENGTH_SHORT).show());
                    progressDialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(TAG, "Error" + e);
            }
        }, error -> {
        }){

            //Passing some request headers

            @Override
            public Map<String, String> getHeaders() {
                // The Authorization header carries the stored uid as it is, with no scheme prefix.
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", preferences.getUid());
                Log.d(TAG, "header value for event creation" + headers.keySet());
                return headers;
            }
        };
        // Zero initial timeout and zero retries, so Volley never resends this payment POST.
        eventCreationRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(eventCreationRequest);
    }

    /**
     * Order matters: views are bound before populateEventDetails fills them, and eventPrice is set
     * before payApiCall reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instamojo);
        bindViews();
        setupToolbar();
        populateEventDetails();
        payApiCall();

        environment = Instamojo.Environment.TEST;
        // Must happen before startPayment; environment must also be set before createOrderOnServer
        // reads its name.
        Instamojo.getInstance().initialize(this, environment);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(R.layout.dialog_layout_loading);

        loadingDialog = alertDialogBuilder.create();

        // Uses the shared HTTP client and a Gson converter that maps OrderRequest, OrderResponse
        // and TransactionStatus.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(AppController.getInstance().getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        this.orderService = retrofit.create(OrderService.class);
    }

    // Instamojo methods
    public void createOrderOnServer(View v) {
        Log.d(TAG, "createOrderOnServer: got hit 1");

        OrderRequest orderRequest = new OrderRequest();
        orderRequest.setEnv(environment.name());
        orderRequest.setName(preferences.getUserName());
        orderRequest.setEmail(preferences.getEmail());
        orderRequest.setPhone(preferences.getMobileNo());
        orderRequest.setDescription("Eventhub Event Payment");
        orderRequest.setAmount(eventPrice);
        Call<OrderResponse> call = orderService.createOrder(orderRequest);
        Log.d(TAG, "createOrderOnServer: got hit 2");

        call.enqueue(new Callback<OrderResponse>() {
            @Override
            public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
                if (response.isSuccessful()) {
                    String orderID = response.body().getOrderId();
                    Log.d(TAG, "onResponse: response: "+orderID);
                    startPayment(orderID);
                } else {
                    try {
                        // The error body is parsed as JSON only to log it; a non-JSON body or a
                        // failed read is just printed.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Log.d(TAG, "Error in response" + jsonObject.toString());
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderResponse> call, final Throwable t) {
                Log.d(TAG, "Failure");
            }

        });
    }

    /**
     * For request code 9, both transaction and payment ids null means cancelled; otherwise the
     * status check runs with transaction and order ids, e.g. paymentID "p1" with a null
     * transactionID still checks status using only the order id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 9 && data != null) {

            String orderID = data.getStringExtra("orderId");
            String transactionID = data.getStringExtra("transactionID");
            String paymentID = data.getStringExtra("paymentID");

            if (transactionID == null && paymentID == null) {
                showToast("Oops!! Payment was cancelled");
            } else {
                checkTransactionStatus(transactionID,orderID);
            }

        }
    }

    @Override
    public void onInstamojoPaymentComplete(String orderID, String transactionID, String paymentID, String paymentStatus) {
        Log.d(TAG, "Payment complete");
        showToast("Payment complete. Order ID: " + orderID + ", Transaction ID: " + transactionID + ", Payment ID:" + paymentID + ", Status: " + paymentStatus);

    }

    @Override
    public void onInitiatePaymentFailure(String errorMessage) {
        Log.d(TAG, "Initiate payment failed");
        showToast("Initiating payment failed. Error: " + errorMessage);
    }

    @Override
    public void onPaymentCancelled() {
        Log.d(TAG, "Payment cancelled");
        showToast("Payment cancelled by user");

    }

    /**
     * Posting through runOnUiThread lets any callback call this whatever thread it is on.
     */
    private void showToast(String message){
        runOnUiThread(() -> Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show());
    }

    private void startPayment(String orderId) {
        // The activity is both launch context and callback, so the outcome returns to this class.
        Instamojo.getInstance().initiatePayment(this, orderId, this);
    }

    /**
     * Returns quietly when either argument is null; the amount comes from the status reply, not
     * from eventPrice.
     */
    private void initiateRefund(final String transactionId, final String amount){

        if (transactionId == null || amount == null) {
            return;
        }

        if(loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();

        showToast("Initiating a refund for - "+amount);

        // env is the lowercased environment name; the transaction id and amount travel as query
        // parameters.
        Call<ResponseBody> call = orderService.refundPayment(environment.name().toLowerCase(), transactionId, amount);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                showToast("Failed to Initiate a refund");
            }

            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                if(response.isSuccessful()) {
                    showToast("Refund initiated successfully");
                } else {
                    showToast("Failed to initiate a refund");
                }
            }
        });

    }

    /**
     * Returns only when both ids are null; if just one is null, Retrofit leaves that query
     * parameter out.
     */
    private void checkTransactionStatus(final String transactionId, final String orderId) {

        if (transactionId == null && orderId == null) {
            return;
        }

        if(loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();

        showToast("Checking transaction status");

        Call<TransactionStatus> call = orderService.getTransactionStatus(environment.name().toLowerCase(), orderId, transactionId);

        call.enqueue(new Callback<TransactionStatus>() {

            @Override
            public void onFailure(@NotNull Call<TransactionStatus> call, @NotNull Throwable t) {
                // Dismissal and toast are wrapped for the UI thread, since this callback touches
                // the dialog.
                runOnUiThread(() -> {
                    if(loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    showToast("Failed to fetch the transaction status");
                });

            }

            @Override
            public void onResponse(@NotNull Call<TransactionStatus> call, @NotNull Response<TransactionStatus> response) {
                if(loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                if(response.isSuccessful()) {
                    TransactionStatus transactionStatus = response.body();
                    // The comparison ignores case, so "Successful" matches, while any other
                    // status, e.g. "failed", is reported as pending; a null body throws here.
                    if(!Objects.requireNonNull(transactionStatus).getStatus().equalsIgnoreCase("successful")) {
                        showToast("Transaction still pending");
                    } else {
                        showToast("Transaction successful for id - " + transactionStatus.getTransactionId());
                        // Refunds the transaction id sent in the request, not the one in the
                        // reply, using the amount the reply reports.
                        initiateRefund(transactionId, transactionStatus.getAmount());
                    }
                } else {
                    showToast("Error occurred while fetching transaction status");
                }
            }
        });

    }

}
