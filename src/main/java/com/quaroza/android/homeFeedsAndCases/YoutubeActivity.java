package com.quaroza.android.homeFeedsAndCases;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;

import java.util.Objects;

/**
 * Plays the YouTube video of a feed post, given as "youtubeUrl", in a WebView under a toolbar.
 * Watch, short and embed links are all played through the embed page of their video id; any
 * other link is loaded as it is.
 */
public class YoutubeActivity extends AppCompatActivity {
    @BindView(R.id.youtube_web_view)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * "https://www.youtube.com/watch?v=abc", "https://youtu.be/abc" and
     * "https://www.youtube.com/embed/abc" all give "https://www.youtube.com/embed/abc".
     */
    static String embedUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost() == null ? "" : uri.getHost();
        String videoId = null;
        if (host.endsWith("youtu.be")) {
            videoId = uri.getLastPathSegment();
        } else if (host.contains("youtube.com")) {
            videoId = uri.getQueryParameter("v");
            if (videoId == null && uri.getPathSegments().size() > 1) {
                videoId = uri.getPathSegments().get(1);
            }
        }
        return videoId == null ? url : "https://www.youtube.com/embed/" + videoId;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.youtube_title);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // The player's own links stay inside this view; the chrome client lets the video play.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        String url = getIntent().getStringExtra("youtubeUrl");
        if (url != null) {
            webView.loadUrl(embedUrl(url));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the video: a WebView left loaded keeps playing its sound.
        webView.destroy();
        super.onDestroy();
    }
}
