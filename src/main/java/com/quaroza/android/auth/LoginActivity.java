/*
 * Runs the sign-in screen. Typed credentials are checked and posted to the login endpoint, or
 * Google sign-in runs and its email is posted to the social login endpoint. Both replies go
 * through handleLoginResponse, which stores the user in MySharedPreference and opens HomeActivity
 * after one second. A bottom sheet built once in onCreate collects an email for the
 * forgot-password request, handled by handleForgotPasswordResponse. Click handlers show the shared
 * progressDialog and disable the login button, and the network callbacks reset them; onCreate must
 * run first, since it binds views and creates the fields the handlers use.
 */
package com.quaroza.android.auth;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.CommonUtils;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.homeFeedsAndCases.HomeActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import eu.dkaratzas.android.inapp.update.Constants;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;
import eu.dkaratzas.android.inapp.update.InAppUpdateStatus;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, InAppUpdateManager.InAppUpdateHandler{
    /**
     * The bound view fields are filled by ButterKnife.bind in onCreate, so they are null before
     * that call and after the binding is cleared.
     */
    @BindView(R.id.facebook_login_button)
    Button facebookLoginButton;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.sign_up)
    TextView signUpTextView;
    @BindView(R.id.forgot_password_text)
    Button forgotPasswordButton;
    @BindView(R.id.signup_text_layout)
    LinearLayout signUpTextLayout;
    @BindView(R.id.mobile_no_et)
    EditText mobileNoEt;
    @BindView(R.id.text_input_password_toggle)
    TextInputLayout passwordToggle;
    @BindView(R.id.password_et)
    TextInputEditText passwordEt;
    @BindView(R.id.parent_view)
    ScrollView parentView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.flag_and_no_code)
    TextView tvCountryCode;
    /**
     * Built in onCreate with the email scope; signInWithGoogle signs it out before each sign-in
     * intent is launched.
     */
    private GoogleSignInClient googleSignInClient;
    private final String logTag = LoginActivity.class.getSimpleName();
    /**
     * Shared by the login, social login and forgot-password flows: shown before a request or in
     * handleLoginResponse, and dismissed in the callbacks.
     */
    private ProgressDialog progressDialog;
    /**
     * Created once by initEmailVerificationDialog and reused on every forgot-password tap; the
     * progress bar and edit text below are looked up from its layout.
     */
    private BottomSheetDialog emailVerificationDialog;
    private ProgressBar emailVerificationProgressBar;
    private EditText emailVerificationEt;
    private MySharedPreference sharedPreference;
    private InAppUpdateManager inAppUpdateManager;
    /**
     * Passed to the update manager; it differs from the Google sign-in request code 7 that
     * onActivityResult checks.
     */
    private final int IN_APP_UPDATE_REQUEST_CODE = 1;
    private MyHelper helper = new MyHelper();


    /**
     * Acts only when a non-empty code is stored, so a fresh install keeps the layout's default
     * text.
     */
    private void restoreCountryCode() throws Exception{
        if(sharedPreference.getCountryCode()!=null
                &&sharedPreference.getCountryCode().length()>0){
            tvCountryCode.setText(sharedPreference.getCountryCode());
            // The flag is stored as text and parsed back into a drawable resource id for the left
            // side; a null or non-numeric value makes parseInt throw, which onCreate catches and
            // only prints.
            tvCountryCode.setCompoundDrawablesWithIntrinsicBounds(
                    Integer.parseInt(sharedPreference.getCountryFlag()),0,0,0);

        }
    }


    /**
     * Builds the sheet, sets the same hint on the edit text and its TextInputLayout, and routes
     * both buttons to this activity's onClick; requireNonNull fails at once if the layout lacks
     * any of these ids.
     */
    private void initEmailVerificationDialog(){
        emailVerificationDialog=new BottomSheetDialog(this);
        emailVerificationDialog.setContentView(R.layout.dialog_email_verification);
        emailVerificationDialog.setCancelable(true);
        // Width is set to MATCH_PARENT so the sheet spans the screen instead of wrapping its
        // content.
        Objects.requireNonNull(emailVerificationDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emailVerificationEt=emailVerificationDialog.findViewById(R.id.email_verification_et);
        Objects.requireNonNull(emailVerificationEt).setHint("Enter your email");
        TextInputLayout emailTextInputLayout=emailVerificationDialog.findViewById(R.id.text_input_layout);
        Objects.requireNonNull(emailTextInputLayout).setHint("Enter your email");
        Button emailVerificationOkButton=emailVerificationDialog.findViewById(R.id.email_verification_ok_button);
        Button emailVerificationCancelButton=emailVerificationDialog.findViewById(R.id.email_verification_cancel_button);
        emailVerificationProgressBar=emailVerificationDialog.findViewById(R.id.email_verification_progressbar);
        Objects.requireNonNull(emailVerificationOkButton).setOnClickListener(this);
        Objects.requireNonNull(emailVerificationCancelButton).setOnClickListener(this);

    }

    @OnClick(R.id.forgot_password_text)
    public void forgotPasswordClick(){
        // The sheet is reused, so the previous email is cleared before it is shown again.
        emailVerificationEt.setText("");
        emailVerificationDialog.show();

    }


    /**
     * OK trims the email, shows both the sheet's progress bar and the shared progressDialog, and
     * posts; the sheet stays open until handleForgotPasswordResponse or the error listener hides
     * the bar. Cancel only dismisses the sheet.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.email_verification_ok_button:
                String emailId=emailVerificationEt.getText().toString().trim();
                emailVerificationProgressBar.setVisibility(View.VISIBLE);
                progressDialog.setMessage("Processing..Pls wait..");
                progressDialog.show();
                forgotPassword(emailId);
                break;
            case R.id.email_verification_cancel_button:
                emailVerificationDialog.dismiss();
                break;
        }
    }

    @OnClick(R.id.login_button)
    public void loginButtonClick() {
        Log.d(logTag,"login button clicked");
        // Disabled first to block double submits; every exit that sends no request re-enables it,
        // while a sent request leaves it disabled until a login callback re-enables it.
        loginButton.setEnabled(false);
        String mobileNo=mobileNoEt.getText().toString().trim();
        String passowrd=passwordEt.getText().toString().trim();
        boolean isError=false;
        // matches("") is true only for an empty string, and both values were trimmed, so
        // whitespace-only input also counts as missing.
        if(mobileNo.matches("")){
            mobileNoEt.setError("Required");
            loginButton.setEnabled(true);
            isError=true;

        }
        // Both fields are checked before returning, so two empty fields show two errors at once;
        // for example an empty number and password "abc" mark only the number field and send
        // nothing.
        if(passowrd.matches("")){
            passwordEt.setError("Required");
            loginButton.setEnabled(true);
            isError=true;

        }
        if(!isError) {
            // The connection check runs only after both fields pass, so validation errors show
            // even offline.
            boolean is_connected=helper.hasInternet(LoginActivity.this);
            Log.d(logTag,"network value--"+is_connected);
            if (is_connected) {
                progressDialog.setMessage("Logging in...");
                progressDialog.show();
                login(mobileNo,passowrd);
            } else {
                loginButton.setEnabled(true);
                MyHelper.showSnack(parentView, "Check your internet connection!");
            }
        }


    }

    /**
     * Builds a new country dialog on each tap; the Next button routes by the picked calling code,
     * and the dialog is not dismissed when another screen starts.
     */
    @OnClick(R.id.signup_text_layout)
    public void signUpButtonClick(){
        final Dialog myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.dialog_select_country_code);
        Objects.requireNonNull(myDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CountryCodePicker ccp=myDialog.findViewById(R.id.ccp);
        ccp.setDefaultCountryUsingNameCode("AD");
        Button nextButton = myDialog.findViewById(R.id.btn_country_next);
        nextButton.setOnClickListener(v->{
            // Code "91" clears the CommonUtils statics (null code, flag -1) and opens
            // SignUpActivity; any other code stores the plus-prefixed code and the flag resource
            // id there and opens DentalPractitionerInfo with the role extra.
            if(ccp.getSelectedCountryCode().matches("91")){

                CommonUtils.setCountryCode=null;
                CommonUtils.setCountryFlag=-1;
                startActivity(new Intent(LoginActivity.this,SignUpActivity.class));
            }
            else{
                CommonUtils.setCountryCode=ccp.getSelectedCountryCodeWithPlus();
                CommonUtils.setCountryFlag=ccp.getSelectedCountryFlagResourceId();
                Intent intent=new Intent(LoginActivity.this,DentalPractitionerInfo.class);
                intent.putExtra("role","Dental Practitioner");
                startActivity(intent);

            }
        });
        myDialog.show();

    }

    /**
     * Bound to the country code view but has no body, so a tap on it has no effect.
     */
    @OnClick(R.id.flag_and_no_code)
    public void changeCountryClick(){
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before setupInAppUpdate and every later step that touches a bound
        // view.
        ButterKnife.bind(this);
        setupInAppUpdate();
        // Created before restoreCountryCode and before any click can reach login, which reads the
        // stored token from it.
        sharedPreference=MySharedPreference.getInstance(LoginActivity.this);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        // This button has no @BindView field, so it is looked up directly; the binding still
        // routes its clicks to setGoogleSignInButton.
        Button google_login=findViewById(R.id.google_login_button);
        google_login.setEnabled(true);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        initEmailVerificationDialog();


        // A failed restore is only printed, so a bad stored flag never stops the screen from
        // opening.
        try {
            restoreCountryCode();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task, so Back leaves the
        // app instead of returning to an earlier screen.
        finishAffinity();
    }


    /**
     * getResult throws ApiException when sign-in fails or is cancelled; that path is only logged,
     * so no progress indicator is shown or left running. On success the email goes to socialLogin
     * while the progress bar is visible.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account!=null) {
                // Signed in successfully, show authenticated UI.
                progressBar.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Email id : " + account.getEmail(), Toast.LENGTH_LONG).show();
                socialLogin(account.getEmail());
            }
            else{
                Toast.makeText(getApplicationContext(), "Authentication failed..", Toast.LENGTH_SHORT).show();
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w(logTag, "signInResult:failed code=" + e);
        }
    }

    private void signInWithGoogle() {
        // The sign-out runs asynchronously; the sign-in intent below is launched without waiting
        // for it to finish.
        googleSignInClient.signOut().addOnCompleteListener(
                l -> Log.d(logTag,"Logged out from google")
        );
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 7);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only code 7, set by signInWithGoogle, is handled here; every other result, including the
        // update request code, reaches only the final log.
        if (requestCode== 7) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            Log.d(logTag,"result "+task);
            Log.d(logTag, "Request code " + requestCode +" result code "+resultCode + " data " + data);

            handleGoogleSignInResult(task);

        }
        Log.d(logTag, "Request facebook code " +resultCode +" result code "+resultCode + " data " + data);

    }

    @OnClick(R.id.google_login_button)
    public void setGoogleSignInButton() {
        signInWithGoogle();
        Toast.makeText(getApplicationContext(), "Processing...", Toast.LENGTH_LONG).show();

    }




    @Override
    public void onInAppUpdateError(int code, Throwable error) {

    }

    @Override
    public void onInAppUpdateStatus(InAppUpdateStatus status) {
        Log.d(logTag,"inside inn app update status");
        if (status.isDownloaded()) {
            // LENGTH_INDEFINITE keeps the bar visible until RESTART is tapped, which lets the
            // manager install the downloaded update.
            Snackbar snackbar = Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                    "App Updated", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("RESTART", view -> inAppUpdateManager.completeUpdate());
            snackbar.show();
        }
    }

    private void setupInAppUpdate(){
        // Immediate mode with resumeUpdates; this activity receives the status callbacks, and the
        // check starts at once from onCreate.
        inAppUpdateManager=InAppUpdateManager.Builder(
                this,IN_APP_UPDATE_REQUEST_CODE)
                .resumeUpdates(true)
                .mode(Constants.UpdateMode.IMMEDIATE)
                .useCustomNotification(true)
                .handler(this);
        inAppUpdateManager.checkForAppUpdate();

    }

    //api calls
    private void forgotPassword(String emailId) {
        // Posts the email as a form field. A reply goes to handleForgotPasswordResponse before the
        // shared progressDialog is dismissed; a network or HTTP error hides both indicators and
        // shows a toast.
        StringRequest stringRequest =
                new StringRequest(Request.Method.POST, "https://www.service.example/apis/index/forgetpassword",
                        response -> {
                            Log.d(logTag,"the response of forgot password is-->> "+response);
                            handleForgotPasswordResponse(response);
                            progressDialog.dismiss();


                        }, error -> {
                    progressDialog.dismiss();
                    emailVerificationProgressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Some error occured .. Try again after sometime", Toast.LENGTH_SHORT).show();
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String,String> params=new HashMap<>();
                        params.put("email",emailId);
                        return params;
                    }
                };
        // The three requests in this class are queued under the same tag.
        AppController.getInstance().addToRequestQueue(stringRequest,"jsonObjectRequest");


    }

    /**
     * Expects string fields "error" and "message"; a missing field or non-JSON text throws
     * JSONException, which hides the bar and shows a toast. Example: error "true" with message
     * "not registered" closes the sheet and shows the Invalid email id alert.
     */
    private void handleForgotPasswordResponse(String response){
        try {
            JSONObject jsonObject=new JSONObject(response);
            String error=jsonObject.getString("error");
            String message=jsonObject.getString("message");
            emailVerificationProgressBar.setVisibility(View.GONE);
            emailVerificationEt.setText("");
            // getString returns any value as text, so a JSON boolean false also equals "false".
            // With any message other than "mail sent" the sheet closes with no alert.
            if(error.equals("false")){
                emailVerificationDialog.dismiss();
                if (message.matches("mail sent")) {
                    progressDialog.dismiss();
                    emailVerificationEt.setText("");
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                    builder.setMessage("You will receive a mail with reset password link within 30 sec")
                            .setTitle("Mail Sent");
                    builder.setPositiveButton("Ok", (dialog, id) -> dialog.cancel());
                    AlertDialog dialog = builder.create();
                    dialog.show();

                }
            }
            else {
                emailVerificationDialog.dismiss();
                if(message.matches("not registered")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                    builder.setMessage("Mail id not registered")
                            .setTitle("Invalid email id");
                    builder.setPositiveButton("Ok", (dialog, id) -> dialog.cancel());
                    AlertDialog dialog = builder.create();
                    dialog.show();

                }
            }



        }catch (JSONException e){
            emailVerificationProgressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Some error occured .. Try again after sometime", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Posts the credentials plus the stored token; a non-null reply goes to handleLoginResponse,
     * and a failure re-enables the button, dismisses the dialog and shows an alert.
     */
    private void login(String email,String password){
        StringRequest stringRequest =
                new StringRequest(Request.Method.POST, "https://www.service.example/apis/index/login", response -> {
                    if (response != null) {
                        Log.d(logTag,"the response of login call-->"+response);
                        handleLoginResponse(response);
                    }

                }, error -> {
                    loginButton.setEnabled(true);
                    progressDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                    builder.setMessage("Some error occured .. Try again after sometime")
                            .setTitle("Error");
                    builder.setPositiveButton("Ok", (dialog, id) -> dialog.cancel());
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String,String> params=new HashMap<>();
                        params.put("email",email);
                        params.put("password",password);
                        // Token is read from the preferences each time the request body is built.
                        params.put("token",sharedPreference.getFirebaseToken());
                        Log.d(logTag,"the response params for login api "+params.keySet());
                        return params;
                    }
                };
        AppController.getInstance().addToRequestQueue(stringRequest,"jsonObjectRequest");

    }

    /**
     * Same flow as login but sends only the email and token; the error path also hides the
     * progress bar that handleGoogleSignInResult showed.
     */
    private void socialLogin(String email){
        StringRequest stringRequest =
                new StringRequest(Request.Method.POST, "https://www.service.example/apis/index/social_login", response -> {
                    if (response != null) {
                        Log.d(logTag,"the response of social login call-->"+response);
                        handleLoginResponse(response);
                    }

                }, error -> {
                    loginButton.setEnabled(true);
                    progressDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                    builder.setMessage("Some error occured .. Try again after sometime")
                            .setTitle("Error");
                    builder.setPositiveButton("Ok", (dialog, id) -> dialog.cancel());
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String,String> params=new HashMap<>();
                        params.put("email",email);
                        params.put("token",sharedPreference.getFirebaseToken());
                        Log.d(logTag,"the response params for social login api "+params.toString());
                        return params;
                    }
                };
        AppController.getInstance().addToRequestQueue(stringRequest,"jsonObjectRequest");

    }

    /**
     * Shows the dialog again because the social path never showed it. Every listed field is
     * required: one missing field throws JSONException, which resets the indicators and button
     * with no message. Error "false" saves the user and navigates, "true" shows an alert, any
     * other value only re-enables the button.
     */
    private void handleLoginResponse(String response){
        progressDialog.show();
        // Milliseconds, so navigation waits one second after the user is saved.
        int VIEW_FADE_OUT_DELAY = 1_000;
        try {
            JSONObject jsonObject=new JSONObject(response);
            String error=jsonObject.getString("error");
            if(error.equals("false")){
                /*parameters coming from backend
                * role,email,uid,student_type,firstName,lastName,pic,mobile,alernateUid,verification_status*/
                String role=jsonObject.getString("role");
                String email=jsonObject.getString("email");
                String uid=jsonObject.getString("uid");
                String student_type=jsonObject.getString("student_type");
                Log.d(logTag,"api key value inn login-->>"+uid);
                // First and last names are joined by one space, so "Ann" and "Lee" are stored as
                // "Ann Lee".
                String name=jsonObject.getString("firstName")+" "+jsonObject.getString("lastName");
                String pic=jsonObject.getString("pic");
                String mobile=jsonObject.getString("mobile");
                String alterNateUid=jsonObject.getString("alternateUid");
                String keyVerificationStatus=jsonObject.getString("verification_status");
                //setting verificaton status
                sharedPreference.setKeyVerificationStatus(keyVerificationStatus);
                //setting alternate uid
                sharedPreference.setAlternateUid(alterNateUid);
                sharedPreference.setUser(uid,email,role,name,pic,mobile);
                sharedPreference.setStudentType(student_type);
                // The no-argument Handler posts to the current thread's looper; the logged-in flag
                // is set inside the delayed task, right before HomeActivity starts and this
                // activity finishes.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    progressDialog.dismiss();
                    Intent I=new Intent(LoginActivity.this, HomeActivity.class);
                    sharedPreference.setIsLoggedIn(true);
                    startActivity(I);
                    finish();
                }, VIEW_FADE_OUT_DELAY);

            }
            else if(error.equals("true")){
                progressDialog.dismiss();
                progressBar.setVisibility(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                builder.setMessage("Please Recheck the id and password")
                        .setTitle("Sign in Error");
                builder.setPositiveButton("Ok", (dialog, id) -> dialog.cancel());
                AlertDialog dialog = builder.create();
                dialog.show();
            }
            // Runs after both branches, including success while the delayed navigation is still
            // pending.
            loginButton.setEnabled(true);

        }catch (JSONException e){
            progressDialog.dismiss();
            progressBar.setVisibility(View.GONE);
            loginButton.setEnabled(true);
            e.printStackTrace();
        }

    }


}
