/*
 * Drives the first run by swapping fragments in one container. Each step's fragment calls the next
 * public method here, and openHome ends the flow. The steps replace one another without using the
 * back stack, so Back leaves onboarding instead of stepping back.
 */
package com.midavia.weatherapps.ui.onboarding;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.home.HomeActivity;
import com.midavia.weatherapps.ui.onboarding.agecheck.AgeCheckFragment;
import com.midavia.weatherapps.ui.onboarding.dataAgreement.DataAgreementFragment;
import com.midavia.weatherapps.ui.onboarding.subscription.SubscriptionFragment;

/**
 * First-run steps before the home screen: the age check, the data agreement and the subscription
 * offer, each replacing the one before it.
 */
public class OnBoardActivity extends AppCompatActivity {

    /**
     * Handed to the Bible version picker as its owner; the picker calls nothing on it.
     */
    public interface OnBoardCallback {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard);
        // Only a fresh start adds the age check. After recreation, the restored step stays.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.onboard_container, new AgeCheckFragment()).commit();
        }
    }

    public void showDataAgreement() {
        // -1 stands for no widget. The onboarding mode makes the agreement go on to the
        // subscription offer instead of recreating the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.onboard_container, DataAgreementFragment.newInstance(-1, DataAgreementFragment.MODE_ONBOARDING)).commit();
    }

    public void showSubscription() {
        // With onboarding as the source, closing the offer opens the home screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.onboard_container, SubscriptionFragment.newInstance(SubscriptionFragment.SOURCE_ONBOARDING, -1)).commit();
    }

    public void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes onboarding from the task, so Back from home does not return to it.
        finish();
    }
}
