/*
 * Walks one promotion from the promote screen's tabs and feature list through the ad format,
 * tariff, pending, payment and finished screens, ending on a new promote screen. Each hop takes
 * the intent the previous screen started and builds the next activity from it with next, so each
 * hop checks both the target class and the data carried in the intent.
 */
package com.quaroza.android.Promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaroza.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PromoteFlowTest {

    /** Starts the activity the last one started, with its intent, as the app would. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // The started intent is taken off the queue, so each hop consumes one start; if nothing
        // was started it is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static View row(Activity activity, int listId, int position) {
        // Runs pending main-thread work so the rows are laid out; before that the holder lookup
        // returns null.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pickAdType(int which) {
        // Uses the dialog shown last; the first call relies on the ad type list already being open
        // when the format screen is set up, since no tap comes before it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, which, which);
        ShadowLooper.idleMainLooper();
    }

    /** Features tab, ad format (native preview only for Feeds), tariffs, pending, payment, finished. */
    @Test
    public void promotionChainFromFeatureToFinishedPayment() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PromoteActivity.class);
        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class, start).setup().get();
        assertEquals("Promotions", String.valueOf(promote.getSupportActionBar().getTitle()));

        TabLayout tabs = promote.findViewById(R.id.tabs_home_promote);
        ViewPager pager = promote.findViewById(R.id.viewpager_home_promote);
        String[] titles = {"PROMOTE IN", "PENDING ADS", "APPROVED ADS", "PAID ADS"};
        assertEquals(titles.length, tabs.getTabCount());
        // Going from the last tab down makes every select move the pager, and it leaves tab 0
        // current, which is where the feature list below is read.
        for (int i = titles.length - 1; i >= 0; i--) {
            assertEquals(titles[i], String.valueOf(tabs.getTabAt(i).getText()));
            tabs.getTabAt(i).select();
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
        }

        RecyclerView features = promote.findViewById(R.id.recycler_promote);
        assertEquals(13, features.getAdapter().getItemCount());
        View feeds = row(promote, R.id.recycler_promote, 1);
        assertEquals("Feeds", ((TextView) feeds.findViewById(R.id.tv_title)).getText().toString());
        feeds.performClick();
        AdFormatActivity adFormat = next(promote, AdFormatActivity.class);
        // The chosen feature's title reaches the format screen as the featureType extra.
        assertEquals("Feeds", adFormat.getIntent().getStringExtra("featureType"));

        TextView adType = adFormat.findViewById(R.id.tv_ad_type);
        View nativeCard = adFormat.findViewById(R.id.card_native_feed_ad);
        // Choice 2 gives native ads and shows the native preview; tapping the label reopens the
        // list, and choice 1 gives banner ads and hides the preview.
        pickAdType(2);
        assertEquals("NATIVE ADS", adType.getText().toString());
        assertEquals(View.VISIBLE, nativeCard.getVisibility());
        adType.performClick();
        pickAdType(1);
        assertEquals("BANNER ADS", adType.getText().toString());
        assertEquals(View.GONE, nativeCard.getVisibility());

        Toolbar toolbar = adFormat.findViewById(R.id.ad_format_toolbar);
        // Fires the toolbar's next item as if it were tapped.
        toolbar.getMenu().performIdentifierAction(R.id.action_promote_ad_type_next, 0);
        TariffPlansActivity tariffs = next(adFormat, TariffPlansActivity.class);

        RecyclerView plans = tariffs.findViewById(R.id.recycler_tariff);
        // Of the six plans only the first, Rs 10000 for 1 Day, has the popular badge; the second,
        // plain row is the one chosen.
        assertEquals(6, plans.getAdapter().getItemCount());
        View popular = row(tariffs, R.id.recycler_tariff, 0);
        assertEquals("Rs 10000", ((TextView) popular.findViewById(R.id.tv_tariff_price)).getText().toString());
        assertEquals("1 Day", ((TextView) popular.findViewById(R.id.tv_tariff_duration)).getText().toString());
        assertEquals(View.VISIBLE, popular.findViewById(R.id.tv_tariff_popular).getVisibility());
        View plain = row(tariffs, R.id.recycler_tariff, 1);
        assertEquals(View.GONE, plain.findViewById(R.id.tv_tariff_popular).getVisibility());
        plain.performClick();

        PendingPromotionActivity pending = next(tariffs, PendingPromotionActivity.class);
        pending.findViewById(R.id.btn_make_payment).performClick();
        PromotionPaymentActivity payment = next(pending, PromotionPaymentActivity.class);
        payment.findViewById(R.id.btn_pay).performClick();
        FinishedPaymentActivity finished = next(payment, FinishedPaymentActivity.class);
        finished.findViewById(R.id.btn_done).performClick();
        // Done returns to a fresh promote screen, shown by its feature list being there.
        assertNotNull(next(finished, PromoteActivity.class).findViewById(R.id.recycler_promote));
    }
}
