/*
 * Opens OnBoardActivity's subscription offer directly through showSubscription and checks its
 * prices and its purchase path. A purchase only counts after BillingStore.approveNextPurchase.
 * Then AppPrefs records prime and removed ads, and a DDBPurchase record for the user's id is
 * written where HomeActivity.getDbMapper can query it.
 */
package com.midavia.weatherapps.ui.onboarding.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBQueryExpression;
import com.midavia.weatherapps.DDBPurchase;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.home.HomeActivity;
import com.midavia.weatherapps.ui.onboarding.OnBoardActivity;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.revenuecat.purchases.BillingStore;

import app.storage.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import org.junit.Before;
import testing.FreshState;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionFragmentTest {

    @Before
    public void freshState() {
        FreshState.reset();
    }

    private OnBoardActivity openOffer() {
        OnBoardActivity activity = Robolectric.buildActivity(OnBoardActivity.class).setup().get();
        // Skips the age and agreement steps and goes straight to the offer. Idling lets the
        // fragment be added and its prices bound.
        activity.showSubscription();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String text(OnBoardActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCatalogPrices() {
        OnBoardActivity activity = openOffer();
        // The yearly, monthly and lifetime prices appear as formatted strings taken from the
        // billing catalog.
        assertEquals("$29.99", text(activity, R.id.year_price));
        assertEquals("$3.99", text(activity, R.id.month_price));
        assertEquals("$59.99", text(activity, R.id.lifetime_price));
    }

    @Test
    public void purchaseUnlocksOnlyWhenTheStoreCompletesIt() throws Exception {
        OnBoardActivity activity = openOffer();
        activity.findViewById(R.id.subscribe_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without an approval the first tap fails: prime stays off and a "Purchase Failed" dialog
        // is shown.
        assertFalse(AppPrefs.isPrime(activity));
        assertEquals("Purchase Failed", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_title)).getText().toString());

        // The user id is made once, before the purchase record asks for it from its own thread.
        DDBPurchase key = new DDBPurchase();
        // Only the hash key, the user id, is set, so the query matches every purchase record for
        // this user.
        key.setUserId(WeatherUtils.getUserId(activity));
        BillingStore.approveNextPurchase();
        activity.findViewById(R.id.subscribe_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPrefs.isPrime(activity));
        assertTrue(AppPrefs.isAdsRemoved(activity));
        List<DDBPurchase> saved = null;
        // The record is written from another thread, so the query is retried until it returns a
        // row. It tries up to 500 times, 20 ms apart, for about ten seconds.
        for (int i = 0; i < 500 && (saved == null || saved.isEmpty()); i++) {
            Thread.sleep(20);
            saved = HomeActivity.getDbMapper(activity).query(DDBPurchase.class, new DynamoDBQueryExpression<DDBPurchase>().withHashKeyValues(key));
        }
        // The product id is stored in list form, with brackets around "prime_annual".
        assertEquals("[prime_annual]", saved.get(0).getProductId());
    }
}
