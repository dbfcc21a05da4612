/*
 * Builds one clickable row per document from two parallel string lists passed in the launching
 * intent, and opens DocumentViewer with that row's URL when the row is tapped. onCreate reads both
 * lists, then calls createDocumentView for each index and appends the returned row to the
 * lin_layout container. Each row's click listener captures its own URL, so the activity keeps no
 * per-row state.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.quaroza.android.R;
import com.quaroza.android.helpers.DocumentViewer;

import java.util.ArrayList;

public class DocumentsList  extends AppCompatActivity {
    Toolbar toolbar;
    ArrayList<String> docUrls = new ArrayList<>();
    ArrayList<String> docFileNames = new ArrayList<>();
    /**
     * Must run after setContentView, because the toolbar is looked up in the inflated layout; the
     * action bar installed here carries the title and the up arrow that onSupportNavigateUp
     * handles.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_doc_list);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("Documents List");
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documents_list);
        initToolbar();
        // Both lists replace the empty ones from the field initializers, so their contents come
        // only from the caller's extras under the keys docUrls and docFileNames.
        Intent intent = getIntent();
        docUrls = intent.getStringArrayListExtra("docUrls");
        docFileNames = intent.getStringArrayListExtra("docFileNames");
        // Clearing translucency and enabling system bar backgrounds lets the status bar color set
        // next take effect.
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));


        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout = findViewById(R.id.lin_layout);

        // Rows follow the order of docUrls, and docFileNames is read at the same index, so it
        // needs at least as many entries; with two URLs, the first row pairs docFileNames[0] with
        // docUrls[0].
        for(int i=0;i<docUrls.size();i++){
            View view = createDocumentView(docFileNames.get(i),docUrls.get(i));
            linearLayout.addView(view);
        }



    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

     /**
      * Returns a detached horizontal row (icon, then name) with 20 px side margins and 10 px top
      * and bottom margins; the caller adds it to a parent.
      */
     View createDocumentView(String name, String docUrl){
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(20, 10, 20, 10);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is the only extra sent; docUrl is captured by the anonymous listener, so
                // each row opens its own document.
                Intent intent = new Intent(getApplicationContext(), DocumentViewer.class);
                intent.putExtra("docUrl", docUrl);
                startActivity(intent);
            }
        });

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.documents_icon);
        imageView.setPadding(5, 10, 0, 5);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        linearLayout.addView(imageView);

        TextView textView = new TextView(this);
        textView.setText(name);
        textView.setTextSize(18);
        textView.setPadding(5, 10, 0, 5);
        textView.setTextColor(ContextCompat.getColor(this, R.color.black));
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        linearLayout.addView(textView);

        return linearLayout;
    }

}
