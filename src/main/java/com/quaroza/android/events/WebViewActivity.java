package com.quaroza.android.events;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.quaroza.android.R;

import java.util.Objects;

/**
 * Shows the Instamojo payment page whose long URL PayActivity stored under "longUrl" in the
 * "KeepOrderId" preferences. Once the payment ends, Instamojo sends the page on to the redirect
 * address with a payment_status parameter; this screen then returns RESULT_OK so that PayActivity
 * reads the payment's state. Leaving with back returns RESULT_CANCELED.
 */
public class WebViewActivity extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Toolbar toolbar = findViewById(R.id.toolbar_web_view);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        ProgressBar progressBar = findViewById(R.id.web_view_progress);
        WebView webView = findViewById(R.id.web_view_payment);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                if (isPaymentFinished(url)) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        webView.loadUrl(getSharedPreferences("KeepOrderId", MODE_PRIVATE).getString("longUrl", ""));
    }

    private static boolean isPaymentFinished(String url) {
        Uri uri = Uri.parse(url);
        return uri.isHierarchical() && uri.getQueryParameter("payment_status") != null;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
