/*
 * Shows a remote document full-screen by passing the intent's "docUrl" extra to an online document
 * viewer loaded in a WebView. onCreate sets up the window and spinner, then loadDocument
 * configures the WebView and swaps spinner for page after a fixed delay.
 */
package com.quaroza.android.helpers;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.quaroza.android.R;

import java.util.Objects;

public class DocumentViewer extends AppCompatActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private String docUrl;

    /**
     * Its public void method(View) signature is the one an XML onClick attribute requires.
     */
    public void closePdfWebView(View view) {
        finish();
    }

    private void loadDocument(String docUrl) {

        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebViewClient(new DocumentWebViewClient());
        // Encoding keeps reserved characters in docUrl inside the viewer's url parameter. For
        // example, an '&' becomes %26, so it cannot start a second parameter.
        String myFilePdfUrl = "https://docs.google.com/viewer?url=" +
                Uri.encode(docUrl);
        webView.loadUrl(myFilePdfUrl);

        // The swap runs 4000 ms after the call, whether or not the page has finished loading.
        new Handler().postDelayed(() -> {
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }, 4000);
    }

    private class DocumentWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load each navigation itself instead of handing it
            // to another app.
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature already removes the action bar; hide one only if it is present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_document_viewer);
        progressBar = findViewById(R.id.load_doc_progress);
        progressBar.setVisibility(View.VISIBLE);

        getIntent().getStringExtra("firstTime");
        docUrl = getIntent().getStringExtra("docUrl");

        System.out.println("showurl: " + docUrl);
        loadDocument(docUrl);

        if (webView.isShown()) {
            progressBar.setVisibility(View.GONE);
            progressBar = null;
        }
    }
}
