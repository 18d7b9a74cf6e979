/*
 * Launcher activity that, once onboarding has been answered, builds a ViewPager of
 * WeatherViewFragment pages, one per location in LocationStore. It keeps each page's wallpaper and
 * error text in SparseArrays, so the shared background and error line switch with the page.
 * Broadcast actions registered in onCreate are handled by HomeReceiver, and public methods such as
 * setWallpaper, showError and showCaption change the screen only when their index is the current
 * page. The static viewPager and initialIndex let getCurrentIndex answer from anywhere, even
 * before the pager exists. Sub-screens are added as fragments over the pager, and prepareFragment
 * stops the caption timer before they open.
 */
package com.midavia.weatherapps.ui.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.midavia.weatherapps.InstructionsFragment;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.main.MainActivity;
import com.midavia.weatherapps.ui.onboarding.OnBoardActivity;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics.AnalyticsTracker;
import app.home.HomeClickListener;
import app.home.HomePermissionCallback;
import app.home.HomeTagsHandler;
import app.location2.LocationStore;
import app.storage.AppPrefs;
import app.themes.ThemesFragment;
import app.util.MessageDialog;
import app.wallpaper.WallpaperDb;
import app.weatherview.WeatherViewFragment;
import logging.ErrorLogger;

/**
 * The launcher: a pager of weather pages, one per saved location, over each page's wallpaper,
 * with the home buttons, the two captions and the containers the sub-screens open in.
 */
public class HomeActivity extends AppCompatActivity {

	public static Boolean debugFlag = Boolean.FALSE;
	/**
	 * Static, so other classes can read the current page through getCurrentIndex; set in onCreate.
	 */
	public static ViewPager viewPager;
	/** Radar tile URL format ("none" until a page has fetched one). */
	public static String radarTileUrl = "none";
	/** The page the pager opens on; only that page fetches on creation. */
	public static int initialIndex = 0;
	/**
	 * Created lazily by getExecutor; it has a single thread, so submitted tasks run one after
	 * another.
	 */
	private static ExecutorService executor;
	/**
	 * Set by notifyThemeChanged and consumed in onResume, which then reloads every wallpaper with
	 * new images.
	 */
	private static boolean themeChanged = false;

	public HomePagerAdapter pagerAdapter;
	public Context context;
	public FirebaseAnalytics firebaseAnalytics;
	public JSONObject tags;
	/**
	 * Queues of loaded ad views, one per slot. NativeAdListener appends to them, and
	 * onSettingsClosed empties both once ads are removed.
	 */
	public List<Object> nativeAdsA = new ArrayList<>();
	public List<Object> nativeAdsB = new ArrayList<>();
	public Animation topTextAnimation;
	public Animation bottomTextAnimation;

