package com.quaroza.android.WebView;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroza.android.R;
import com.quaroza.android.sliderAdModels.SliderImagesAdapter;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shows the page named by the "caseUrl" extra in a WebView under a toolbar titled with
 * "toolbarName". A banner opened from the home or events slider also brings "bannerBundle", whose
 * "imagesArray" is the JSON array of the banner's other image URLs: they show in a row above the
 * page, and a tap opens them in the image viewer.
 */
public class ArticleWebViewActivity extends AppCompatActivity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_web_view);
        Toolbar toolbar = findViewById(R.id.toolbar_article_web_view);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("toolbarName"));
        toolbar.setNavigationOnClickListener(v -> finish());

        ArrayList<String> bannerImages = new ArrayList<>();
        Bundle bannerBundle = getIntent().getBundleExtra("bannerBundle");
        if (bannerBundle != null) {
            try {
                JSONArray imagesArray = new JSONArray(bannerBundle.getString("imagesArray", "[]"));
                for (int i = 0; i < imagesArray.length(); i++) {
                    bannerImages.add(imagesArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!bannerImages.isEmpty()) {
            RecyclerView bannerRecycler = findViewById(R.id.article_banner_recycler);
            bannerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            bannerRecycler.setAdapter(new SliderImagesAdapter(this, bannerImages));
            bannerRecycler.setVisibility(View.VISIBLE);
        }

        ProgressBar progressBar = findViewById(R.id.article_web_view_progress);
        webView = findViewById(R.id.article_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view; the bar hides once a page has loaded.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("caseUrl"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
