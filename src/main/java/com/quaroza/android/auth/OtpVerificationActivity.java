/*
 * Runs the phone-check step of sign-up: it reads the profile passed in the launching Intent, asks
 * an external OTP service to text a six-digit code to the number, checks the code the user types,
 * and only then posts the whole profile to the registration endpoint. Control goes onCreate, then
 * initiateVerification, loadUserDetails, sendOtpIfOnline and sendOtpRequest. A verify tap then
 * runs verifyOtpRequest, handleVerifyOtpResponse, registerUser, handleRegisterResponse and finally
 * the success dialog that opens LoginActivity. The profile fields and mobileWithCountryCode are
 * shared state: loadUserDetails fills them and the request bodies read them later. The verify tap
 * creates progressDialog, which the later callbacks reuse.
 */
package com.quaroza.android.auth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpVerificationActivity extends AppCompatActivity implements OnOtpCompletionListener {

    /**
     * Log tag for every Log.d call in this activity.
     */
    private final String tag = OtpVerificationActivity.class.getSimpleName();
    @BindView(R.id.otp_view) OtpView otpView;
    /**
     * Used only for the connectivity check made before the send and verify requests.
     */
    private MyHelper helper = new MyHelper();
    /**
     * Set in loadUserDetails to "91" followed by mobileNo, so "9876543210" becomes "919876543210".
     * The verify and resend requests read it, so it stays "" until the launching extras have been
     * read.
     */
    private String mobileWithCountryCode = "";
    private String enteredOtp = "";
    /**
     * Created only by the verify tap. registerUser and the response handlers call show, setMessage
     * and dismiss on it, so they depend on that tap having happened first.
     */
    private ProgressDialog progressDialog;
    /**
     * The role-specific fields below are filled only for the matching role in loadUserDetails; the
     * fields for any other role stay null.
     */
    private String firstName;
    private String lastName;
    private String email;
    private String role;
    private String mobileNo;
    private String dateOfBirth;
    private String gender;
    private String password;
    private String designation;
    private String clinicLocation;
    private String clinicName;
    private String registrationNo;
    private String speciality;
    private String companyName;
    private String institution;
    private String department;
    /**
     * Base64 text of the chosen picture, or "" when the picture Uri is empty. It stays null when
     * there are no extras or reading the picture fails.
     */
    private String encodedProfilePic;
    private String finalCompanyAddress;
    private String yearOfJoining;
    private String currentYear;
    private String college;
    private String academicStatus;
    private String studentRegistrationNo;
    private String ugOrPg;
    @BindView(R.id.toolbar_otp_verification) Toolbar toolbar;
    @BindView(R.id.verify_otp_button) Button loginButton;
    @BindView(R.id.otp_parent_layout) ConstraintLayout parentLayout;
    @BindView(R.id.tv_resend_otp) TextView resendOtp;
    @BindView(R.id.mobile_number) TextView mobileNoTv;

    /**
     * Reads the stream to its end and returns every byte. It does not close the stream, so the
     * caller closes it; an empty stream gives an empty array.
     */
    public static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        // read returns -1 only at end of stream, and only len bytes are copied because the last
        // chunk may be short. For example, 2500 bytes arrive as chunks of 1024, 1024 and 452.
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar exists and the Up
        // arrow can be shown; it leads to onSupportNavigateUp.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // Looks up the same id that ButterKnife.bind already assigned, so the field ends up with
        // the same view.
        otpView = findViewById(R.id.otp_view);

        // adding listener to know when otp is been complete by the user
        otpView.setOtpCompletionListener(this);

        // initiate otp verification
        initiateVerification();
    }

    @Override
    public void onOtpCompleted(String otp) {
        Log.d(tag, "otp is " + otp);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // An empty grantResults counts as denied. Whatever the outcome, the extras are read again
        // afterwards and a fresh OTP is requested.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // Permission granted case
            Log.d(tag, "permission granted");


        } else {
            // Permission denied case
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    permissions[0])) {
                // Shown only when the system says a rationale is due for the first requested
                // permission.
                Toast.makeText(this, "This application needs permission to read your SMS to " +
                        "automatically verify your phone, you may disable the permission once you " +
                        "have been verified.", Toast.LENGTH_LONG).show();
            }
        }

        // reload the details of user again
        reloadUserDetails();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's Up arrow act like Back; returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;

    }

    @OnClick(R.id.verify_otp_button)
    public void otpVerifiedClick() {

        // If the OtpView text is null this throws rather than treating it as empty.
        enteredOtp = Objects.requireNonNull(otpView.getText()).toString();

        if (!enteredOtp.isEmpty()) {

            // When offline no dialog is created and no request is sent; only a snackbar appears.
            if (helper.hasInternet(this)) {
                // show progress dialog
                progressDialog = new ProgressDialog(this);
                // A new dialog is made on each tap and kept in the field, because the verify and
                // register callbacks later dismiss or relabel it.
                progressDialog.setMessage("Verifying");
                progressDialog.show();

                // hide key board first
                hideKeyboard();

                //  make verification api call  to msg91
                verifyOtpRequest(enteredOtp);
            } else {
                MyHelper.showSnack(parentLayout, "Check your internet connection!");
            }

        } else {
            Toast.makeText(this, "Please enter your otp ", Toast.LENGTH_SHORT).show();
        }


    }

    @OnClick(R.id.tv_resend_otp)
    public void resendOtpClick() {
        requestResendOtp();
    }

    /**
     * Does nothing when the Intent has no extras; the number then stays empty and no OTP is sent.
     * The flag is passed on to sendOtpIfOnline unchanged.
     */
    private void loadUserDetails(boolean detailsRequest) {

        Intent intent = getIntent();
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // The picture arrives as a Uri string. An empty Uri skips reading and stores "" as the
            // encoded picture.
            Uri imageUri = Uri.parse(intent.getStringExtra("profilePic"));
            Log.d(tag, "image uri value is--" + imageUri);

            if (!Uri.EMPTY.equals(imageUri)) {
                // try-with-resources closes the picture stream even when reading fails. A
                // FileNotFoundException is an IOException, so it lands in the catch below and
                // leaves the encoded picture unchanged.
                try (InputStream profilePicStream = Objects.requireNonNull(getContentResolver().openInputStream(imageUri))) {
                    // Base64.DEFAULT pads the output and breaks lines, and every 3 bytes become 4
                    // characters, so a 30,000-byte picture becomes about 40,000 characters of
                    // text.
                    encodedProfilePic = Base64.encodeToString(getBytes(profilePicStream), Base64.DEFAULT);
                    Log.d(tag, "encoded image value otp verification--" + encodedProfilePic);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                encodedProfilePic = "";
            }

            firstName = bundle.getString("firstName");
            lastName = bundle.getString("lastName");
            email = bundle.getString("email");
            mobileNo = bundle.getString("mobileNo");
            // Shows the user the number that the code is sent to.
            mobileNoTv.setText(mobileNo);
            dateOfBirth = bundle.getString("dateOfBirth");
            password = bundle.getString("password");
            gender = bundle.getString("gender");
            role = bundle.getString("role");

            // The role text must match a case exactly. Any other role reads only the common fields
            // above, and the role fields stay null. A Student's "registrationNo" extra goes into
            // studentRegistrationNo, not registrationNo.
            switch (role) {
                case "Student":
                    {
                        college = bundle.getString("college");
                        academicStatus = bundle.getString("academicStatus");
                        studentRegistrationNo = bundle.getString("registrationNo");
                        yearOfJoining = bundle.getString("yearOfJoining");
                        currentYear = bundle.getString("currentYear");
                        ugOrPg = bundle.getString("ugOrPg");
                    }
                    break;

                case "Academician":
                    {
                        registrationNo = bundle.getString("registrationNo");
                        clinicName = bundle.getString("clinicName");
                        clinicLocation = bundle.getString("clinicLocation");
                        institution = bundle.getString("institution");
                        department = bundle.getString("department");
                        designation = bundle.getString("designation");
                    }
                    break;

                case "Dental Practitioner":
                    {
                        clinicName = bundle.getString("clinicName");
                        clinicLocation = bundle.getString("clinicLocation");
                        registrationNo = bundle.getString("registrationNo");
                        speciality = bundle.getString("speciality");
                        designation = bundle.getString("designation");
                    }
                    break;

                case "Dental Associate":
                    {
                        companyName = bundle.getString("companyName");
                        designation = bundle.getString("designation");
                        // The extra is looked up under this exact key spelling, so the sender must
                        // use the same key.
                        finalCompanyAddress = bundle.getString("finalComapyAddress");
                        Log.d(tag, "companyAddressDental" + finalCompanyAddress);
                    }
                    break;
            }

            // prefix the country code expected by the otp api
            mobileWithCountryCode = "91" + mobileNo;

            // send request to api so that otp should be send to user phone
            sendOtpIfOnline(mobileWithCountryCode, detailsRequest);

        }
    }

    /**
     * First load, called from onCreate; it passes false as the flag.
     */
    private void initiateVerification() {
        Log.d(tag, "inside initiate verification method");

        loadUserDetails(false);
    }

    /**
     * Called after a permission result; it reads the extras again and so requests another OTP.
     */
    private void reloadUserDetails() {
        loadUserDetails(true);
    }

    /**
     * Posts the profile once the OTP has been verified. It needs progressDialog, which the verify
     * tap created, and handleRegisterResponse handles the reply.
     */
    private void registerUser() {

        // show progress dialog
        progressDialog.setMessage("Registering User...");
        progressDialog.show();


        // A null body is ignored. A network error dismisses the dialog and shows the generic error
        // toast.
        StringRequest registerRequest = new StringRequest(Request.Method.POST, "https://www.clinic-portal.example/apis/index/registeruser", response -> {
            if (response != null) {
                Log.d(tag, "the response of register api is" + response);
                handleRegisterResponse(response);
            }
        }, error -> {
            Log.d(tag, "registration api error is-->>" + error);
            progressDialog.dismiss();
            MyHelper.toast(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("firstName", firstName);
                params.put("lastName", lastName);
                params.put("emailId", email);
                params.put("contactNumber", mobileNo);
                params.put("dob", dateOfBirth);
                params.put("gender", gender);
                params.put("password", password);
                params.put("role", role);
                // A null picture (no extras, or a failed read) is sent as an empty string.
                if (encodedProfilePic == null) {
                    params.put("profilePic", "");
                } else {
                    params.put("profilePic", encodedProfilePic);
                }
                // The keys depend on role. A Student's academicStatus is sent as "department". A
                // Dental Associate sends registrationNo as a single space and the address as
                // "location". An unmatched role sends only the common fields.
                switch (role) {

                    case "Student":
                        {
                            params.put("educationalInstitution", college);
                            params.put("registrationNo", studentRegistrationNo);
                            params.put("department", academicStatus);
                            params.put("yearOfJoining", yearOfJoining);
                            params.put("currentYear", currentYear);
                            params.put("ugpg", ugOrPg);
                        }
                        break;
                    case "Academician":
                        {
                            params.put("educationalInstitution", institution);
                            params.put("clinicName", clinicName);
                            params.put("clinicLocation", clinicLocation);
                            params.put("department", department);
                            params.put("designation", designation);
                            params.put("registrationNo", registrationNo);
                        }
                        break;
                    case "Dental Practitioner":
                        {
                            params.put("clinicName", clinicName);
                            params.put("clinicLocation", clinicLocation);
                            params.put("speciality", speciality);
                            params.put("registrationNo", registrationNo);
                            params.put("designation", designation);
                        }
                        break;
                    case "Dental Associate":
                        {
                            params.put("registrationNo", " ");
                            params.put("company", companyName);
                            params.put("designation", designation);
                            params.put("location", finalCompanyAddress);
                            Log.d(tag, "location" + finalCompanyAddress);
                        }
                        break;
                }

                // Logs only the parameter names, not their values.
                Log.d(tag, "params for register api is " + params.keySet());

                return params;
            }
        };

        // Zero retries, so Volley does not resend the registration POST after a failure.
        registerRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(registerRequest, "jsonObjectRequest");


    }

    /**
     * The reply's "message" field picks the outcome. Four exact texts show the success dialog for
     * their role, and any other text is shown as a toast. The dialog is dismissed on every path; a
     * missing "message" or bad JSON gives the generic error toast.
     */
    private void handleRegisterResponse(String registerresponse) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(registerresponse);
            String registeredMessage = jsonObject.getString("message");

            Log.d(tag, "registered message is--->>" + registeredMessage);

            switch (registeredMessage) {

                case "Student Registered":
                    {
                        // inform user through a dialog and navigate to login page
                        showRegistrationSuccessDialog(getString(R.string.registered), getString(R.string.student_registered_success_message));
                    }
                    break;

                case "Academician Registered":
                    {
                        // inform user through a dialog and navigate to login page
                        showRegistrationSuccessDialog(getString(R.string.registered), getString(R.string.academician_registered_success_message));
                    }
                    break;

                case "Practitioner Registered":
                    {
                        // inform user through a dialog and navigate to login page
                        showRegistrationSuccessDialog(getString(R.string.registered), getString(R.string.dental_practitioner_registered_success_message));
                    }
                    break;

                case "Associate Registered":
                    {
                        // inform user through a dialog and navigate to login page
                        showRegistrationSuccessDialog(getString(R.string.registered), getString(R.string.dental_associate_registered_success_message));
                    }
                    break;

                default:
                    MyHelper.toast(this, registeredMessage, Toast.LENGTH_SHORT);
                    break;
            }


            //remove the progress dialog once the response has been handled
            progressDialog.dismiss();

        } catch (JSONException e) {
            e.printStackTrace();
            progressDialog.dismiss();
            MyHelper.toast(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
        }

    }

    /**
     * A "type" of "success" shows the call notice and "error" shows the generic error. Any other
     * value shows nothing; unparsable JSON also gives the generic error.
     */
    private void handleRetryOtpResponse(String response) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);

            String errorType = jsonObject.getString("type");
            Log.d(tag, "alex error is" + errorType);

            if (errorType.equals("success")) {

                    MyHelper.toast(this, "You will receive a call with otp shortly..", Toast.LENGTH_SHORT);

            } else if (errorType.equals("error")) {
                MyHelper.toast(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            }

        } catch (JSONException e) {
            MyHelper.toast(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }

    /**
     * Same branching as the resend handler: "success" shows "Otp sent", "error" or bad JSON shows
     * the generic error, and other values show nothing.
     */
    private void handleSendOtpResponse(String response) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);

            String errorType = jsonObject.getString("type");
            Log.d(tag, "otp error type is" + errorType);
            if (errorType.equals("success")) {

                    MyHelper.toast(this, "Otp sent", Toast.LENGTH_SHORT);

            } else if (errorType.equals("error")) {
                MyHelper.toast(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            }

        } catch (JSONException e) {
            MyHelper.toast(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }

    /**
     * The dialog is shown again while the reply is parsed. On "success" it is dismissed and
     * registration starts; on "error" the service's message is shown as a toast.
     */
    private void handleVerifyOtpResponse(String response) {

        JSONObject jsonObject;

        try {
            progressDialog.show();
            jsonObject = new JSONObject(response);

            String errorType = jsonObject.getString("type");
            // "message" is read before branching, so a reply without it throws even on success.
            // That skips registration and only dismisses the dialog.
            String errorMessage = jsonObject.getString("message");

            Log.d(tag, "error type is" + errorType);

            if (errorType.equals("success")) {
                // Dismissed here, then shown again by registerUser with the "Registering User..."
                // text.
                progressDialog.dismiss();

                    MyHelper.toast(this, "Otp Verified", Toast.LENGTH_SHORT);
                    // if otp verification is success from msg91 we have to make a call to our server to register the user
                    registerUser();

            } else if (errorType.equals("error")) {
                progressDialog.dismiss();
                MyHelper.toast(this, errorMessage, Toast.LENGTH_SHORT);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    /**
     * Asks the OTP service to text a code to the given number, with the auth key, message template
     * and sender taken from string resources. Its reply goes to handleSendOtpResponse; a network
     * error only shows a toast.
     */
    private void sendOtpRequest(String mobilePhone) {

        StringRequest sendOtpRequest = new StringRequest(Request.Method.POST, "http://control.msg91.com/api/sendotp.php", response -> {
            if (response != null) {
                Log.d(tag, "the response of send otp call-->" + response);
                handleSendOtpResponse(response);
            }
        }, error -> {
            MyHelper.toast(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("authkey", getResources().getString(R.string.sendotp_key));
                params.put("message", getResources().getString(R.string.otp_message_format));
                params.put("sender", getResources().getString(R.string.otp_sender));
                params.put("mobile", mobilePhone);
                // Asks the service for a six-digit code.
                params.put("otp_length", "6");

                Log.d(tag, "the responce paramss is " + params.keySet());

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(sendOtpRequest, "jsonObjectRequest");


    }

    /**
     * The parameter hides the field of the same name, so the body sends the value passed in, while
     * the number comes from mobileWithCountryCode.
     */
    private void verifyOtpRequest(String enteredOtp) {

        StringRequest verifyOtpRequest = new StringRequest(Request.Method.POST, "https://control.msg91.com/api/verifyRequestOTP.php", response -> {
            if (response != null) {
                Log.d(tag, "the responce is otpss " + response);
                handleVerifyOtpResponse(response);
            }
        }, error -> {
            progressDialog.dismiss();
            MyHelper.toast(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("authkey", getResources().getString(R.string.sendotp_key));
                params.put("mobile", mobileWithCountryCode);
                params.put("otp", enteredOtp);
                Log.d(tag, "the responce paramss is " + params.keySet());

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(verifyOtpRequest, "jsonStringRequest");

    }

    /**
     * Asks the service to retry the OTP for mobileWithCountryCode; if the details never loaded,
     * that number is "".
     */
    private void requestResendOtp() {
        StringRequest resendOtpRequest = new StringRequest(Request.Method.POST, "http://control.msg91.com/api/retryotp.php", response -> {

            if (response != null) {
                Log.d(tag, "the responce is " + response);
                handleRetryOtpResponse(response);
            }

        }, error -> {
            MyHelper.toast(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("authkey", getResources().getString(R.string.sendotp_key));
                params.put("mobile", mobileWithCountryCode);
                Log.d(tag, "the responce paramss is " + params.keySet());

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(resendOtpRequest, "jsonStringRequest");

    }

    /**
     * Shows the message twice, as a toast and in the dialog. OK opens LoginActivity without
     * finishing this activity, so it stays on the back stack.
     */
    private void showRegistrationSuccessDialog(String title, String message) {
        MyHelper.toast(this, message, Toast.LENGTH_SHORT);

        AlertDialog.Builder registeredDialog = new AlertDialog.Builder(this);
        registeredDialog.setTitle(title);
        registeredDialog.setMessage(message);
        registeredDialog.setPositiveButton("ok", (dialog, which) -> {
            dialog.cancel();

            // navigate to login page
            startActivity(new Intent(this, LoginActivity.class));


        });
        // Cancel only closes the dialog, leaving the user on this screen.
        registeredDialog.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        registeredDialog.show();


    }

    /**
     * Only checks connectivity. When offline a snackbar appears and nothing is sent, and there is
     * no automatic retry; the resend link can be used later.
     */
    private void sendOtpIfOnline(String mobilePhone, boolean processsRequest) {

        if (helper.hasInternet(this)) {
            // ask msg91 to send the otp to this number
            sendOtpRequest(mobilePhone);
        } else {
            MyHelper.showSnack(parentLayout, getResources().getString(R.string.no_internet));
        }

    }

    /**
     * Hides the soft keyboard using the focused view's window token; if no view has focus, it does
     * nothing.
     */
    private void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            Objects.requireNonNull(imm).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
