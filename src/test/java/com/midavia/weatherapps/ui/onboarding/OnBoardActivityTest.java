/*
 * Follows a first launch. HomeActivity finishes at once and starts OnBoardActivity, whose age
 * check, data agreement and subscription offer run in that order. After them a second HomeActivity
 * stays open. AppPrefs.isDataAgreed is the stored flag these steps turn on.
 */
package com.midavia.weatherapps.ui.onboarding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.home.HomeActivity;

import app.storage.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.junit.Before;
import testing.FreshState;

@RunWith(RobolectricTestRunner.class)
public class OnBoardActivityTest {

    @Before
    public void freshState() {
        FreshState.reset();
    }

    @Test
    public void firstLaunchGoesThroughAgeCheckAndAgreementToTheOfferAndHome() {
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With nothing agreed yet, HomeActivity finishes and hands over to onboarding. The
        // onboarding intent is replayed to build the next activity.
        assertTrue(first.isFinishing());
        Intent onboarding = shadowOf(first).getNextStartedActivity();
        OnBoardActivity activity = Robolectric.buildActivity(OnBoardActivity.class, onboarding).setup().get();
        activity.findViewById(R.id.age_check_primary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Passing the age check alone does not store the agreement.
        assertFalse(AppPrefs.isDataAgreed(activity));

        activity.findViewById(R.id.data_agreement_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPrefs.isDataAgreed(activity));
        // Accepting the agreement moves straight on to the subscription offer.
        assertNotNull(activity.findViewById(R.id.subscribe_button));

        activity.findViewById(R.id.subscription_close).performClick();
        assertTrue(activity.isFinishing());
        // Closing the offer starts home again. With the agreement now stored, home stays open and
        // fills its pager.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertFalse(home.isFinishing());
        assertTrue(home.pagerAdapter.getCount() > 0);
    }
}
