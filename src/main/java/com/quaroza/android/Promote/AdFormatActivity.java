/*
 * Lets the user pick one of five ad formats for a feature and then move on to tariff plans.
 * onCreate reads the feature name from the "featureType" extra, binds the views and opens the
 * format picker straight away. Tapping the format label opens the picker again. Each pick writes
 * the chosen label into adTypeText. Only when the feature is "Feeds" does a pick also change the
 * native feed card: NATIVE ADS shows it and every other format hides it. The toolbar's next action
 * opens TariffPlansActivity, and the up arrow goes through the back path.
 */
package com.quaroza.android.Promote;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.quaroza.android.R;
import com.quaroza.android.helpers.MySharedPreference;

import java.util.Objects;

public class AdFormatActivity extends AppCompatActivity {

    /**
     * Shows the chosen format label and also serves as the tap target that reopens the picker.
     */
    TextView adTypeText;
    /**
     * Shown only for NATIVE ADS when featureType is "Feeds". For any other feature, its visibility
     * stays as the layout set it.
     */
    CardView nativeFeedCard;
    /**
     * Feature name from the launching intent, for example "Feeds". The picker's inner switches
     * compare it against the same titles that PromoteInFragment sends.
     */
    String featureType;

    Toolbar toolbar;

    /**
     * adTypeText must already be bound, so this runs after bindViews.
     */
    private void setupListeners() {
        adTypeText.setOnClickListener(v->showAdTypeDialog());
    }

    /**
     * Builds a list dialog of the five format labels. The tapped index `which` picks both the
     * label written to adTypeText and the branch that adjusts the native card.
     */
    private void showAdTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Ad Type");
        // The array order fixes the indices used in the switch below. For example, 0 is LAGRE
        // RECTANGULAR ADS, 2 is NATIVE ADS and 4 is BOTTOM BANNER ADS.
        String[] adTypes = {"LAGRE RECTANGULAR ADS",
                            "BANNER ADS",
                            "NATIVE ADS",
                            "INTERSTITIAL VIDEO ADS",
                            "BOTTOM BANNER ADS",
        };
        builder.setItems(adTypes,(dialog, which) -> {
            // Example: with featureType "Feeds", picking index 2 sets the label to NATIVE ADS and
            // makes nativeFeedCard visible. Picking index 3 afterwards hides it again.
            switch (which){
                case 0:
                    adTypeText.setText(adTypes[0]);

                    // Only the "Feeds" branch changes anything. The other listed features, and
                    // names that match no case, leave the card as it is.
                    switch (featureType){
                        case "Feeds and Cases":
                            break;
                        case "Feeds":
                            nativeFeedCard.setVisibility(View.GONE);
                            break;
                        case "Cases":
                        case "Events":
                        case "Pages":
                        case "Career Hub":
                        case "Profile":
                        case "Units":
                        case "News":
                        case "Announcement":
                        case "Discussion":
                        case "Sync":
                        case "Notifications Details":
                            break;
                        default:
                    }

                    break;

                case 1:
                    adTypeText.setText(adTypes[1]);

                    switch (featureType){
                        case "Feeds and Cases":
                            break;
                        case "Feeds":
                            nativeFeedCard.setVisibility(View.GONE);
                            break;
                        case "Cases":
                        case "Events":
                        case "Pages":
                        case "Career Hub":
                        case "Profile":
                        case "Units":
                        case "News":
                        case "Announcement":
                        case "Discussion":
                        case "Sync":
                        case "Notifications Details":
                            break;
                        default:
                    }

                    break;

                case 2:
                    adTypeText.setText(adTypes[2]);

                    switch (featureType){
                        case "Feeds and Cases":
                            break;
                        case "Feeds":
                            // This is the only branch in the picker that makes the card visible.
                            nativeFeedCard.setVisibility(View.VISIBLE);
                            break;
                        case "Cases":
                        case "Events":
                        case "Pages":
                        case "Career Hub":
                        case "Profile":
                        case "Units":
                        case "News":
                        case "Announcement":
                        case "Discussion":
                        case "Sync":
                        case "Notifications Details":
                            break;
                        default:
                    }

                    break;

                case 3:

                    adTypeText.setText(adTypes[3]);

                    switch (featureType){
                        case "Feeds and Cases":
                            break;
                        case "Feeds":
                            nativeFeedCard.setVisibility(View.GONE);
                            break;
                        case "Cases":
                        case "Events":
                        case "Pages":
                        case "Career Hub":
                        case "Profile":
                        case "Units":
                        case "News":
                        case "Announcement":
                        case "Discussion":
                        case "Sync":
                        case "Notifications Details":
                            break;
                        default:
                    }


                    break;

                case 4:

                    adTypeText.setText(adTypes[4]);

                    switch (featureType){
                        case "Feeds and Cases":
                            break;
                        case "Feeds":
                            nativeFeedCard.setVisibility(View.GONE);
                            break;
                        case "Cases":
                        case "Events":
                        case "Pages":
                        case "Career Hub":
                        case "Profile":
                        case "Units":
                        case "News":
                        case "Announcement":
                        case "Discussion":
                        case "Sync":
                        case "Notifications Details":
                            break;
                        default:
                    }

                    break;

                default:
            }
        });
        // If the dialog is dismissed without a choice, adTypeText keeps whatever text it had
        // before.
        builder.create().show();
    }

    private void readFeatureType() {
        // getStringExtra returns null when the intent carries no such extra.
        featureType = getIntent().getStringExtra("featureType");
    }

    /**
     * Looks up the views that setupToolbar, setupListeners and the picker use, so it must run
     * after setContentView.
     */
    private void bindViews() {
        MySharedPreference.getInstance(this);
        toolbar = findViewById(R.id.ad_format_toolbar);
        adTypeText = findViewById(R.id.tv_ad_type);
        nativeFeedCard = findViewById(R.id.card_native_feed_ad);
    }

    /**
     * Clears translucent status so the window paints the status bar background itself, in
     * my_statusbar_color.
     */
    private void setupStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
    }

    /**
     * Depends on the toolbar found in bindViews. requireNonNull fails fast if setSupportActionBar
     * left no action bar.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: status bar, then layout, view binding, the feature extra, toolbar and
        // listener, and last the picker. The picker needs both the bound views and featureType.
        super.onCreate(savedInstanceState);
        setupStatusBar();
        setContentView(R.layout.activity_ad_format_activity);
        bindViews();
        readFeatureType();
        setupToolbar();
        setupListeners();
        showAdTypeDialog();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the next action that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_promote_ad_format, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.action_promote_ad_type_next:

                // Opens tariff plans without passing on the chosen format or the feature.
                startActivity(new Intent(this, TariffPlansActivity.class));

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
