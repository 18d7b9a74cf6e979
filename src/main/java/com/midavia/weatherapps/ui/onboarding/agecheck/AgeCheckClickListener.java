package com.midavia.weatherapps.ui.onboarding.agecheck;

import android.view.View;

/**
 * One listener class serves both buttons and picks the handler by $id.
 */
public final class AgeCheckClickListener implements View.OnClickListener {
    public final int $id;
    public final AgeCheckFragment fragment;

    public AgeCheckClickListener(AgeCheckFragment ageCheckFragment, int i) {
        this.$id = i;
        this.fragment = ageCheckFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$id) {
            case 0:
                AgeCheckFragment.onPrimaryButtonClick(this.fragment, view);
                return;
            // Any $id other than 0 goes to the secondary button.
            default:
                AgeCheckFragment.onSecondaryButtonClick(this.fragment, view);
                return;
        }
    }
}
