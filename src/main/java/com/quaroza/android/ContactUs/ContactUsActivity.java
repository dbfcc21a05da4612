/*
 * Shows a contact form, checks its four fields on each tap of send, and posts them only when all
 * pass. sendMessage validates the fields and hands the trimmed values to postMessage. postMessage
 * shows a wait dialog, queues a form POST on the shared Volley queue, and dismisses the dialog in
 * both the success and the error listener. The response listener parses the reply as JSON, and a
 * parse failure leaves the form open with a generic toast.
 */
package com.quaroza.android.ContactUs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.Config;
import com.quaroza.android.helpers.MySharedPreference;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Contact form reached from the drawer and from the account settings. It posts name, email,
 * subject and message to URL_CONTACT_US with the uid as the Authorization header, toasts the
 * server's "message", and closes when "error" is "false".
 */
public class ContactUsActivity extends AppCompatActivity {

    /**
     * Tag for the debug log of the raw server reply.
     */
    private static final String logTag = ContactUsActivity.class.getSimpleName();

    /**
     * Supplies the uid sent as the Authorization header each time the request builds its headers.
     */
    private MySharedPreference preferences;
    private EditText nameField;
    private EditText emailField;
    private EditText subjectField;
    private EditText messageField;
    /**
     * Created once in onCreate and reused for every send, so it must be shown and dismissed in
     * pairs.
     */
    private ProgressDialog waitDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        Toolbar toolbar = findViewById(R.id.contact_us_toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar was called just above, so the bar is present and the up arrow can be
        // enabled.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        preferences = MySharedPreference.getInstance(this);
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage("Please wait..");

        nameField = findViewById(R.id.contact_us_name);
        emailField = findViewById(R.id.contact_us_email);
        subjectField = findViewById(R.id.contact_us_subject);
        messageField = findViewById(R.id.contact_us_message);
        Button sendButton = findViewById(R.id.contact_us_send);
        // Each tap reads the fields afresh, so a failed check can be corrected and sent again.
        sendButton.setOnClickListener(v -> sendMessage());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave like the back key, leaving without sending.
        onBackPressed();
        return true;
    }

    private void sendMessage() {
        // Values are trimmed first, so a field of only spaces counts as empty, and " Ann " is sent
        // as "Ann".
        String name = nameField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        String subject = subjectField.getText().toString().trim();
        String message = messageField.getText().toString().trim();
        // Checks run in order name, email, subject, message, and only the first failing field gets
        // an error per tap.
        if (name.isEmpty()) {
            nameField.setError("Please enter your name..");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailField.setError("Please enter a valid email..");
        } else if (subject.isEmpty()) {
            subjectField.setError("Please enter a subject..");
        } else if (message.isEmpty()) {
            messageField.setError("Please enter your message..");
        } else {
            postMessage(name, email, subject, message);
        }
    }

    private void postMessage(String name, String email, String subject, String message) {
        // Shown before queuing; both listeners below dismiss it, so the dialog cannot outlive the
        // request.
        waitDialog.show();
        StringRequest contactRequest = new StringRequest(Request.Method.POST, Config.URL_CONTACT_US, response -> {
            Log.d(logTag, "the response of contact us is-->> " + response);
            waitDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A reply without "message" throws JSONException here, so the catch toasts the
                // generic error and the form stays open.
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                // Any "error" value other than the string "false" keeps the form open with its
                // values, so the user can retry.
                if (jsonObject.getString("error").equals("false")) {
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "some error occured...", Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            waitDialog.dismiss();
            // A failed request only toasts; the entered values stay in the form.
            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", preferences.getUid());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // StringRequest sends these as a form-encoded POST body.
                HashMap<String, String> params = new HashMap<>();
                params.put("name", name);
                params.put("email", email);
                params.put("subject", subject);
                params.put("message", message);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(contactRequest, "contactUs");
    }
}
