package com.midavia.weatherapps.ui.onboarding.agecheck;

import android.view.View;

/**
 * One listener class serves both buttons and picks the handler by action.
 */
public final class AgeCheckClickListener implements View.OnClickListener {
    public final int action;
    public final AgeCheckFragment fragment;

    public AgeCheckClickListener(AgeCheckFragment ageCheckFragment, int i) {
        this.action = i;
        this.fragment = ageCheckFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AgeCheckFragment.onPrimaryButtonClick(this.fragment, view);
                return;
            // Any action other than 0 goes to the secondary button.
            default:
                AgeCheckFragment.onSecondaryButtonClick(this.fragment, view);
                return;
        }
    }
}
