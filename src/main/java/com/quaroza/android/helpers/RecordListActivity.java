/*
 * Shows records that the caller passes as two parallel string lists, names and paths. onCreate
 * binds the views through ButterKnife, then reads the "recordList" and "recordNameList" extras.
 * populateRecords pairs entry i of each list into a RecordItem and gives the items to
 * RecordListAdapter, which shows the name and loads an image from the path.
 */
package com.quaroza.android.helpers;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RecordListActivity extends AppCompatActivity {

    private final String logTag = RecordListActivity.class.getSimpleName();

    @BindView(R.id.record_list_recycler)
    RecyclerView recordListRecycler;
    @BindView(R.id.toolbar_record_list)
    Toolbar recordListToolbar;

    private ArrayList<String> recordPaths;
    private ArrayList<String> recordNames;

    /**
     * Starts with empty lists; onCreate replaces both with the intent extras.
     */
    public RecordListActivity() {
        recordPaths = new ArrayList<>();
        recordNames = new ArrayList<>();
    }

    /**
     * The adapter keeps a reference to recordItems, so it can be attached while the list is still
     * empty; notifyDataSetChanged then redraws the recycler once the loop has filled it.
     */
    private void populateRecords() {
        List<RecordItem> recordItems = new ArrayList<>();
        RecordListAdapter recordListAdapter = new RecordListAdapter(RecordListActivity.this, recordItems);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(RecordListActivity.this);
        recordListRecycler.setLayoutManager(layoutManager);
        recordListRecycler.setItemAnimator(new DefaultItemAnimator());
        recordListRecycler.setAdapter(recordListAdapter);

        // The loop is bounded by recordPaths, so recordNames needs at least as many entries. For
        // example, 3 paths with 2 names throws IndexOutOfBoundsException at i = 2.
        for (int i = 0; i < recordPaths.size(); i++) {
            RecordItem recordItem = new RecordItem(recordNames.get(i), recordPaths.get(i));
            recordItems.add(recordItem);
        }
        recordListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        // Has to run after setContentView, so the bound ids exist in the view tree; the annotated
        // fields stay null until then.
        ButterKnife.bind(this);

        setSupportActionBar(recordListToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // These casts are unchecked. If the "recordList" extra is missing, recordPaths becomes
        // null and the toString call in the log line below throws.
        recordPaths = (ArrayList<String>) getIntent().getSerializableExtra("recordList");
        recordNames = (ArrayList<String>) getIntent().getSerializableExtra("recordNameList");
        Log.d(logTag, "record list got in record list activity is--->>" + recordPaths.toString());

        populateRecords();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
