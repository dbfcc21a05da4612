/*
 * Shows a web page in an AdvancedWebView under a toolbar. The URL comes from the "caseUrl" extra
 * of the starting intent and the title from "toolbarName". The activity passes lifecycle calls,
 * back presses and activity results on to the web view. The page callbacks of
 * AdvancedWebView.Listener are all left empty.
 */
package com.quaroza.android.pages;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;

import im.delight.android.webview.AdvancedWebView;

import java.util.Objects;

public class DentalBookWebviewActivity extends AppCompatActivity implements AdvancedWebView.Listener{

    @BindView(R.id.toolbar_article_web_view)
    Toolbar toolbar;
    @BindView(R.id.pages_list_toolbar_text)
    TextView toolbarTitle;
    private AdvancedWebView mWebView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // AdvancedWebView handles results from file pickers it launched. Without this forward, an
        // upload started from the page would not complete.
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // AdvancedWebView.onBackPressed returns false when it stepped back in its own history.
        // Back therefore walks through the page history first and closes the screen only when
        // there is none left.
        if (!mWebView.onBackPressed()) { return; }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dental_web_view);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The toolbar's navigation icon finishes the screen directly and skips the web history.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        mWebView = findViewById(R.id.webview);
        // Registers this activity for the page callbacks at the end of the class.
        mWebView.setListener(this, this);
        mWebView.setGeolocationEnabled(false);
        mWebView.setMixedContentAllowed(false);
        mWebView.setCookiesEnabled(true);
        mWebView.setThirdPartyCookiesEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Adds an empty X-Requested-With header to pages the web view loads through loadUrl.
        mWebView.addHttpHeader("X-Requested-With", "");

        Intent i = getIntent();
        // Neither extra is checked, so a missing one gives null here.
        String caseUrl =  i.getStringExtra("caseUrl");

        mWebView.loadUrl(caseUrl);
        String toolbarName = i.getStringExtra("toolbarName");
        toolbarTitle.setText(toolbarName);
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before the activity's own teardown.
        mWebView.onDestroy();
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        // The web view pauses before super.onPause, and in onResume it resumes after
        // super.onResume, so the two calls mirror each other.
        mWebView.onPause();
        super.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }
    @Override
    public void onPageStarted(String url, Bitmap favicon) { }

    @Override
    public void onPageFinished(String url) { }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) { }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) { }

    @Override
    public void onExternalPageRequest(String url) { }
}
