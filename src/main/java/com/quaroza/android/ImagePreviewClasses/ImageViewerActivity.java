package com.quaroza.android.ImagePreviewClasses;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.himangi.imagepreview.PreviewFile;
import com.quaroza.android.R;
import com.quaroza.android.SliderClasses.SlideAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer for the list of PreviewFile in IMAGE_LIST: one zoomable page per image,
 * swiped through in a ViewPager, opening on CURRENT_ITEM. The top bar shows the position and a
 * download button that saves the current image through DownloadManager; HIDE_DOWNLOAD "1" hides
 * it. A non-empty description shows under the image.
 */
public class ImageViewerActivity extends AppCompatActivity {

    public static final String IMAGE_LIST = "IMAGE_LIST";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";
    public static final String HIDE_DOWNLOAD = "HIDE_DOWNLOAD";

    private List<PreviewFile> files;
    private TextView counterText;
    private TextView descriptionText;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        files = (List<PreviewFile>) getIntent().getSerializableExtra(IMAGE_LIST);
        if (files == null) {
            files = new ArrayList<>();
        }
        counterText = findViewById(R.id.image_viewer_counter);
        descriptionText = findViewById(R.id.image_viewer_description);
        ViewPager viewPager = findViewById(R.id.image_viewer_pager);
        ImageButton closeButton = findViewById(R.id.image_viewer_close);
        ImageButton downloadButton = findViewById(R.id.image_viewer_download);

        viewPager.setAdapter(new SlideAdapter(this, files, null));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageDetails(position);
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra(CURRENT_ITEM, 0), false);
        showPageDetails(viewPager.getCurrentItem());

        closeButton.setOnClickListener(v -> finish());
        if ("1".equals(getIntent().getStringExtra(HIDE_DOWNLOAD)) || files.isEmpty()) {
            downloadButton.setVisibility(View.GONE);
        }
        downloadButton.setOnClickListener(v -> downloadImage(files.get(viewPager.getCurrentItem()).getImageURL()));
    }

    private void showPageDetails(int position) {
        if (files.isEmpty()) {
            return;
        }
        counterText.setText(getString(R.string.image_viewer_counter, position + 1, files.size()));
        String description = files.get(position).getDescription();
        descriptionText.setText(description);
        descriptionText.setVisibility(description == null || description.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Queues the image into the public Pictures folder under its own file name. DownloadManager
     * takes only http and https addresses, so a local image (a picked Uri) is refused with a toast.
     */
    private void downloadImage(String url) {
        try {
            Uri uri = Uri.parse(url);
            String fileName = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : System.currentTimeMillis() + ".jpg";
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName);
            ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
            Toast.makeText(this, getString(R.string.image_viewer_downloading), Toast.LENGTH_SHORT).show();
        } catch (IllegalArgumentException | IllegalStateException e) {
            Toast.makeText(this, getString(R.string.image_viewer_download_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
