package com.midavia.weatherapps.ui.home;

import androidx.fragment.app.FragmentManager;

import app.weatherview.WeatherViewFragment;
import app.storage.AppPrefs;

/**
 * Switches home between the pager and a sub-screen as fragments are pushed onto or popped off the
 * back stack.
 */
public final class BackStackListener implements FragmentManager.OnBackStackChangedListener
{
    public final HomeActivity activity;
    
    @Override
    public final void onBackStackChanged() {
        HomeActivity homeactivity = this.activity;
        // Zero entries means every sub-screen is gone and the pager is showing again. The current
        // page is cast to WeatherViewFragment; with no fragment there yet, its ad slots and scroll
        // state are skipped.
        if (homeactivity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            final WeatherViewFragment weatherViewFragment = (WeatherViewFragment)homeactivity.pagerAdapter.getFragment(HomeActivity.viewPager.getCurrentItem());
            if (weatherViewFragment != null && AppPrefs.isAdsRemoved(homeactivity)) {
                weatherViewFragment.hideAdSlots();
            }
            // An offset of zero or less means the page is at the top, so the top-of-scroll state
            // is restored.
            if (weatherViewFragment != null && weatherViewFragment.scrollView.getLastScrollY() <= 0) {
                homeactivity.onContentScrolledToTop();
            }
            homeactivity.showMainContent();
            homeactivity.refreshHeader();
        }
        else {
            // Any entry on the stack hides the pager content.
            homeactivity.hideMainContent();
            homeactivity.onSubScreenShown();
        }
    }
    
    public BackStackListener(final HomeActivity activity) {
        this.activity = activity;
    }
}
