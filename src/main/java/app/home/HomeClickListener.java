/*
 * Dispatches clicks on home-screen controls by an action code fixed at construction. Code 0
 * refreshes the current page and broadcasts a refresh request. Code 1 opens settings, and any code
 * outside 0 to 4 opens location settings, both in the same fragment container. Codes 2, 3 and 4
 * hand off to the activity. A fragment is opened only when the container is empty, and it is added
 * to the back stack, so Back removes it and frees the container again.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.location.LocationSettingsFragment;

import com.midavia.weatherapps.R;
import com.midavia.weatherapps.SettingsFragment;
import com.midavia.weatherapps.ui.home.HomeActivity;

/**
 * The Class HomeClickListener.
 */
public final class HomeClickListener implements View.OnClickListener {

    /**
     * The action.
     */
    public final int action;

    /**
     * The activity.
     */
    public final HomeActivity activity;


    /**
     * Instantiates a new home click listener.
     *
     * @param activity the activity
     * @param action the action
     */
    public HomeClickListener(final HomeActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        // Every case returns right after its work, so no case falls through into the next one.
        switch (action) {
            case 0: {
                // Refreshes the page shown by the static view pager first. It then broadcasts
                // through LocalBroadcastManager, which reaches only receivers registered in this
                // app process, with the "source" extra naming the refresh button.
                activity.refreshPage(HomeActivity.viewPager.getCurrentItem());
                Intent intent = new Intent("refresh_current_index_weather").putExtra("source", "refresh button");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                return;
            }
            case 1: {
                // Settings open only if the container holds no fragment yet, so a second tap does
                // not add a second fragment over the first.
                if (activity.getSupportFragmentManager().findFragmentById(R.id.custom_boosted_ad_container) == null) {
                    activity.prepareFragment();

                    final SettingsFragment newFragment = new SettingsFragment();
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

                    int enter = R.anim.weathercard_in;
                    int exit = R.anim.weathercard_out;

                    // The same pair is given for the pop animations, so popping the back stack
                    // animates with the same in and out resources as adding.
                    transaction.setCustomAnimations(enter, exit, enter, exit);
                    transaction.add(R.id.custom_boosted_ad_container, newFragment, "HomeActivityDebug");
                    // Adding to the back stack lets Back undo this add, which removes the fragment
                    // and lets a later tap open one again.
                    transaction.addToBackStack(null);

                    // Commit the transaction
                    transaction.commit();
                }
                return;
            }
            case 2: {
                activity.performPrimaryAction();
                return;
            }
            case 3: {
                activity.performSecondaryAction();
                return;
            }
            case 4:
                HomeActivity.onHeaderTitleClick(activity, v);
                return;
            // Any action code other than 0 to 4 lands here and opens location settings, following
            // the same steps as case 1.
            default: {
                if (activity.getSupportFragmentManager().findFragmentById(R.id.custom_boosted_ad_container) == null) {
                    activity.prepareFragment();

                    final LocationSettingsFragment newFragment = new LocationSettingsFragment();
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

                    int enter = R.anim.weathercard_in;
                    int exit = R.anim.weathercard_out;

                    transaction.setCustomAnimations(enter, exit, enter, exit);
                    transaction.add(R.id.custom_boosted_ad_container, newFragment, "HomeActivityDebug");
                    transaction.addToBackStack(null);

                    // Commit the transaction
                    transaction.commit();
                }
                return;
            }
        }
    }
}
