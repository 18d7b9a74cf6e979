/*
 * Shows a grid of themes loaded from Firestore and lets the user apply one, subject to access
 * rules. loadList queries Firestore, and ThemeListCallback hands the entries to ThemeLoadTask on a
 * worker thread, which fills mList and posts ThemeGridUpdateTask to bind the adapter. A tap
 * applies the theme for Prime users or buyers, opens the subscription screen, or offers a rewarded
 * AppLovin MAX ad. Completing that ad stores the theme as bought and applies it. The flags
 * adLoading, rewardedVideoLoading and dialogShown coordinate the dialogs with the asynchronous ad
 * callbacks, and onDestroy broadcasts updates when refresh is set.
 */
package app.themes;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.model.ThemeEntry;
import app.location2.LocationStore;
import app.shuffle.ShuffleFragment;
import app.storage.AppPrefs;
import app.wallpaper.WallpaperDb;
import app.wallpaper.WallpaperListener;

import addlocation.ItemClickListener;

import analytics.AnalyticsTracker;

import logging.ErrorLogger;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Source;
import com.google.firebase.storage.i_2;
import com.midavia.weatherapps.AppState;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.Theme;
import com.midavia.weatherapps.ui.home.HomeActivity;
import com.midavia.weatherapps.ui.onboarding.subscription.SubscriptionFragment;
import com.midavia.weatherapps.utils.WeatherUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThemesFragment extends Fragment {
    /**
     * Static, so it outlives this instance; applyTheme and onResume use it to fetch the chosen
     * theme back from the adapter.
     */
    private static int selectedPosition;
    /**
     * Starts true, so a tap made before any ad callback does not start another load.
     * loadRewardedAd sets it again, and its load callbacks, onAdHidden and the dialog's cancel
     * button clear it.
     */
    boolean adLoading = true;
    FragmentActivity context;
    private Dialog dialog;
    /**
     * Becomes true the first time the ad-failure dialog is shown; a later load failure then
     * applies the theme without an ad instead of asking again. Reset in onViewCreated.
     */
    boolean dialogShown = false;
    View emptyView;
    ImageView backButton;
    GridView gridView;
    CardView loadCard;
    ThemeAdapter mAdapter;
    ArrayList<Theme> mList;
    ProgressDialog progressDialog;
    /**
     * Set whenever a theme may have changed; onDestroy checks it to notify the rest of the app.
     */
    boolean refresh;
    private MaxRewardedAd rewardedAd;
    /**
     * True while the user waits for an ad to show; onAdLoaded and onAdLoadFailed only act while it
     * is set.
     */
    boolean rewardedVideoLoading = false;
    private Theme selectedTheme;

    public static void onSubscribeClick(ThemesFragment fragment, View v) {
        fragment.dialog.dismiss();
        fragment.openSubscription();
    }

    /**
     * The order of checks decides what a tap does. A shuffle theme opens the shuffle list if ads
     * are removed and subscription otherwise. Prime users or buyers apply the theme at once. A
     * free theme, or any theme when free_theme_value is on, gets the watch-ad dialog. Anything
     * else opens subscription.
     */
    public static void onThemeClick(ThemesFragment fragment, AdapterView parent, View view, int position, long id) {
        fragment.selectedTheme = (Theme) parent.getItemAtPosition(position);
        // Kept so applyTheme and onResume can find the tapped theme again through the adapter.
        selectedPosition = position;
        if (fragment.selectedTheme.isShuffle()) {
            if (AppPrefs.isAdsRemoved(fragment.requireContext())) {
                fragment.openThemeList();
            } else {
                fragment.openSubscription();
            }
            return;
        }
        boolean purchased = WeatherUtils.isInStoredSet(fragment.context, fragment.selectedTheme.getName());
        if (AppPrefs.isPrime(fragment.requireContext()) || purchased) {
            // The release date is recorded only when the stored theme actually changes, so tapping
            // the current theme again leaves it alone.
            if (!Objects.equals(fragment.selectedTheme.getName(), AppPrefs.getTheme(fragment.requireContext()))) {
                fragment.saveThemeDate(fragment.selectedTheme.getName(), fragment.selectedTheme.getReleaseDate());
            }
            AppPrefs.setTheme(fragment.requireContext(), fragment.selectedTheme.getName());
            fragment.refresh = true;
            fragment.mAdapter.notifyDataSetChanged();
        } else if (fragment.selectedTheme.isFree() || AppPrefs.getBoolean2(fragment.requireContext(), "free_theme_value")) {
            // The dialog and its button listeners are built once and reused; later taps only reset
            // the icon and the button state.
            if (fragment.dialog == null) {
                fragment.rewardedVideoLoading = false;
                // Starts a load only when none is in flight, giving the ad time to be ready before
                // the download button is pressed.
                if (!fragment.adLoading) {
                    fragment.initAds();
                }
                fragment.dialog = new Dialog(fragment.context, R.style.CustomDialog2);
                fragment.dialog.setContentView(R.layout.download_dialog);
                fragment.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation3;
                fragment.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                fragment.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                fragment.dialog.findViewById(R.id.btn_dismiss).setOnClickListener(new FragmentClickListener(fragment, 2));
                fragment.dialog.findViewById(R.id.btnDownload).setOnClickListener(new FragmentClickListener(fragment, 3));
            }
            // nextInt(7) gives 0 to 6. Values 2 to 6 pick one of five icons, while 0 and 1 keep
            // whatever icon the dialog already shows, which is the layout's own on first use.
            int rand = new Random().nextInt(7);
            if (rand == 2) {
                ((ImageView) fragment.dialog.findViewById(R.id.app_icon)).setImageResource(R.drawable.day);
            }
            if (rand == 3) {
                ((ImageView) fragment.dialog.findViewById(R.id.app_icon)).setImageResource(R.drawable.art);
            }
            if (rand == 4) {
                ((ImageView) fragment.dialog.findViewById(R.id.app_icon)).setImageResource(R.drawable.old);
            }
            if (rand == 5) {
                ((ImageView) fragment.dialog.findViewById(R.id.app_icon)).setImageResource(R.drawable.action);
            }
            if (rand == 6) {
                ((ImageView) fragment.dialog.findViewById(R.id.app_icon)).setImageResource(R.drawable.gift);
            }
            // Restores the idle state, since onWatchAdClick may have left the spinner showing from
            // an earlier use.
            fragment.dialog.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            fragment.dialog.findViewById(R.id.btnDownload).setVisibility(View.VISIBLE);
            fragment.dialog.show();
        } else {
            fragment.openSubscription();
        }
    }

    /**
     * Shows the ad and closes the dialog if the ad is ready. Otherwise the dialog switches to a
     * spinner, and rewardedVideoLoading makes onAdLoaded show the ad when it arrives.
     */
    public static void onWatchAdClick(ThemesFragment fragment, View v) {
        fragment.rewardedVideoLoading = true;
        MaxRewardedAd maxRewardedAd = fragment.rewardedAd;
        // rewardedAd is null until initAds has reached loadRewardedAd, for example while the SDK
        // is still initializing.
        if (maxRewardedAd == null || !maxRewardedAd.isReady()) {
            if (!fragment.adLoading) {
                fragment.initAds();
            }
            fragment.dialog.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            fragment.dialog.findViewById(R.id.btnDownload).setVisibility(View.GONE);
            return;
        }
        fragment.rewardedAd.showAd();
        fragment.dialog.dismiss();
    }

    public static void onRetryClick(ThemesFragment fragment, View v) {
        fragment.loadList();
    }

    /**
     * Shows a progress dialog and queries for themes whose apps array contains wildlife and that
     * are enabled for Android. The completion listener i_2 gets the context, an empty list and a
     * ThemeListCallback that owns the progress dialog.
     */
    private void loadList() {
        ProgressDialog progress = WeatherUtils.showProgressDialog(requireContext());
        WallpaperListener listener = new ThemeListCallback(progress);
        Query query = FirebaseFirestore.getInstance().collection(WallpaperDb.getThemesCollection(context));
        ArrayList list = new ArrayList<>();
        // Source.SERVER bypasses the Firestore cache, so the query fails rather than serving
        // cached themes when the device is offline.
        query.whereArrayContains("apps", "wildlife").whereEqualTo("enabled_android", Boolean.TRUE).get(Source.SERVER)
                .addOnCompleteListener(new i_2(context, list, listener));
    }

    /** Receives the theme entries loaded for the grid. */
    final class ThemeListCallback implements WallpaperListener {
        /**
         * Dismissed by whichever path ends the load: ThemeGridUpdateTask, onError or the failure
         * branch below.
         */
        private final ProgressDialog progress;

        ThemeListCallback(ProgressDialog progress) {
            this.progress = progress;
        }

        ThemesFragment getFragment() {
            return ThemesFragment.this;
        }

        @Override
        public void onWallpapersLoaded(List<ThemeEntry> themeEntries) {
            try {
                // Each load gets its own single-thread executor. shutdown lets that one queued
                // task finish and then ends the thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                // Bound to the main looper so the posted ThemeGridUpdateTask touches views on the
                // UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(new ThemeLoadTask(this, themeEntries, handler, progress));
                executor.shutdown();
            } catch (Exception ex) {
                progress.dismiss();
                gridView.setVisibility(View.GONE);
                loadCard.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
                ErrorLogger.report(ex);
                Context toastContext = ThemesFragment.this.context;
                LinearLayout layout = new LinearLayout(toastContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setBackgroundResource(2131231127);
                TextView title = new TextView(toastContext);
                title.setText(String.format(toastContext.getString(2131886450, Integer.valueOf(41))));
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.WHITE);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setTextSize(21.0F);
                layout.addView(title);
                LinearLayout row = new LinearLayout(toastContext);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                ImageView icon = new ImageView(toastContext);
                icon.setImageResource(2131231231);
                icon.setPadding(10, 0, 10, 0);
                row.addView(icon);
                TextView message = new TextView(toastContext);
                message.setText(toastContext.getString(2131886448));
                message.setTextSize(12.0F);
                message.setTextColor(Color.WHITE);
                message.setPadding(6, 6, 6, 10);
                row.addView(message);
                layout.addView(row);
                Toast toast = new Toast(toastContext);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
                ex.printStackTrace();
            }
        }

        @Override
        public void onError(String description) {
            // Same fallback as the failure branch above but without a toast; the visible loadCard
            // then acts as the retry button.
            progress.dismiss();
            gridView.setVisibility(View.GONE);
            loadCard.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the user as waiting, starts a new load and shows a progress dialog, which onAdLoaded
     * or onAdLoadFailed later dismisses.
     */
    public static void onRetryAdClick(ThemesFragment fragment, Dialog dialog, View v) {
        fragment.rewardedVideoLoading = true;
        fragment.initAds();
        dialog.dismiss();
        fragment.progressDialog = WeatherUtils.showProgressDialog(fragment.getContext());
    }

    /**
     * Pushes the shuffle list, built from the whole mList, into rl_shuffle on the back stack and
     * registers it with HomeActivity. refresh is set so onDestroy sends the change broadcasts.
     */
    private void openThemeList() {
        this.refresh = true;
        ShuffleFragment fragment = ShuffleFragment.newInstance(this.mList);
        ((HomeActivity) this.context).setShuffleFragment(fragment);
        this.context.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left, R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_right).replace(R.id.rl_shuffle, fragment).addToBackStack(null).commit();
    }

    /**
     * Added to the back stack, so back returns to this grid.
     */
    private void openSubscription() {
        this.context.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left, R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_right).replace(R.id.rl_shuffle, SubscriptionFragment.newInstance(2, -1)).addToBackStack(null).commit();
    }

    /**
     * Callers only call this when the stored theme is about to change to currentTheme.
     */
    private void saveThemeDate(String currentTheme, Date date) {
        WallpaperDb.updateLastModified(getActivity(), date, currentTheme);
    }

    /**
     * Ensures the AppLovin SDK is initialized with the max mediation provider, then runs
     * loadRewardedAd, at once or from the init callback.
     */
    private void initAds() {
        if (AppLovinSdk.getInstance(this.context).isInitialized()) {
            loadRewardedAd();
        } else {
            AppLovinSdk.getInstance(this.context).setMediationProvider("max");
            AppLovinSdk.initializeSdk(this.context, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                    loadRewardedAd();
                }
            });
        }
    }

    /**
     * Each call fetches the ad instance for the unit, installs a fresh listener and starts a load.
     * adLoading stays true until a load callback or onAdHidden clears it.
     */
    public void loadRewardedAd() {
        this.adLoading = true;
        this.rewardedAd = MaxRewardedAd.getInstance("YOUR_AD_UNIT_ID", this.context);
        this.rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                adLoading = false;
                // Shows the ad only when a user is waiting; a background preload just stays ready
                // for onWatchAdClick.
                if (rewardedVideoLoading) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    rewardedAd.showAd();
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                adLoading = false;
                if (rewardedVideoLoading) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The first failure while waiting offers retry or cancel; any later failure
                    // applies selectedTheme without the ad.
                    if (!dialogShown) {
                        dialogShown = true;
                        Dialog adDialog = new Dialog(context, R.style.CustomDialog2);
                        adDialog.setContentView(2131558504);
                        adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation3;
                        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        adDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        Button retryButton = adDialog.findViewById(2131363144);
                        Button cancelButton = adDialog.findViewById(2131362067);
                        // Action 0 retries through onRetryAdClick, and action 1 abandons the ad
                        // and closes this dialog.
                        retryButton.setOnClickListener(new DialogClickListener(ThemesFragment.this, adDialog, 0));
                        cancelButton.setOnClickListener(new DialogClickListener(ThemesFragment.this, adDialog, 1));
                        adDialog.show();
                    } else {
                        applyTheme(ThemesFragment.this, selectedTheme);
                    }
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Ends the wait and lets the next tap start a new load through initAds.
                rewardedVideoLoading = false;
                adLoading = false;
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                // Finishing the video is what grants the theme: it is stored as purchased, so
                // later taps apply it directly, and is applied now.
                WeatherUtils.savePurchasedTheme(context, selectedTheme.getName());
                applyTheme(ThemesFragment.this, selectedTheme);
            }
        });
        this.rewardedAd.loadAd();
    }

    /**
     * Stores theme as the current theme and records its release date if the theme differs. It then
     * leaves the screen through the back button, which pops the back stack. A null theme falls
     * back to the adapter entry at selectedPosition.
     */
    static void applyTheme(ThemesFragment fragment, Theme theme) {
        if (theme == null) {
            theme = fragment.mAdapter.getThemeAt(selectedPosition);
        }
        if (!Objects.equals(theme.getName(), AppPrefs.getTheme(fragment.requireContext()))) {
            fragment.saveThemeDate(theme.getName(), theme.getReleaseDate());
        }
        AppPrefs.setTheme(fragment.requireContext(), theme.getName());
        fragment.backButton.performClick();
        // popBackStack runs asynchronously, so this flag is set before onDestroy reads it.
        fragment.refresh = true;
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Takes the activity of the attached child; onViewCreated sets context again from
        // getActivity.
        this.context = childFragment.getActivity();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.refresh = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_themes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned before anything below uses context, on every view creation.
        this.context = getActivity();
        this.dialogShown = false;
        this.rewardedVideoLoading = false;
        // Cleared on view creation; onResume reads is_from_theme to finish a pending selection.
        AppPrefs.setFromTheme(requireContext(), false);
        AppState.getInstance(this.context).setVisible(true);
        // Only non-Prime users preload an ad, so one may be ready by the time they tap download.
        if (!AppPrefs.isPrime(requireContext())) {
            initAds();
        }
        try {
            // Sends update-theme-store-badge with the value 0 under the same key; any failure is
            // reported, not thrown.
            Intent intent = new Intent("update-theme-store-badge");
            intent.putExtra("update-theme-store-badge", 0);
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
        } catch (Exception ex) {
            ErrorLogger.report(ex);
        }
        this.selectedTheme = null;
        this.backButton = view.findViewById(R.id.imgBtn_back);
        this.backButton.setOnClickListener(new FragmentClickListener(this, 0));
        this.gridView = view.findViewById(R.id.gridView);
        this.loadCard = view.findViewById(R.id.loadCard);
        this.emptyView = view.findViewById(R.id.emptyView);
        // mList must exist before loadList, because ThemeLoadTask adds to it from the worker
        // thread.
        this.mList = new ArrayList<>();
        loadList();
        this.loadCard.setOnClickListener(new FragmentClickListener(this, 1));
        this.gridView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // When is_from_theme is set, the flag is cleared and the theme at selectedPosition is
        // used. A shuffle theme reopens the shuffle list; any other theme is stored as current and
        // the screen closes through the back button. This path needs mAdapter from an earlier
        // load.
        if (AppPrefs.getPrefs(requireContext()).getBoolean("is_from_theme", false)) {
            AppPrefs.setFromTheme(requireContext(), false);
            this.selectedTheme = this.mAdapter.getThemeAt(selectedPosition);
            if (this.selectedTheme.isShuffle()) {
                openThemeList();
            } else {
                if (!Objects.equals(this.selectedTheme.getName(), AppPrefs.getTheme(requireContext()))) {
                    saveThemeDate(this.selectedTheme.getName(), this.selectedTheme.getReleaseDate());
                }
                AppPrefs.setTheme(requireContext(), this.selectedTheme.getName());
                this.backButton.performClick();
            }
        } else {
            ThemeAdapter themeAdapter = this.mAdapter;
            // mAdapter is null until ThemeGridUpdateTask has run, so a resume during the first
            // load returns early. Otherwise the grid is redrawn and HomeActivity's shuffle
            // fragment is cleared.
            if (themeAdapter == null) {
                return;
            }
            themeAdapter.notifyDataSetChanged();
            ((HomeActivity) this.context).setShuffleFragment(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only after a theme was applied or the shuffle list opened. It notifies HomeActivity
        // and broadcasts update-wallpaper. It then sets the widget city's last refresh to
        // 3,600,000 ms, one hour, before now.
        if (this.refresh) {
            HomeActivity.notifyThemeChanged();
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("update-wallpaper"));
            int position = AnalyticsTracker.getWidgetCityIndex(getContext());
            // -1 means there is no widget city, so nothing is changed.
            if (position != -1) {
                LocationStore.getInstance(getActivity()).getLocation(position).setLastRefeshed(Long.toString(Calendar.getInstance().getTimeInMillis() - 3600000L));
            }
        }
    }
}
