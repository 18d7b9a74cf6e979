/*
 * Routes one view's clicks to the subscription fragment by the fixed action number given at
 * construction. The fragment makes one instance per clickable view.
 */
package com.midavia.weatherapps.ui.onboarding.subscription;

import android.view.View;

/**
 * Clicks of the subscription screen by action: 0 close, 1 monthly card, 2 annual card, 3 lifetime
 * card, 4 subscribe.
 */
final class SubscriptionClickListener implements View.OnClickListener {
    final SubscriptionFragment fragment;
    final int action;

    SubscriptionClickListener(SubscriptionFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Actions 1 to 3, and any other value, fall through to onOptionClick, which ignores
        // everything except 1, 2 and 3.
        switch (action) {
            case 0:
                fragment.close();
                return;
            case 4:
                fragment.purchase();
                return;
            default:
                fragment.onOptionClick(action);
        }
    }
}
