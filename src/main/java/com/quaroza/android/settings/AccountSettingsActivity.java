/*
 * Settings screen offering About, Contact Us, password change and account deletion. The activity
 * is the single click listener for its own buttons and for the buttons inside a reused bottom
 * sheet, and onClick dispatches on the view id. A password change shows the sheet, posts the new
 * password, and handlePasswordResponse closes the sheet on success. A deletion is confirmed first,
 * then posted, and on the server's "User deleted" message every stored session value is cleared
 * before the login screen opens. setupVerificationSheet has to run in onCreate before any click,
 * because the password field and progress bar exist only inside the sheet.
 */
package com.quaroza.android.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.ContactUs.ContactUsActivity;
import com.quaroza.android.R;
import com.quaroza.android.about.AboutActivity;
import com.quaroza.android.auth.LoginActivity;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MySharedPreference;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSettingsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Source of the uid that every request sends as its Authorization header. It also holds the
     * session values that a deletion clears.
     */
    private MySharedPreference preferences;
    /**
     * Built once and reused for every password change, so its field is cleared each time it is
     * shown.
     */
    private BottomSheetDialog verificationSheet;
    /**
     * Lives inside the sheet. It is shown when a password request starts and hidden when a
     * parseable response arrives.
     */
    private ProgressBar progressBar;
    private EditText passwordField;
    /**
     * This class only dismisses the dialog, after a successful password update.
     */
    private ProgressDialog waitDialog;

    private static final String logTag = AccountSettingsActivity.class.getSimpleName();

    /**
     * The bound view fields are package-private so that AccountSettingsActivity_ViewBinding can
     * assign them directly.
     */
    @BindView(R.id.settings_toolbar)
    Toolbar settingsToolbar;
    @BindView(R.id.change_password)
    Button changePasswordBtn;
    @BindView(R.id.delete_account_btn)
    Button deleteAccountBtn;
    @BindView(R.id.About )
    Button About;
    @BindView(R.id.ContactUs )
    Button ContactUs;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_settings);
        // Binding must come before anything touches the toolbar or the buttons, since those fields
        // are null until it runs.
        ButterKnife.bind(this);

        setSupportActionBar(settingsToolbar);
        // Throws if no support action bar was set. The up arrow it enables is handled by
        // onSupportNavigateUp.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        preferences = MySharedPreference.getInstance(this);
        Window window = this.getWindow();
        // The translucent status flag has to be cleared, and system bar background drawing
        // enabled, before setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
        // Runs before any click can arrive, so passwordField and progressBar are non-null in
        // onClick.
        setupVerificationSheet();
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage("Please wait..");

        changePasswordBtn.setOnClickListener(this);
        deleteAccountBtn.setOnClickListener(this);
        ContactUs.setOnClickListener(this);
        About.setOnClickListener(this);

    }

    @Override
    public boolean onSupportNavigateUp() {
       // Makes the toolbar's up arrow behave like back. Returning true marks the navigation as
       // handled.
       onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
       super.onBackPressed();
    }


    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.About:
                Intent about_i=new Intent(AccountSettingsActivity.this, AboutActivity.class);
                startActivity(about_i);
                break;

            case R.id.ContactUs:
                Intent con_i=new Intent(AccountSettingsActivity.this, ContactUsActivity.class);
                startActivity(con_i);
                break;

                case R.id.change_password:
                // The sheet is reused, so any earlier entry is cleared before it is shown again.
                passwordField.setText("");
                verificationSheet.show();
                break;

            case R.id.delete_account_btn:
                Log.d(logTag, "delete account button clicked");
                AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this);
                deleteDialog.setTitle("Message");
                deleteDialog.setMessage("Are you sure that you need to delete the account");
                // The account is deleted only after the user confirms with Yes. Cancel just closes
                // the dialog.
                deleteDialog.setPositiveButton("Yes", (dialog, which) -> deleteAccount());
                deleteDialog.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
                deleteDialog.show();
                break;

            // The sheet's OK and cancel buttons reach this method because setupVerificationSheet
            // registered this activity as their listener.
            case R.id.email_verification_cancel_button:
                verificationSheet.dismiss();
                break;

            case R.id.email_verification_ok_button:
                Log.d(logTag, "change password button clicked");
                String passwordFieldValue = passwordField.getText().toString().trim();
                // The value is trimmed first, and matches("") is true only for an empty string.
                // Whitespace-only input such as "  " therefore becomes "" and shows the error
                // instead of sending a request.
                if (!passwordFieldValue.matches("")) {
                    progressBar.setVisibility(View.VISIBLE);
                    changePassword(passwordFieldValue);

                } else {
                    passwordField.setError("Please enter new password..");
                }
                break;
        }
    }

    /**
     * Posts with only the Authorization header and no body. Success is recognised solely by the
     * Message value "User deleted". Any other message does nothing, and missing "error" or
     * "Message" keys throw JSONException, which is only printed.
     */
    private void deleteAccount() {
        StringRequest verifyRequest = new StringRequest(Request.Method.POST,
                "https://www.campusapp.example/apis/index/delete_user", response -> {

            Log.d(logTag, "the response of delete account call is-->> " + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                String error = jsonObject.getString("error");
                String message = jsonObject.getString("Message");
                if (message.matches("User deleted")) {
                    AlertDialog.Builder deleteSuccessAlert = new AlertDialog.Builder(this);
                    // The success alert cannot be dismissed without pressing Ok, so the session is
                    // always cleared before leaving.
                    deleteSuccessAlert.setCancelable(false);
                    deleteSuccessAlert.setTitle("Message");
                    deleteSuccessAlert.setMessage("Account deleted successfully");
                    deleteSuccessAlert.setPositiveButton("Ok", (dialog, which) -> {

                        // Resets login state, profile, ids, notification counters and live counts,
                        // so nothing from the deleted account carries over into the next login.
                        preferences.setIsLoggedIn(false);
                        preferences.setUser("",
                                "", "",
                                "", "","");
                        preferences.setUserNameAndPic("", "");
                        preferences.setAlternateUid("");
   preferences.setStudentType("");
   preferences.setIsLoggedIn(false);
   preferences.setUser("", "", "", "",
   "", "");
   preferences.setStudentType("");
   preferences.setUserNameAndPic("", "");
   preferences.setAlternateUid("");
   preferences.setKeyVerificationStatus("");
   preferences.setEventId("");
   preferences.setOrderId("");
   preferences.setKeyChatActivityRoomName("");
   preferences.setKeyNotificationPersonalChatCount(String.valueOf("0"));
   preferences.setKeyNotificationHashmap(String.valueOf("0"));
   preferences.setKeyNotificationFriendRequestCount(String.valueOf("0"));
   preferences.setKeyNotificationFeedsCount(String.valueOf("0"));
   preferences.setKeyFriendChatCount(0);
   preferences.setKeyGroupChatCount(0);
   preferences.setNotifCount(0);
   preferences.setKeyEventIsInterested(0);
   preferences.setKeyMessengerBadgeCountReduced(false);
   preferences.setNavNotificationCount(0, 0, 0, 0);
   preferences.setLiveEventCount(0);
   preferences.setLivePageCount(0);
   preferences.setLiveJobCount(0);
                        Intent intent = new Intent(this, LoginActivity.class);
                        // finish only schedules this activity to close, so the login screen still
                        // starts, and back will not return here.
                        finish();
                        startActivity(intent);
                    });
                    deleteSuccessAlert.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            Toast.makeText(this, "Could not delete the account, please try again", Toast.LENGTH_SHORT).show();
        }) {
            @Override
            public Map<String, String> getHeaders()
            {
                HashMap<String, String> params = new HashMap<>();
                params.put("Authorization", preferences.getUid());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(verifyRequest, "jsonObjectRequest");
    }

    /**
     * Loads the verification layout into a bottom sheet and relabels its field as a new-password
     * input. requireNonNull throws if the layout lacks any of the looked-up ids.
     */
    private void setupVerificationSheet() {

        verificationSheet = new BottomSheetDialog(this);
        verificationSheet.setContentView(R.layout.dialog_email_verification);
        // Stretches the sheet to the full width of the screen while its height follows the
        // content.
        Objects.requireNonNull(verificationSheet.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        verificationSheet.setCancelable(true);

        passwordField = verificationSheet.findViewById(R.id.email_verification_et);
        Objects.requireNonNull(passwordField).setHint("Enter new password");
        TextInputLayout textinputlayout = verificationSheet.findViewById(R.id.text_input_layout);
        Objects.requireNonNull(textinputlayout).setHint("Enter new password");
        Button okButton = verificationSheet.findViewById(R.id.email_verification_ok_button);
        Button cancelButton = verificationSheet.findViewById(R.id.email_verification_cancel_button);
        progressBar = verificationSheet.findViewById(R.id.email_verification_progressbar);
        Objects.requireNonNull(okButton).setOnClickListener(this);
        Objects.requireNonNull(cancelButton).setOnClickListener(this);
    }

    /**
     * Sends the trimmed password as the "password" form parameter along with the Authorization
     * header. The response goes to handlePasswordResponse, and the error listener hides the
     * progress bar and shows a message.
     */
    private void changePassword(String password) {
        StringRequest verifyRequest = new StringRequest(Request.Method.POST,
                "https://www.campusapp.example/apis/index/changepassword", response -> {

            Log.d(logTag, "the response of change password is-->> " + response);

            handlePasswordResponse(response);

        }, error -> {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Could not change password, please try again", Toast.LENGTH_SHORT).show();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<>();
                params.put("Authorization", preferences.getUid());
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("password", password);
                // Only the parameter names are logged so the password stays out of the log
                Log.d(logTag, "manual login params--" + params.keySet());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(verifyRequest, "jsonObjectRequest");
    }

    /**
     * For any parseable response, the progress bar is hidden and the field cleared. The sheet is
     * dismissed only when error is "false", and the confirmation alert appears only when the
     * message is exactly "Password Updated". If a key is missing, JSONException skips all of this;
     * the progress bar is then hidden and a message is shown.
     */
    private void handlePasswordResponse(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            String error = jsonObject.getString("error");
            String responseMessage = jsonObject.getString("message");
            progressBar.setVisibility(View.GONE);
            passwordField.setText("");

            if (error.equals("false")) {
                verificationSheet.dismiss();
                if (responseMessage.matches("Password Updated")) {
                    waitDialog.dismiss();
                    passwordField.setText("");
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Your password has been changed").setTitle("Alert");
                    builder.setPositiveButton("Ok", (dialog, id) -> dialog.cancel());
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Could not change password, please try again", Toast.LENGTH_SHORT).show();
        }
    }
}