	private TextView topText;
	private TextView bottomText;
	private TextView errorText;
	private TextView badgeText;
	private ImageView wallpaperView;
	private View header;
	private View overlay;
	/**
	 * Replaced by each showCaption and cancelled by prepareFragment and onDestroy, so at most one
	 * caption sequence is pending.
	 */
	private Timer captionTimer;
	/**
	 * Set by the app_not_exited broadcast and reset in onResume. onPause logs app_exited only
	 * while it is false, so a broadcast before the pause suppresses the event.
	 */
	private boolean appNotExited = false;
	/**
	 * Keyed by page index; filled by setWallpaper and cleared in rebuildPager, because indexes may
	 * then point to other locations.
	 */
	private final SparseArray<Drawable> wallpapers = new SparseArray<>();
	/**
	 * A page with no entry has no error, and showPage hides the line for it.
	 */
	private final SparseArray<String> errors = new SparseArray<>();
	/**
	 * Main-thread handler; onDestroy removes every pending post from it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final HomeReceiver homeReceiver = new HomeReceiver();
	private final PromptReceiver promptReceiver = new PromptReceiver(this);
	/**
	 * Registered as a field initializer because an activity result launcher must be registered
	 * before the activity starts.
	 */
	private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
			new ActivityResultContracts.RequestMultiplePermissions(), new HomePermissionCallback(this, 0));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		context = this;
		firebaseAnalytics = FirebaseAnalytics.getInstance(this);
		if (AppPrefs.getDataAgreementDate(this).isEmpty() && AppPrefs.getDataOptOutDate(this).isEmpty()) {
			// No answer to the data agreement yet: onboarding comes first and opens home when it ends.
			startActivity(new Intent(this, OnBoardActivity.class));
			// Returning right after finish keeps the rest of the setup, including receiver
			// registration, from running for an activity that is closing.
			finish();
			return;
		}
		// Counted once per onCreate; runDelayedTask reads this count for the review prompt.
		AppPrefs.addSessionCount(this, 1);

		wallpaperView = findViewById(R.id.wallpaper);
		header = findViewById(R.id.header);
		overlay = findViewById(R.id.overlay);
		topText = findViewById(R.id.top_text);
		bottomText = findViewById(R.id.bottom_text);
		errorText = findViewById(R.id.error_text);
		badgeText = findViewById(R.id.theme_store_badge);
		topTextAnimation = new AlphaAnimation(0f, 1f);
		topTextAnimation.setDuration(600);
		bottomTextAnimation = new AlphaAnimation(0f, 1f);
		bottomTextAnimation.setDuration(900);

		// The six buttons share one listener class, and the integer from 0 to 5 tells it which
		// button it serves.
		findViewById(R.id.refresh_button).setOnClickListener(new HomeClickListener(this, 0));
		findViewById(R.id.settings_button).setOnClickListener(new HomeClickListener(this, 1));
		findViewById(R.id.primary_button).setOnClickListener(new HomeClickListener(this, 2));
		findViewById(R.id.secondary_button).setOnClickListener(new HomeClickListener(this, 3));
		findViewById(R.id.header_title).setOnClickListener(new HomeClickListener(this, 4));
		findViewById(R.id.locations_button).setOnClickListener(new HomeClickListener(this, 5));

		// A premium widget opens the app on the page of its city.
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("is_from_premium_widget")) {
			// A negative stored index becomes 0. initialIndex is static, so without the extra it
			// keeps any value set by an earlier instance.
			initialIndex = Math.max(0, AnalyticsTracker.getWidgetCityIndex(this));
		}
		viewPager = findViewById(R.id.pager);
		pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Set before the page listener is attached, so this jump triggers no onPageSelected.
		viewPager.setCurrentItem(initialIndex, false);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPage(position);
				// Each swipe asks for a refresh of the newly current index, and the source extra
				// says why.
				Intent refresh = new Intent("refresh_current_index_weather").putExtra("source", "page swiped");
				LocalBroadcastManager.getInstance(HomeActivity.this).sendBroadcast(refresh);
			}
		});
		getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener(this));

		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
		// One receiver instance serves all six actions and switches on the action name; onDestroy
		// unregisters it once.
		for (String action : new String[]{"app_not_exited", "reload_weather_data_all_indexes", "update-wallpaper",
				"show_refresh", "update-theme-store-badge", "replenish_native_mrec"}) {
			manager.registerReceiver(homeReceiver, new IntentFilter(action));
		}
		manager.registerReceiver(promptReceiver, new IntentFilter("show_subscription_expiration_alert"));

		OneSignal.getTags(new HomeTagsHandler(this));
		// Two ad slots, A and B, each load one ad unless ads were removed.
		if (!AppPrefs.isAdsRemoved(this)) {
			loadNativeAd("A");
			loadNativeAd("B");
		}
		// Posting defers the first action until this main-thread message has finished. The second
		// follows five seconds later, and onDestroy drops either one if it is still pending.
		handler.post(new HomeActionRunnable(this, 0));
		handler.postDelayed(new HomeActionRunnable(this, 3), 5000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on each return, so the next pause counts as an exit unless another
		// app_not_exited arrives.
		appNotExited = false;
		// themeChanged is static, so a change made while this activity was stopped is applied
		// here.
		if (themeChanged) {
			themeChanged = false;
			loadWallpapers(true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!appNotExited) {
			firebaseAnalytics.logEvent("app_exited", null);
		}
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(homeReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(promptReceiver);
		// Drops pending runnables so none of them touch views after destruction.
		handler.removeCallbacksAndMessages(null);
		// Cancelling stops any caption task still scheduled on the timer's thread.
		if (captionTimer != null) {
			captionTimer.cancel();
		}
		super.onDestroy();
	}

	public static int getCurrentIndex() {
		// Falls back to initialIndex while no pager has been created.
		return viewPager == null ? initialIndex : viewPager.getCurrentItem();
	}

	/**
	 * synchronized, so two first callers cannot create two executors.
	 */
	public static synchronized ExecutorService getExecutor() {
		if (executor == null) {
			executor = Executors.newSingleThreadExecutor();
		}
		return executor;
	}

	public static DynamoDBMapper getDbMapper(Context context) {
		// Builds a new Cognito credentials provider, DynamoDB client and mapper on every call, all
		// in the US West 2 region.
		CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
				context.getApplicationContext(), "YOUR_COGNITO_IDENTITY_POOL_ID", Regions.US_WEST_2);
		AmazonDynamoDBClient dynamoDBClient = new AmazonDynamoDBClient(credentialsProvider);
		dynamoDBClient.setRegion(Region.getRegion(Regions.US_WEST_2));
		return new DynamoDBMapper(dynamoDBClient);
	}

	/** The theme changed: every page gets a new wallpaper when home shows again. */
	public static void notifyThemeChanged() {
		themeChanged = true;
	}

	static TextView getTopTextView(HomeActivity activity) {
		return activity.topText;
	}

	static TextView getBottomTextView(HomeActivity activity) {
		return activity.bottomText;
	}

	/** Glide's target for one wallpaper download; the listener hands the image to setWallpaper. */
	static CustomTarget<Drawable> getWallpaperTarget(HomeActivity activity) {
		return new CustomTarget<Drawable>() {
			@Override
			public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
			}

			@Override
			public void onLoadCleared(@Nullable Drawable placeholder) {
			}
		};
	}

	/** Start-up work once the first page is laid out: wallpapers, then the first-run instructions. */
	static void runPostedTask(HomeActivity activity) {
		activity.loadWallpapers(false);
		// Uses whatever is stored for the current page so far, since the wallpaper loads just
		// started may not have finished.
		activity.showPage(getCurrentIndex());
		// The instructions go on the back stack, so back dismisses them; they are added on each
		// start until onInstructionsDismissed sets instructions_shown.
		if (!AppPrefs.getBoolean(activity, "instructions_shown")) {
			activity.getSupportFragmentManager().beginTransaction()
					.add(R.id.fragmentContainer, new InstructionsFragment())
					.addToBackStack(null)
					.commit();
		}
	}

	/** Later in a session: the in-app review prompt from the fifth session, once. */
	static void runDelayedTask(HomeActivity activity) {
		// The flag is written by onReviewTask after the review task succeeds.
		if (AppPrefs.getSessionCount(activity) >= 5 && !AppPrefs.getBoolean(activity, "in_app_review_shown")) {
			MessageDialog dialog = new MessageDialog(activity, 0);
			dialog.setTitleText(activity.getString(R.string.home_review_title));
			dialog.setConfirmText("Yes");
			dialog.setCancelText("Not now");
			dialog.findViewById(R.id.message_dialog_btn_id_confirm).setOnClickListener(new DialogClickListener(activity, dialog));
			dialog.show();
		}
	}

	/** A tap on the header title scrolls the page back to its top. */
	public static void onHeaderTitleClick(HomeActivity activity, View v) {
		// Posted rather than run at once, so the action runs after the click handling has
		// returned.
		activity.handler.post(new HomeActionRunnable(activity, 1));
	}

	/** The location settings check: asks for the location permission when it passed. */
	public static void onPermissionTask(HomeActivity activity, Task task) {
		// A failed settings check requests nothing.
		if (task.isSuccessful()) {
			activity.requestLocationPermission();
		}
	}

	/**
	 * Marks the review as shown only when the task succeeded; otherwise runDelayedTask may prompt
	 * again in a later session.
	 */
	public static void onReviewTask(HomeActivity activity, Task task) {
		if (task.isSuccessful()) {
			AppPrefs.setBoolean(activity, "in_app_review_shown", true);
		}
	}

	void requestLocationPermission() {
		// Fine and coarse location are requested together, and HomePermissionCallback receives the
		// result map.
		permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION});
	}

	/** Wallpapers of all pages; weatherChanged picks new images instead of the stored ones. */
	void loadWallpapers(boolean weatherChanged) {
		ArrayList<WeatherDataObject> locations = LocationStore.getInstance(this).getWeatherData();
		// One request per saved location, using its list position as the page index.
		for (int i = 0; i < locations.size(); i++) {
			loadWallpaper(i, weatherChanged);
		}
	}

	void loadWallpaper(int index, boolean weatherChanged) {
		WeatherDataObject weatherData = LocationStore.getInstance(this).getLocation(index);
		if (weatherData == null) {
			return;
		}
		// The third argument is true when weatherChanged is set or the location's wallpaper id is
		// null or empty, so a location without a stored wallpaper gets a new one even on a plain
		// reload. The result comes back through WallpaperLoadCallback with this index.
		WallpaperDb.getImageWallpaper(this, Boolean.FALSE, weatherChanged || weatherData.getWallpaperId() == null || weatherData.getWallpaperId().isEmpty(),
				AppPrefs.getTheme(this), 0, weatherData, new WallpaperLoadCallback(this, index, weatherData));
	}

	/** Wallpaper, error line and header of the page now shown. */
	void showPage(int position) {
		Drawable wallpaper = wallpapers.get(position);
		// With no stored wallpaper, the previous page's image stays until setWallpaper supplies
		// one.
		if (wallpaper != null) {
			wallpaperView.setImageDrawable(wallpaper);
		}
		applyText(errors.get(position));
		refreshHeader();
	}

	void loadNativeAd(String position) {
		// The ad unit id is the media id resource followed by -mrec- and the slot letter. Each
		// call creates a fresh ad view, which the listener queues once it loads.
		MaxAdView adView = new MaxAdView(getString(R.string.taboola_mediaId) + "-mrec-" + position, this);
		adView.setListener(new NativeAdListener(this, adView, position));
		adView.loadAd();
	}

	public void setWallpaper(Drawable drawable, Integer index) {
		// Stored first, so showPage can reuse it when the user swipes back to this index.
		wallpapers.put(index, drawable);
		// The broadcast carries the index, so receivers can tell which page it concerns.
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("stop_spinner").putExtra("fragmentIndex", index));
		// Only the current page's wallpaper is shown right away.
		if (index == getCurrentIndex()) {
			wallpaperView.setImageDrawable(drawable);
		}
	}

	public void showError(Integer index, String source, String message) {
		// Every error is logged, even for pages that are not shown.
		WeatherUtils.recordLog(context, "HomeActivityDebug", source + ": " + message);
		errors.put(index, message);
		if (index == getCurrentIndex()) {
			// runOnUiThread runs the update at once when already on the main thread and posts it
			// otherwise.
			runOnUiThread(new DeferredHomeRunnable(this, message));
		}
	}

	/** Shows a text on the error line, or hides the line for null. */
	public void applyText(String text) {
		errorText.setText(text);
		errorText.setVisibility(text == null ? View.GONE : View.VISIBLE);
	}

	/** The caption of a page, title on top and text below, while that page is shown. */
	public void showCaption(String title, String caption, Integer fragmentIndex) {
		// Captions for pages that are not shown are dropped, not stored.
		if (fragmentIndex != getCurrentIndex()) {
			return;
		}
		// Cancelling the old timer drops any part of the previous caption that has not yet shown.
		if (captionTimer != null) {
			captionTimer.cancel();
		}
		// A new Timer per caption: the title's task runs at once and the text's task 500 ms later,
		// both on the timer's thread.
		captionTimer = new Timer();
		captionTimer.schedule(new TopTextTask(this, title), 0);
		captionTimer.schedule(new BottomTextTask(this, caption), 500);
	}

	public void showErrorDialog(int titleRes, int messageRes, int kind, int code, Activity activity) {
		MessageDialog dialog = new MessageDialog(activity, kind);
		dialog.setTitleText(getString(titleRes));
		// The dialog is built on the activity passed in, while the texts come from this activity's
		// resources. The code is appended in parentheses, so a message "Failed" with code 500
		// reads "Failed (500)".
		dialog.setContentText(getString(messageRes) + " (" + code + ")");
		dialog.setConfirmText("Ok");
		dialog.setConfirmListener(Dialog::dismiss);
		dialog.show();
	}

	/** Clears the page's error line before the refresh that follows. */
	public void refreshPage(int index) {
		// Removing the entry keeps showPage from bringing the old error back on a later swipe.
		errors.remove(index);
		if (index == getCurrentIndex()) {
			applyText(null);
		}
	}

	/**
	 * The location list changed: the pager is rebuilt on the same page. Posted, because a screen
	 * that closes calls this while the fragment manager that the pager shares is still busy.
	 */
	public void refreshUi() {
		handler.post(this::rebuildPager);
	}

	private void rebuildPager() {
		// The current page is clamped to the new last index. On page 4 with three locations left
		// it becomes 2, and with none left it is -1, which Math.max below turns into 0.
		int current = Math.min(getCurrentIndex(), LocationStore.getInstance(this).getWeatherData().size() - 1);
		// Per-page caches are cleared because indexes may now point to other locations, and
		// loadWallpapers refills them for every page.
		wallpapers.clear();
		errors.clear();
		// reload recounts the locations; because getItemPosition returns POSITION_NONE, the pager
		// then recreates every page.
		pagerAdapter.reload();
		viewPager.setCurrentItem(Math.max(0, current), false);
		refreshHeader();
		loadWallpapers(false);
	}

	public void onContentScrolled() {
		// Semi-transparent black behind the title once the content has scrolled;
		// onContentScrolledToTop makes it transparent again.
		header.setBackgroundColor(0x99000000);
	}

	public void onContentScrolledToTop() {
		header.setBackgroundColor(Color.TRANSPARENT);
	}

	public void setOverlayVisibility(int visibility) {
		overlay.setVisibility(visibility);
	}

	public void showMainContent() {
		viewPager.setVisibility(View.VISIBLE);
		header.setVisibility(View.VISIBLE);
	}

	public void hideMainContent() {
		// INVISIBLE rather than GONE keeps the pager and header laid out, so their sizes and
		// positions hold while hidden.
		viewPager.setVisibility(View.INVISIBLE);
		header.setVisibility(View.INVISIBLE);
	}

	/** A sub-screen covers home: the captions stop. */
	public void onSubScreenShown() {
		prepareFragment();
	}

	/** The header names the page now shown. */
	public void refreshHeader() {
		// An index with no location, as with an empty list, shows an empty title.
		WeatherDataObject weatherData = LocationStore.getInstance(this).getLocation(getCurrentIndex());
		((TextView) findViewById(R.id.header_title)).setText(weatherData == null ? "" : weatherData.getCity());
	}

	/** Before a sub-screen opens: the captions stop and clear. */
	public void prepareFragment() {
		if (captionTimer != null) {
			captionTimer.cancel();
			// Set to null after cancelling, since a cancelled Timer cannot schedule again;
			// showCaption always makes a new one.
			captionTimer = null;
		}
		topText.setText("");
		bottomText.setText("");
	}

	/** The theme store, over home like Settings. */
	public void performPrimaryAction() {
		// Checking the container first keeps repeated taps from stacking several store fragments.
		if (getSupportFragmentManager().findFragmentById(R.id.custom_boosted_ad_container) == null) {
			prepareFragment();
			// The same animations serve enter, exit, pop-enter and pop-exit, and the transaction
			// goes on the back stack so back closes the store.
			getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.weathercard_in, R.anim.weathercard_out, R.anim.weathercard_in, R.anim.weathercard_out)
					.add(R.id.custom_boosted_ad_container, new ThemesFragment(), "HomeActivityDebug")
					.addToBackStack(null)
					.commit();
		}
	}

	/** The build-your-own wallpaper flow. */
	public void performSecondaryAction() {
		startActivity(new Intent(this, MainActivity.class));
	}

	/** The theme store's shuffle picker (app.shuffle.ShuffleFragment) opened or closed. */
	public void setShuffleFragment(Fragment fragment) {
		// null hides the shuffle container and any fragment shows it; the fragment itself is not
		// kept.
		findViewById(R.id.rl_shuffle).setVisibility(fragment == null ? View.GONE : View.VISIBLE);
	}

	/** Settings closed: units may have changed, so every page renders again; ads follow the prefs. */
	public void onSettingsClosed() {
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("reload_weather_data_all_indexes"));
		// Queued ads are dropped once ads are removed. From then on, onCreate and
		// replenish_native_mrec load no new ones.
		if (AppPrefs.isAdsRemoved(this)) {
			nativeAdsA.clear();
			nativeAdsB.clear();
		}
	}

	/** The first-run instructions were dismissed: recorded, then the location permission is asked. */
	public void onInstructionsDismissed() {
		AppPrefs.setBoolean(this, "instructions_shown", true);
		// Permission is asked only while the GPS preference is still NOT_SET.
		if (AppPrefs.getGpsEnabled(this).equals("NOT_SET")) {
			requestLocationPermission();
		}
	}

	/** Pages of the saved locations; keeps the created pages so callers can reach them by index. */
	public class HomePagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Filled by instantiateItem and emptied by destroyItem, so getFragment returns null for
		 * any page the pager does not hold right now.
		 */
		private final SparseArray<Fragment> fragments = new SparseArray<>();
		/** The page count changes only with reload(), as the pager must be told of each change. */
		private int count;

		HomePagerAdapter(FragmentManager fm) {
			// BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages from being resumed, so
			// only the page shown runs onResume.
			super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
			count = LocationStore.getInstance(HomeActivity.this).getWeatherData().size();
		}

		void reload() {
			count = LocationStore.getInstance(HomeActivity.this).getWeatherData().size();
			notifyDataSetChanged();
		}

		@NonNull
		@Override
		public Fragment getItem(int position) {
			WeatherViewFragment fragment = new WeatherViewFragment();
			Bundle args = new Bundle();
			// A page learns its index only from this argument, under this key.
			args.putInt("com.creativeshark.weatherkitty.fragment_index", position);
			fragment.setArguments(args);
			return fragment;
		}

		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			// super returns a restored fragment when one exists, so recording here catches pages
			// made by getItem and pages restored from saved state alike.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			fragments.put(position, fragment);
			return fragment;
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			fragments.remove(position);
			super.destroyItem(container, position, object);
		}

		@Override
		public int getItemPosition(@NonNull Object object) {
			// POSITION_NONE makes every notifyDataSetChanged destroy and recreate all held pages,
			// which reload relies on.
			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			return count;
		}

		public Fragment getFragment(int position) {
			return fragments.get(position);
		}
	}

	/** The home screen's broadcasts. */
	class HomeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
				case "app_not_exited":
					appNotExited = true;
					break;
				case "reload_weather_data_all_indexes":
					// Only pages that exist and have a view are rendered again; an exception in
					// one page is logged and the loop moves on.
					for (int i = 0; i < pagerAdapter.getCount(); i++) {
						WeatherViewFragment fragment = (WeatherViewFragment) pagerAdapter.getFragment(i);
						if (fragment != null && fragment.getView() != null) {
							try {
								fragment.renderWeatherData();
							} catch (Exception e) {
								ErrorLogger.logException(e);
							}
						}
					}
					break;
				case "update-wallpaper":
					// The current page gets a new image, not its stored one.
					loadWallpaper(getCurrentIndex(), true);
					refreshHeader();
					break;
				case "show_refresh":
					// Without a fragmentIndex extra, the error goes to the current page.
					showError(intent.getIntExtra("fragmentIndex", getCurrentIndex()), intent.getStringExtra("error"),
							intent.getStringExtra("userMessage"));
					break;
				case "update-theme-store-badge": {
					// The count is read from an extra named like the action; zero or less hides
					// the badge.
					int count = intent.getIntExtra("update-theme-store-badge", 0);
					badgeText.setText(String.valueOf(count));
					badgeText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
					break;
				}
				case "replenish_native_mrec":
					if (!AppPrefs.isAdsRemoved(HomeActivity.this)) {
						// The add_position extra names the slot to fill; any value other than "A"
						// ends up in queue B.
						loadNativeAd(intent.getStringExtra("add_position"));
					}
					break;
				default:
					break;
			}
		}
	}

	/** Prompts over the home screen: the billing-problem alert (its action opens the Play help page). */
	public static class PromptReceiver extends BroadcastReceiver {
		public final HomeActivity homeActivity;

		PromptReceiver(HomeActivity homeActivity) {
			this.homeActivity = homeActivity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Registered only for show_subscription_expiration_alert, so every broadcast it
			// receives shows this dialog.
			MessageDialog dialog = new MessageDialog(homeActivity, 1);
			dialog.setTitleText(homeActivity.getString(R.string.home_subscription_expired_title));
			dialog.setContentText(homeActivity.getString(R.string.home_subscription_expired_message));
			dialog.setConfirmListener(new ReviewFlowListener(this, dialog));
			dialog.show();
		}
	}

	/** A loaded MAX ad joins the queue of its slot, and the pages hear of it. */
	static class NativeAdListener implements MaxAdListener {
		final HomeActivity activity;
		final MaxAdView adView;
		final String position;

		NativeAdListener(HomeActivity activity, MaxAdView adView, String position) {
			this.activity = activity;
			this.adView = adView;
			this.position = position;
		}

		/**
		 * The ad view itself is queued, not the MaxAd, and any slot other than "A" goes to queue
		 * B.
		 */
		@Override
		public void onAdLoaded(MaxAd ad) {
			(position.equals("A") ? activity.nativeAdsA : activity.nativeAdsB).add(adView);
			// The ad extra carries the slot letter, so receivers can tell which queue grew.
			LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("native-ad-loaded").putExtra("ad", position));
		}

		@Override
		public void onAdLoadFailed(String adUnitId, MaxError error) {
		}

		@Override
		public void onAdDisplayed(MaxAd ad) {
		}

		@Override
		public void onAdHidden(MaxAd ad) {
		}

		@Override
		public void onAdClicked(MaxAd ad) {
		}

		@Override
		public void onAdDisplayFailed(MaxAd ad, MaxError error) {
		}
	}
}
