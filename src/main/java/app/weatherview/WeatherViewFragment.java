/*
 * Renders one saved location's weather as a scrolling page in the home screen's pager. The page
 * has a header over a hero area, current details, a seven-day strip with a per-day panel and
 * hourly list, sun and moon rows, a map with a radar overlay, and ad slots. onCreate picks the
 * page index and registers a local broadcast receiver, and onCreateView binds the views through
 * bindViews, which ends with a first renderWeatherData. tryWeatherFetch and fetchWeatherKit put
 * fresh data into LocationStore at fragmentIndex and render again, and renderWeatherData reads
 * that entry back into weatherData and selects day one. onScrollChanged does the lazy work, and
 * plain flag fields (fetchInProgress, mapLoading, mapRequested, adAShown, adBShown,
 * hourlyListLoaded, outageCheckPending) carry state between it, the fetch callbacks and the
 * receiver.
 */
package app.weatherview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.AWSStartupResult;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBQueryExpression;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.ComparisonOperator;
import com.amazonaws.services.dynamodbv2.model.Condition;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;
import com.taboola.android.TBLClassicUnit;
import com.taboola.android.Taboola;
import com.taboola.android.listeners.TBLClassicListener;
import com.midavia.weatherapps.AppState;
import com.midavia.weatherapps.LocationTracker;
import com.midavia.weatherapps.NonScollingListView;
import com.midavia.weatherapps.ObservableScrollView;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.StyledTextView;
import com.midavia.weatherapps.ScrollViewListener;
import com.midavia.weatherapps.WeatherStyles;
import com.midavia.weatherapps.dataModels.CaptionDataModel;
import com.midavia.weatherapps.ui.home.HomeActivity;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObjectDay;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObjectHour;

import app.location2.LocationStore;
import app.location2.WeatherDataUtils;
import app.location2.WeatherKitApi;
import logging.ErrorLogger;
import app.storage.AppPrefs;
import app.storage.RadarImageTask;
import app.storage.VolleyRequestManager;
import app.util.MessageDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implements ScrollViewListener so the ObservableScrollView bound in bindViews reports each
 * vertical scroll offset to onScrollChanged.
 */
public class WeatherViewFragment extends Fragment implements ScrollViewListener {
	public static final int DEFAULT_OFFSET = 0;

	private StyledTextView feelsLikeText;
	private StyledTextView conditionText;
	private StyledTextView windLabel;
	private StyledTextView humidityLabel;
	private StyledTextView uvLabel;
	private StyledTextView visibilityLabel;
	private StyledTextView precipLabel;
	private StyledTextView windValue;
	private StyledTextView humidityValue;
	private StyledTextView uvValue;
	private StyledTextView visibilityValue;
	private StyledTextView precipValue;
	/**
	 * True while the five detail rows show wind, humidity, UV, visibility and precipitation.
	 * onToggleDetails flips it and swaps in wind chill, gust, pressure, heat index and dew point.
	 * renderWeatherData sets it back to true because it writes the primary set.
	 */
	private boolean showingDetails;

	private LinearLayout day1Layout;
	private StyledTextView day1Name;
	private StyledTextView day1High;
	private StyledTextView day1Low;
	private StyledTextView day1Pop;
	private ImageView day1PopIcon;
	private ImageView day1Icon;

	private LinearLayout day2Layout;
	private StyledTextView day2Name;
	private StyledTextView day2High;
	private StyledTextView day2Low;
	private StyledTextView day2Pop;
	private ImageView day2PopIcon;
	private ImageView day2Icon;

	private LinearLayout day3Layout;
	private StyledTextView day3Name;
	private StyledTextView day3High;
	private StyledTextView day3Low;
	private StyledTextView day3Pop;
	private ImageView day3PopIcon;
	private ImageView day3Icon;

	private LinearLayout day4Layout;
	private StyledTextView day4Name;
	private StyledTextView day4High;
	private StyledTextView day4Low;
	private StyledTextView day4Pop;
	private ImageView day4PopIcon;
	private ImageView day4Icon;

	private LinearLayout day5Layout;
	private StyledTextView day5Name;
	private StyledTextView day5High;
	private StyledTextView day5Low;
	private StyledTextView day5Pop;
	private ImageView day5PopIcon;
	private ImageView day5Icon;

	private LinearLayout day6Layout;
	private StyledTextView day6Name;
	private StyledTextView day6High;
	private StyledTextView day6Low;
	private StyledTextView day6Pop;
	private ImageView day6PopIcon;
	private ImageView day6Icon;

	private LinearLayout day7Layout;
	private StyledTextView day7Name;
	private StyledTextView day7High;
	private StyledTextView day7Low;
	private StyledTextView day7Pop;
	private ImageView day7PopIcon;
	private ImageView day7Icon;

	private StyledTextView forecastText;
	private StyledTextView precipAmountText;
	private StyledTextView precipTypeText;
	private StyledTextView avgHumidityText;
	private StyledTextView avgWindText;
	private LinearLayout hourlySection;
	private NonScollingListView hourlyList;
	/**
	 * Bound to hourlyData, which is the adapter's backing list, so clearing or filling either one
	 * changes the rows. Changes appear only after notifyDataSetChanged.
	 */
	private HourlyAdapter hourAdapter;
	private ArrayList<WeatherDataObjectHour> hourlyData;
	private LinearLayout moreHoursLayout;
	/**
	 * True while 12 rows are shown, so the next toggle expands to 23. False while 23 rows are
	 * shown.
	 */
	private boolean expandedHours;
	private StyledTextView shortHoursLabel;
	private StyledTextView longHoursLabel;
	AppState engagementTracker;
	/**
	 * Pixel height of one hourly row, 29 dp scaled by density in bindViews. The list height is
	 * this value times the number of visible rows.
	 */
	private int hourRowHeight;
	public FirebaseAnalytics analytics;
	private WeatherDataObject weatherData;
	private TextView noMoreHoursText;
	/**
	 * Position of this page, and of its location in LocationStore's weather list. It is compared
	 * with HomeActivity.getCurrentIndex() to decide whether a broadcast applies to this page.
	 */
	public Integer fragmentIndex;
	private RelativeLayout mapContainer;
	/**
	 * Limits the scroll_data_up analytics event to once per render. renderWeatherData clears it.
	 */
	private boolean scrollDataLogged;
	private TileOverlay tileOverlay;
	private LinearLayout headerLayout;
	private OnMapReadyCallback mapReadyCallback;
	private RelativeLayout heroLayout;
	private GoogleMap googleMap;
	private LinearLayout spacerLayout;
	private MapView mapView;
	public ObservableScrollView scrollView;
	/**
	 * Pixel height of the hero header area, computed by the layout change listener in bindViews.
	 * It stays 0 until the first layout, so any size derived from it before then comes out as 0.
	 */
	double heroHeight;
	public AppCompatTextView cityText;
	private AppCompatTextView temperatureText;
	private AppCompatTextView summaryText;
	private AppCompatTextView alertText;
	private AppCompatTextView highLowText;
	private View alertView;
	ImageView alertIcon;
	private StyledTextView sunriseText;
	private StyledTextView sunsetText;
	private StyledTextView moonPhaseText;
	private StyledTextView lastUpdatedText;
	private ProgressBar loadingSpinner;
	private WeatherDataObject.Units units;
	private LinearLayout adContainerA;
	private LinearLayout adContainerB;
	private double screenHeight;
	private double screenWidth;
	private float density;
	private int densityDpi;
	private DynamoDBMapper dynamoMapper;
	private SharedPreferences userPrefs;
	private StyledTextView timeText;
	private StyledTextView fullDayText;
	private StyledTextView cityNameText;
	private StyledTextView bigTempText;
	private ImageView moonIcon;
	private FrameLayout taboolaContainer;
	private ProgressBar spinner1;
	private ProgressBar spinner2;
	private ProgressBar spinner3;
	private ProgressBar spinner4;

	/**
	 * Set once the scroll passes the hourly section. Until then selectDay fills the list without
	 * notifying the adapter. renderWeatherData clears it so the rows are bound again when that
	 * section is reached.
	 */
	private boolean hourlyListLoaded = false;
	/**
	 * Number of rows the hourly list is sized for: 12 when collapsed or 23 when expanded.
	 */
	private int visibleHourCount = 12;
	/**
	 * mapLoading is set once the camera has been moved, and it blocks further map work on scroll.
	 * mapRequested is set while an async map request is pending. A successful tryWeatherFetch
	 * clears both, so the next scroll past the map centres it again.
	 */
	public boolean mapLoading = false;
	public boolean mapRequested = false;
	/**
	 * Records whether ad slot A or B has been filled since the page was last at the top. A scroll
	 * offset of 0 clears both, so the slots refill on the next pass.
	 */
	public Boolean adAShown = Boolean.FALSE;
	public Boolean adBShown = Boolean.FALSE;
	/**
	 * SharedPreferences key that holds the next caption number for loadCaption.
	 */
	private String captionIndexKey = "captionIndex";
	/**
	 * Start of the 24-hour window in the location's hour list, chosen by selectDay.
	 */
	int firstHourIndex = 0;
	/**
	 * When non-empty, this replaces the selected day's full name in the daily heading.
	 * onDayClicked sets it to the today string only for the today tile.
	 */
	private String todayLabel = "";
	/**
	 * fetchInProgress stops tryWeatherFetch from starting overlapping refreshes. Either refresh
	 * callback clears it, and so does the reset_fetch_in_progress broadcast.
	 */
	public boolean fetchInProgress = false;
	public boolean fetchSucceeded = false;
	public boolean fetchFailed = false;
	/**
	 * outageCheckPending is set when the WeatherKit fetch fails and cleared when it succeeds.
	 * outageShown records that the outage dialog has appeared, so scrolling does not show it
	 * again.
	 */
	private boolean outageCheckPending = false;
	private boolean outageShown = false;

	/**
	 * A single receiver, registered in onCreate for five actions and dispatched on the intent
	 * action. Local broadcasts are delivered on the main thread, so it may touch views directly.
	 */
	private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// A native ad arrived. Slot A or B is filled here only if scrolling has already
			// reached it (adAShown or adBShown), it holds no ad view tagged 99, and HomeActivity's
			// queue exists. Otherwise the scroll handler fills it later.
			if (intent.getAction().equals("native-ad-loaded")) {
				String adPosition = intent.getStringExtra("ad");
				if (adPosition.equals("A")) {
					View ad = getAdContainerA(WeatherViewFragment.this).findViewWithTag(99);
					if (ad
							== null) {
						if (adAShown) {
							if (((HomeActivity) requireActivity()).nativeAdsA != null) {
								fillAdSlot(getAdContainerA(WeatherViewFragment.this), ((HomeActivity) requireActivity()).nativeAdsA, "A");
								Log.w("AD_DEBUG", "Fill Native A from BroadcastReceiver");
							}
						}
					}
				}
				if (adPosition.equals("B")) {
					View ad = getAdContainerB(WeatherViewFragment.this).findViewWithTag(99);
					if (ad
							== null) {
						if (adBShown) {
							if (((HomeActivity) requireActivity()).nativeAdsB != null) {
								fillAdSlot(getAdContainerB(WeatherViewFragment.this), ((HomeActivity) requireActivity()).nativeAdsB, "B");
								Log.w("AD_DEBUG", "Fill Native B from BroadcastReceiver");
							}
						}
					}
				}
			}
			if (intent.getAction().equals("reset_fetch_in_progress")) {
				fetchInProgress = false;
			}
			// Only the page currently shown in the pager refreshes. Other pages ignore the
			// request.
			if (intent.getAction().equals("refresh_current_index_weather")) {
				String source = intent.getStringExtra("source");
				String logMsg = String.format("F%d refresh notification received from " +
				                              "| source:%s", fragmentIndex, source);
				if (fragmentIndex == HomeActivity.getCurrentIndex()) {
					tryWeatherFetch(source);
				} else {
					logMsg = String.format("F%d no fetch, not " +
					                       "current fragment | source:%s", fragmentIndex, source);
				}
			}
			// The target page comes from the fragmentIndex extra and defaults to the current pager
			// index when that extra is absent.
			if (intent.getAction().equals("start_spinner")) {
				Integer fragmentIndex = intent.getIntExtra("fragmentIndex",
						HomeActivity.getCurrentIndex());
				if (WeatherViewFragment.this.fragmentIndex == fragmentIndex) {
					showSpinner();
				}
			}
			if (intent.getAction().equals("stop_spinner")) {
				Integer fragmentIndex = intent.getIntExtra("fragmentIndex",
						HomeActivity.getCurrentIndex());
				if (WeatherViewFragment.this.fragmentIndex == fragmentIndex) {
					hideSpinner();
				}
			}
		}

	};

	/**
	 * Adds the radar tile overlay to the map when rain is likely. That means either of the first
	 * two hourly entries has a precipitation chance above 5, or the current condition code is in
	 * the list below. Any failure reading those two hours (too few hours, a missing value,
	 * non-numeric text) is ignored and counts as no rain. googleMap must already be set when a
	 * tile URL is cached.
	 */
	private void updateRadarOverlay() {
		boolean isPrecipToday = false;
		try {
			// The percent sign is stripped before parsing, so '30%' and '30' both read as 30. The
			// comparison is strict: 5 does not count and 6 does.
			String maxPrecipToday = weatherData.getHoursArrays()
					.get(0).getPop().replace("%", "");
			String maxPrecipTomorrow = weatherData.getHoursArrays()
					.get(1).getPop().replace("%", "");
			if (Integer.parseInt(maxPrecipToday) > 5
					|| Integer.parseInt(maxPrecipTomorrow) > 5) {
				isPrecipToday = true;
			}
		} catch (Exception e) {

		}

		String[] precipConditionCodes = {"drizzle", "heavyrain", "isolatedthunderstorms",
				"rain", "sunshowers", "scatteredthunderstorms", "strongstorms",
				"thunderstorms", "hail", "flurries", "sleet", "snow",
				"sunflurries", "wintrymix", "blizzard", "blowingsnow",
				"freezingdrizzle", "freezingrain", "heavysnow",
				"hurricane", "tropicalstorm"};
		if (isPrecipToday
				|| Arrays.asList(precipConditionCodes).contains(weatherData.getConditionCode())) {
			// No usable tile URL is cached in HomeActivity.radarTileUrl, so RadarImageTask is
			// started with a listener bound to this fragment instead of adding tiles. applyTileUrl
			// is the method that stores a URL there and adds the overlay.
			if (HomeActivity.radarTileUrl.equals("none")
					|| HomeActivity.radarTileUrl.equals("")) {
				new RadarImageTask(
						"Ux",
						0L,
						new DialogActionListener(this, 2)).execute();
			} else {
				// A URL is cached, so tiles are added straight away. The overlay is kept in
				// tileOverlay, which lets onScrollChanged clear its cache instead of adding a
				// second overlay.
				tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions()
						.tileProvider(new TileUrlProvider(this, 256, 256)));
			}
		}
	}

	/**
	 * Returns only the padding, not the padded string: enough spaces to bring str to three
	 * characters. For example, '5' gets two spaces, '72' gets one, '100' or longer gets none, and
	 * an empty string gets three. Daily highs put the padding before the value and lows put it
	 * after, so both columns line up.
	 */
	private String padToWidth(String str) {
		String padding = "";
		while ((padding.length() + str.length()) <= 2) {
			padding += " ";
		}
		return padding;
	}

	/**
	 * Fraction of heroHeight used as the temperature text size: 0.45 for a four-character value
	 * and 0.47 for any other length. With heroHeight 884.6, a three-character value gives 415 px
	 * and a four-character value gives 398 px.
	 */
	private double textScaleFor(String temperatureText) {
		return (temperatureText.length() == 4) ? 0.45 : 0.47;
	}

	/**
	 * Looks up every view in the inflated layout, creates the four header text views in code and
	 * adds them to headerLayout, wires click listeners, sizes the hourly list and records screen
	 * metrics, then renders the current data once. It must run before the map setup in
	 * onCreateView, which reads mapContainer, screenWidth and density from here. An exception in
	 * the main block hides the spinner and is logged, leaving later fields null. The ad check
	 * after it still runs.
	 */
	private void bindViews(View rootView) {
			spinner1 = rootView.findViewById(R.id.spinner1);
			spinner2 = rootView.findViewById(R.id.spinner2);
			spinner3 = rootView.findViewById(R.id.spinner3);
			spinner4 = rootView.findViewById(R.id.spinner4);
			taboolaContainer = rootView.findViewById(R.id.taboola_container_a);
		    // These are set outside the try, so they are in place even if the binding below fails.
		    engagementTracker = AppState.getInstance(requireActivity());
			analytics = FirebaseAnalytics.getInstance(requireActivity());
			moonIcon = rootView.findViewById(R.id.moon_phase_icon);
			fullDayText = rootView.findViewById(R.id.full_day_text);
			try {
				loadingSpinner = rootView.findViewById(R.id.loading);

				// On tablets the spinner's margins are removed and it is centred vertically in its
				// RelativeLayout parent.
				boolean isTablet = requireActivity().getResources().getBoolean(R.bool.isTablet);
				if (isTablet) {
					RelativeLayout.LayoutParams spinnerLayoutParams = (RelativeLayout.LayoutParams) loadingSpinner.getLayoutParams();
					spinnerLayoutParams.setMargins(0, 0, 0, 0);
					spinnerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					loadingSpinner.setLayoutParams(spinnerLayoutParams);
				}
				loadingSpinner.setVisibility(View.GONE);
				// Three weights of one font are loaded from assets. A missing asset file makes
				// createFromAsset throw, which is handled by the catch below.
				Typeface mediumTypeFace = Typeface.createFromAsset(requireActivity().getAssets(),
						"fonts/HelveticaNeueMedium.ttf");
				Typeface lightTypeFace = Typeface.createFromAsset(requireActivity().getAssets(),
						"fonts/HelveticaNeueThin.ttf");
				Typeface regTypeFace = Typeface.createFromAsset(requireActivity().getAssets(),
						"fonts/HelveticaNeueReg.ttf");

				headerLayout = rootView.findViewById(R.id.header_layout);
				heroLayout = rootView.findViewById(R.id.hero_layout);
				spacerLayout = rootView.findViewById(R.id.spacer);
				scrollView = rootView.findViewById(R.id.scrollView);
				// Registers this fragment for scroll callbacks. The hero tap uses ClickListener
				// code 1.
				scrollView.setScrollViewListener(this);
				heroLayout.setOnClickListener(new ClickListener(this, 1));

				timeText = rootView.findViewById(R.id.lastUpdateText);
				cityNameText = rootView.findViewById(R.id.cityText);
				bigTempText = rootView.findViewById(R.id.bigTempText);
				bigTempText.setTypeface(lightTypeFace);
				conditionText = rootView.findViewById(R.id.conditionText);
				feelsLikeText = rootView.findViewById(R.id.feelsLikeText);
				windLabel = rootView.findViewById(R.id.windLabel);
				windValue = rootView.findViewById(R.id.windValue);
				humidityLabel = rootView.findViewById(R.id.humidityLabel);
				humidityValue = rootView.findViewById(R.id.humidityValue);
				uvLabel = rootView.findViewById(R.id.uvLabel);
				uvValue = rootView.findViewById(R.id.uvValue);
				visibilityLabel = rootView.findViewById(R.id.visibilityLabel);
				visibilityValue = rootView.findViewById(R.id.visibilityValue);
				precipLabel = rootView.findViewById(R.id.precipLabel);
				precipValue = rootView.findViewById(R.id.precipValue);

				// One listener is shared by all seven day tiles. The tapped tile's id and tag tell
				// selectDay which day to show.
				ClickListener dayClick = new ClickListener(this, 2);

				day1Layout = rootView.findViewById(R.id.day1Layout);
				day1Layout.setOnClickListener(dayClick);
				day1Name = rootView.findViewById(R.id.day1Name);
				day1High = rootView.findViewById(R.id.day1High);
				day1Low = rootView.findViewById(R.id.day1Low);
				day1Pop = rootView.findViewById(R.id.day1Pop);
				day1PopIcon = rootView.findViewById(R.id.day1PopIcon);
				day1Icon = rootView.findViewById(R.id.day1Icon);

				day2Layout = rootView.findViewById(R.id.day2Layout);
				day2Layout.setOnClickListener(dayClick);
				day2Name = rootView.findViewById(R.id.day2Name);
				day2High = rootView.findViewById(R.id.day2High);
				day2Low = rootView.findViewById(R.id.day2Low);
				day2Pop = rootView.findViewById(R.id.day2Pop);
				day2PopIcon = rootView.findViewById(R.id.day2PopIcon);
				day2Icon = rootView.findViewById(R.id.day2Icon);

				day3Layout = rootView.findViewById(R.id.day3Layout);
				day3Layout.setOnClickListener(dayClick);
				day3Name = rootView.findViewById(R.id.day3Name);
				day3High = rootView.findViewById(R.id.day3High);
				day3Low = rootView.findViewById(R.id.day3Low);
				day3Pop = rootView.findViewById(R.id.day3Pop);
				day3PopIcon = rootView.findViewById(R.id.day3PopIcon);
				day3Icon = rootView.findViewById(R.id.day3Icon);

				day4Layout = rootView.findViewById(R.id.day4Layout);
				day4Layout.setOnClickListener(dayClick);
				day4Name = rootView.findViewById(R.id.day4Name);
				day4High = rootView.findViewById(R.id.day4High);
				day4Low = rootView.findViewById(R.id.day4Low);
				day4Pop = rootView.findViewById(R.id.day4Pop);
				day4PopIcon = rootView.findViewById(R.id.day4PopIcon);
				day4Icon = rootView.findViewById(R.id.day4Icon);

				day5Layout = rootView.findViewById(R.id.day5Layout);
				day5Layout.setOnClickListener(dayClick);
				day5Name = rootView.findViewById(R.id.day5Name);
				day5High = rootView.findViewById(R.id.day5High);
				day5Low = rootView.findViewById(R.id.day5Low);
				day5Pop = rootView.findViewById(R.id.day5Pop);
				day5PopIcon = rootView.findViewById(R.id.day5PopIcon);
				day5Icon = rootView.findViewById(R.id.day5Icon);

				day6Layout = rootView.findViewById(R.id.day6Layout);
				day6Layout.setOnClickListener(dayClick);
				day6Name = rootView.findViewById(R.id.day6Name);
				day6High = rootView.findViewById(R.id.day6High);
				day6Low = rootView.findViewById(R.id.day6Low);
				day6Pop = rootView.findViewById(R.id.day6Pop);
				day6PopIcon = rootView.findViewById(R.id.day6PopIcon);
				day6Icon = rootView.findViewById(R.id.day6Icon);

				day7Layout = rootView.findViewById(R.id.day7Layout);
				day7Layout.setOnClickListener(dayClick);
				day7Name = rootView.findViewById(R.id.day7Name);
				day7High = rootView.findViewById(R.id.day7High);
				day7Low = rootView.findViewById(R.id.day7Low);
				day7Pop = rootView.findViewById(R.id.day7Pop);
				day7PopIcon = rootView.findViewById(R.id.day7PopIcon);
				day7Icon = rootView.findViewById(R.id.day7Icon);


				forecastText = rootView.findViewById(R.id.day_forecast_text);
				precipTypeText = rootView.findViewById(R.id.precip_type_text);
				precipAmountText = rootView.findViewById(R.id.precip_amount_text);
				avgHumidityText = rootView.findViewById(R.id.average_humidity_text);
				avgWindText = rootView.findViewById(R.id.average_wind_text);

				hourlySection = rootView.findViewById(R.id.hourly_section);
				hourlyList = rootView.findViewById(R.id.hourly_list);
				// The hourly list is drawn at a fixed height inside the outer scroll view and does
				// not scroll on its own.
				hourlyList.setScrollContainer(false);

				// hourlyData is handed to the adapter as its backing list, and selectDay and
				// renderWeatherData fill this same list. The adapter's start offset is
				// firstHourIndex, which is 0 at this point.
				hourlyData = new ArrayList<>();
				hourAdapter = new HourlyAdapter(hourlyData, firstHourIndex);
				hourlyList.setAdapter(hourAdapter);
				hourlyListLoaded = false;

				// Converts 29 dp to pixels: densityDpi divided by 160, times 29. At 480 dpi that
				// is 3 × 29 = 87 px, so 12 rows make a 1044 px list.
				hourRowHeight = (int) (((float) getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT) * 29);
				noMoreHoursText = rootView.findViewById(R.id.hourly_no_data_text);
				visibleHourCount = 12;
				updateHourlyListHeight();

				shortHoursLabel = rootView.findViewById(R.id.hours_short);
				longHoursLabel = rootView.findViewById(R.id.hours_expanded);
				// The list starts collapsed at 12 rows. True here means the next toggle expands
				// it.
				expandedHours = true;
				moreHoursLayout = rootView.findViewById(R.id.more_hours_layout);
				moreHoursLayout.setOnClickListener(new ClickListener(this, 3));
				// Full display size in pixels. It is used for the scroll thresholds in
				// onScrollChanged and the map size in onCreateView.
				DisplayMetrics displaymetrics = new DisplayMetrics();
				requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
				screenHeight = displaymetrics.heightPixels;
				screenWidth = displaymetrics.widthPixels;
				density = displaymetrics.density;
				densityDpi = displaymetrics.densityDpi;
				mapContainer = rootView.findViewById(R.id.mapview_container);
				TextView showMapText = rootView.findViewById(R.id.showMapText);

				// Map state is reset for the new view. The map is requested only once the user
				// scrolls past its container.
				mapLoading = false;
				mapRequested = false;
				final ProgressBar mapLoadingIcon = rootView.findViewById(R.id.mapSpinner);
				LinearLayout weathermapButton = rootView.findViewById(R.id.view_weather_button);
				weathermapButton.setOnClickListener(new ClickListener(this, 4));

				sunriseText = rootView.findViewById(R.id.sunrise_text);
				sunsetText = rootView.findViewById(R.id.sunset_text);
				moonPhaseText = rootView.findViewById(R.id.moon_phase_text);
				lastUpdatedText = rootView.findViewById(R.id.last_update_text);
				adContainerA = rootView.findViewById(R.id.native_ad_container_a);
				adContainerB = rootView.findViewById(R.id.native_ad_container_b);

				// Neither slot has been filled for this view yet. Each slot starts with a template
				// view tagged baked_ad, and clearAdSlot removes it on the first fill.
				adBShown = adAShown = false;
				ClickListener adClick = new ClickListener(this, 5);

				RelativeLayout templateA = adContainerA.findViewWithTag("baked_ad");
				templateA.setClickable(true);
				templateA.setOnClickListener(adClick);

				RelativeLayout templateB = adContainerB.findViewWithTag("baked_ad");
				templateB.setClickable(true);
				templateB.setOnClickListener(adClick);

				// The header text views are created in code. Their heights and the temperature
				// size are set by the layout listener below once the view height is known.
				// Auto-sizing shrinks the city name from 36 sp down to 12 sp, in 3 sp steps, so it
				// fits on one line.
				cityText = new AppCompatTextView(requireActivity());
				cityText.setText(requireActivity().getString(R.string.default_city));
				cityText.setTypeface(regTypeFace);
				cityText.setTextColor(Color.WHITE);
				cityText.setGravity(Gravity.CENTER);
				TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
						cityText, 12, 36, 3,
						TypedValue.COMPLEX_UNIT_SP);
				cityText.setIncludeFontPadding(false);
				cityText.setMaxLines(1);
				// Shadow of radius 7 with a 2,2 offset, in black at alpha 0xCC. applyTextShadow
				// can replace it later.
				cityText.setShadowLayer(7.0f, 2.0f, 2.0f, 0xCC000000);

				headerLayout.addView(cityText);

				temperatureText = new AppCompatTextView(requireActivity());
				temperatureText.setTypeface(lightTypeFace);
				temperatureText.setTextColor(Color.WHITE);
				temperatureText.setGravity(Gravity.CENTER);

				temperatureText.setPadding(0, 0, 0, 0);
				temperatureText.setIncludeFontPadding(false);
				temperatureText.setMaxLines(1);
				temperatureText.setShadowLayer(7.0f, 2.0f, 2.0f, 0xCC000000);

				headerLayout.addView(temperatureText);

				highLowText = new AppCompatTextView(requireActivity());
				highLowText.setText(requireActivity().getString(R.string.default_hi_lo_temp_large));
				highLowText.setTypeface(regTypeFace);
				highLowText.setTextColor(Color.WHITE);

				TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
						highLowText, 12, 30, 3,
						TypedValue.COMPLEX_UNIT_SP);

				highLowText.setGravity(Gravity.CENTER);
				highLowText.setIncludeFontPadding(false);
				highLowText.setMaxLines(1);
				highLowText.setShadowLayer(7.0f, 2.0f, 2.0f, 0xCC000000);

				headerLayout.addView(highLowText);

				summaryText = new AppCompatTextView(requireActivity());
				summaryText.setTypeface(regTypeFace);
				summaryText.setTextColor(Color.WHITE);
				summaryText.setGravity(Gravity.CENTER);
				summaryText.setIncludeFontPadding(false);
				summaryText.setMaxLines(1);
				summaryText.setShadowLayer(7.0f, 2.0f, 2.0f, 0xCC000000);
				summaryText.setText(requireActivity().getString(R.string.default_hi_lo_temp_large));
				TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
						summaryText, 12, 30, 3,
						TypedValue.COMPLEX_UNIT_SP);

				headerLayout.addView(summaryText);

				LayoutInflater inflater = LayoutInflater.from(requireActivity());
				// The alert row is inflated without a parent and added last, below the summary
				// line.
				alertView = inflater.inflate(R.layout.weather_alert_view, null);
				alertText = alertView.findViewById(R.id.textAlert);
				alertText.setTypeface(mediumTypeFace);
				alertIcon = alertView.findViewById(R.id.textAlertIcon);

				headerLayout.addView(alertView);
				// Runs again whenever the root view's height changes, including the first layout,
				// when the old bounds are all 0.
				rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
					@Override
					public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
						if (v.getHeight() != (oldBottom - oldTop)) {

							int windowHeight = v.getHeight();
							int windowWidth = v.getWidth();

							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getSpacerLayout(WeatherViewFragment.this).getLayoutParams();
							// Pushes the spacer down by one full view height, so the scrolling
							// content starts below the first screen and the header fills that
							// screen.
							params.topMargin = windowHeight;
							getSpacerLayout(WeatherViewFragment.this).setLayoutParams(params);

							// heroHeight works out to windowHeight minus 0.58186619718309857 ×
							// (windowWidth × 1.775). For example, a width of 1080 and a height of
							// 2000 give a scaled height of 1917 and a hero of about 884.6 px.
							double scaledHeight = (double) windowWidth * 1.775;
							heroHeight = (double) windowHeight - ((double) windowHeight
									- (scaledHeight * 0.41813380281690143 - (scaledHeight - (double) windowHeight)));

							// The city takes 17 percent of the hero, with 2 percent margins above
							// and below. The temperature takes 38 percent, high/low 11.5 percent
							// and the summary 11 percent. For an 884.6 px hero that is 150, 17,
							// 17, 336, 101 and 97 px.
							LinearLayout.LayoutParams cityTextParams = new LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									(int) ((double) heroHeight * 0.17));

							cityTextParams.bottomMargin = (int) ((heroHeight * 0.02));
							cityTextParams.topMargin = (int) ((heroHeight * 0.02));
							cityText.setLayoutParams(cityTextParams);

							String tempString = requireActivity().getString(R.string.default_temp);

							// The scale here is picked from the default temperature string, using
							// the same rule as textScaleFor. renderWeatherData sets it from the
							// real value on each render.
							double s = tempString.length() == 4 ? 0.45 : 0.47;

							temperatureText.setLayoutParams(
									new LinearLayout.LayoutParams(
											ViewGroup.
													LayoutParams.
													MATCH_PARENT,
											(int) (heroHeight * 0.38)));

									temperatureText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ((double) heroHeight * s));

							highLowText.setLayoutParams(new LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									(int) (heroHeight * 0.115)));
								summaryText.setLayoutParams(new LinearLayout.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT,
										(int) (heroHeight * 0.11)));
						}
					}
				});

				// This first render runs before any layout, while heroHeight is still 0. The
				// layout listener above then sets the real temperature size.
				renderWeatherData();

			} catch (Exception e) {
				hideSpinner();
				ErrorLogger.log(e);
			}

			// For ad-free users, both ad slots are removed and the content widget container is
			// hidden.
			if (AppPrefs.isAdsRemoved(requireContext())) {
				hideAdSlots();
			}
		}

	/**
	 * Sets the list to hourRowHeight × visibleHourCount pixels. With 87 px rows, 12 rows give 1044
	 * px and 23 rows give 2001 px.
	 */
	private void updateHourlyListHeight() {
		LinearLayout.LayoutParams hourlyListParams = (LinearLayout.LayoutParams) hourlyList.getLayoutParams();
		hourlyListParams.height = hourRowHeight * visibleHourCount;
		hourlyList.setLayoutParams(hourlyListParams);
	}

	/**
	 * Handles a tap on a day tile. The today tile sets todayLabel so the heading reads the today
	 * string, and any other tile clears it so the heading uses that day's full name. selectDay
	 * then updates the panel. A tile without a tag throws inside the try, and the error is only
	 * logged.
	 */
	public static void onDayClicked(WeatherViewFragment fragment, View v) {
		try {
			Log.e("WEATHER_VIEW_FRAGMENT", v.getTag().toString());
			if (v.getTag().toString().equalsIgnoreCase(fragment.getResources().getString(R.string.today))) {
				fragment.todayLabel = fragment.getResources().getString(R.string.today);
			} else {
				fragment.todayLabel = "";
			}
			fragment.selectDay(v);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	/**
	 * Swaps the five detail rows between two sets, reusing the same label and value views. The
	 * second set puts wind chill in the wind row, gust in the humidity row, pressure in the UV
	 * row, heat index in the visibility row and dew point in the precipitation row. It needs
	 * weatherData and units from a completed render.
	 */
	public static void onToggleDetails(WeatherViewFragment fragment, View v) {
		if (fragment.showingDetails == true) {

			fragment.showingDetails = false;

			TextStyler.setText(fragment, R.string.detail_wind_chill, fragment.windLabel);
			fragment.windValue.setText(String.format("%s", fragment.weatherData.getWindChill(fragment.units)));

			TextStyler.setText(fragment, R.string.detail_wind_gust, fragment.humidityLabel);
			fragment.humidityValue.setText(String.format("%s", fragment.weatherData.getWindGust(fragment.units)));

			TextStyler.setText(fragment, R.string.detail_pressure, fragment.uvLabel);
			fragment.uvValue.setText(String.format("%s", fragment.weatherData.getPressure(fragment.units)));

			TextStyler.setText(fragment, R.string.detail_heat_index, fragment.visibilityLabel);
			fragment.visibilityValue.setText(String.format("%s", fragment.weatherData.getHeatIndex(fragment.units)));

			TextStyler.setText(fragment, R.string.detail_dew_point, fragment.precipLabel);
			fragment.precipValue.setText(String.format("%s", fragment.weatherData.getDewPoint(fragment.units)));
		} else {
			fragment.showingDetails = true;

			TextStyler.setText(fragment, R.string.detail_wind,
					fragment.windLabel);
			fragment.windValue.setText(String.format("%s %s",
					fragment.weatherData.getWind(fragment.units), fragment.weatherData.getWindDir()));

			TextStyler.setText(fragment, R.string.detail_humidity,
					fragment.humidityLabel);
			fragment.humidityValue.setText(String.format("%s",
					fragment.weatherData.getHumidity()));

			TextStyler.setText(fragment, R.string.detail_uv,
					fragment.uvLabel);
			fragment.uvValue.setText(String.format("%s",
					fragment.weatherData.getUVIndex()));

			TextStyler.setText(fragment, R.string.detail_visibility,
					fragment.visibilityLabel);
			fragment.visibilityValue.setText(String.format("%s",
					fragment.weatherData.getVisibility(fragment.units)));

			TextStyler.setText(fragment, R.string.detail_precip,
					fragment.precipLabel);
			fragment.precipValue.setText(String.format("%s", fragment.weatherData.getPrecipNextHour(fragment.units)));
		}
	}

	/**
	 * Opens the first alert's link in whatever app handles ACTION_VIEW for it. renderWeatherData
	 * attaches this listener only when the data reports alerts, so the list is expected to have at
	 * least one entry.
	 */
	public static void onAlertClicked(WeatherViewFragment fragment, View v) {
			String url = (fragment.weatherData.getWeatherAlertsList().get(0).getUri());
			startActivitySafely(fragment, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}

	/**
	 * Switches the hourly list between 12 and 23 visible rows and restyles the two labels so the
	 * active one uses the selected style. It then scrolls back to the first row and rebinds. Only
	 * the height changes; the list holds the same hours.
	 */
	public static void onHoursToggleClicked(WeatherViewFragment fragment, View v) {
		if (fragment.expandedHours) {
			fragment.visibleHourCount = 23;
			fragment.updateHourlyListHeight();

			fragment.expandedHours = false;
			fragment.shortHoursLabel.setTextAppearance(fragment.requireActivity(),
					R.style.daily_button_text);
			fragment.longHoursLabel.setTextAppearance(fragment.requireActivity(), R.style.daily_unselected_button);
		} else {
			// Showing 12
			fragment.visibleHourCount = 12;
			fragment.updateHourlyListHeight();

			fragment.expandedHours = true;
			fragment.shortHoursLabel
					.setTextAppearance(fragment.requireActivity(), R.style.daily_unselected_button);
			fragment.longHoursLabel.setTextAppearance(fragment.requireActivity(), R.style.daily_button_text);
		}

		// Scroll hourly list to top
		fragment.hourlyList.smoothScrollToPosition(0);

		((HourlyAdapter) (fragment.hourlyList.getAdapter()))
				.notifyDataSetChanged();
	}

	/**
	 * Moves the last refresh time back by 3600000 ms (one hour), stored as a millisecond string,
	 * then closes the dialog.
	 */
	public static void markRefreshStale(WeatherViewFragment fragment, MessageDialog dialog) {
		fragment.weatherData.setLastRefeshed(Long
				.toString(Calendar.getInstance().getTimeInMillis() - 3600000L));
		dialog.cancel();
	}

	/**
	 * Caches the radar tile URL in the shared HomeActivity.radarTileUrl, so updateRadarOverlay on
	 * any page adds tiles directly. It then adds the overlay to this page's map, which must
	 * already be set.
	 */
	public static void applyTileUrl(WeatherViewFragment fragment, String url) {
			HomeActivity.radarTileUrl = url;
			fragment.tileOverlay = fragment.googleMap.addTileOverlay(new TileOverlayOptions()
					.tileProvider(new TileUrlProvider(fragment, 256, 256)));
		}

	/**
	 * Binds one row per hour from the list passed in. The row count is that list's size, and each
	 * row reads the item at its position plus startIndex.
	 */
	public class HourlyAdapter extends ArrayAdapter<WeatherDataObjectHour> {

		int startIndex = 0;
		public HourlyAdapter(ArrayList<WeatherDataObjectHour> data, int startIndex) {
			super(WeatherViewFragment.this.requireActivity(), 0, data);
			this.startIndex = startIndex;
		}

		@Override
		public View getView(int position, View convertView,
		                    ViewGroup parent) {

			// Reuses recycled rows. A new row is inflated without a parent.
			if (convertView == null) {
				convertView = requireActivity().getLayoutInflater().inflate(
						R.layout.hour_row, null);
			}

			WeatherDataObjectHour hour = getItem(position + startIndex);

			StyledTextView hourView = convertView.findViewById(R.id.hour);
			hourView.setText(hour.getHour());

			ImageView iconView = convertView.findViewById(R.id.hour_icon);
			iconView.setImageResource(WeatherDataUtils.getConditionIcon(hour.getConditionCode(), 2,
					hour.isNight(), requireActivity()));

			StyledTextView tempView = convertView.findViewById(R.id.hour_temp);

			String temp = hour.getTemp(units);
			tempView.setText(String.format("%s\u00b0", temp));

			StyledTextView precipText = convertView.findViewById(R.id.hour_precip_text);
			// Default text, which the checks below replace.
			precipText.setText(String.format("%s%%", hour.getPop()));

			ImageView precipIcon = convertView.findViewById(R.id.hour_precip_icon);

			try {
				String pop = hour.getPop();
				// '--' and 'NA' are shown as they are, in grey. Any other value is parsed as a
				// whole number: '40' shows '40%' in the highlighted style with ic_raindrop, and
				// '0' shows '0%' in grey. Text that does not parse goes to the catch, which logs
				// it and shows '--' in grey.
				if (!hour.getPop().equals("--") && !hour.getPop().equals("NA")) {
					String popPctText  = (Integer.parseInt(pop) > 0) ?
							String.format("%d%%",
							Integer.parseInt(pop)) :
							String.format("%d%%",
							Integer.parseInt(pop));
					precipText.setText(popPctText);
					if (Integer.parseInt(pop) > 0) {
						precipText
								.setTextAppearance(requireActivity(), R.style.hourly_pop_text);
						precipIcon.setImageResource(R.drawable.ic_raindrop);
					} else {
						precipText
								.setTextAppearance(requireActivity(), R.style.chart_label_grey);
						precipIcon.setImageResource(R.drawable.ic_raindrop_grey);
					}
				} else {
					precipIcon.setImageResource(R.drawable.ic_raindrop_grey);
					precipText.setTextAppearance(requireActivity(), R.style.chart_label_grey);
					precipText.setText(hour.getPop());
				}
			} catch (Exception e) {
				ErrorLogger.log(e);
				precipIcon.setImageResource(R.drawable.ic_raindrop_grey);
				precipText.setTextAppearance(requireActivity(), R.style.chart_label_grey);
				precipText.setText("--");
			}
			return convertView;
		}
	}

	/**
	 * Looks up one caption for the chosen theme and language and advances the stored caption
	 * number. The query asks for the item whose languageIndex equals the language code, a dash and
	 * the stored number, for example 'en-3'. On a match, the caption goes onto weatherData and
	 * HomeActivity shows it, and the stored number becomes 4, or 1 if the item is flagged as the
	 * last. With no match it resets to 1. dynamoMapper must first be built by onAwsReady. Any
	 * failure is logged and leaves the stored number unchanged.
	 */
	public static void loadCaption(WeatherViewFragment fragment, WeatherDataObject weatherData) {
		try {
			String languageCode = AppPrefs.getString(fragment.requireContext(),
					"bible_theme_language_code", "en");
			int nextIndex = 1;
			int currentIndex = fragment.userPrefs.getInt(fragment.captionIndexKey, 1);


			Condition rangeKeyCondition = new Condition()
					.withComparisonOperator(
							ComparisonOperator.EQ.toString())
					.withAttributeValueList(
							new AttributeValue().withS(languageCode
									+ "-"
									+ currentIndex));

			CaptionDataModel captionDataModel = new CaptionDataModel();
			String bibleTheme = AppPrefs.getPrefs(fragment.requireContext()).getString("bible_theme_key", "wild-original");
			// Theme keys listed in WeatherStyles.styleAliases are replaced by their alias before
			// the query.
			if (WeatherStyles.styleAliases.containsKey(bibleTheme)) {
				bibleTheme = (String) WeatherStyles.styleAliases.get(bibleTheme);
			}
			// The hash key of the query is this theme key, set on an otherwise empty model.
			captionDataModel.setThemeKey(bibleTheme);
			DynamoDBQueryExpression<CaptionDataModel> queryExpression = new DynamoDBQueryExpression<CaptionDataModel>()
					.withHashKeyValues(captionDataModel)
					.withRangeKeyCondition("languageIndex", rangeKeyCondition);

			List<CaptionDataModel> captionDataModels = fragment.dynamoMapper.query(
					CaptionDataModel.class, queryExpression);

			if (captionDataModels.size() != 0) {
				CaptionDataModel model = captionDataModels.get(0);
				weatherData.setCaption(model.getCaption());
				weatherData.setCaptionTitle(model.getCaptionTitle());

				if (!model.getLastIndex()) {
					nextIndex = currentIndex + 1;
				}
				((HomeActivity) fragment.requireActivity()).showCaption(
						model.getCaptionTitle(), model.getCaption(), fragment.fragmentIndex);
			}
			fragment.userPrefs.edit()
					.putInt(fragment.captionIndexKey, nextIndex)
					.apply();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	/**
	 * Builds the DynamoDB mapper from the AWS mobile client's credentials and configuration, then
	 * starts a new thread running a task built from this fragment and data. The mapper field is
	 * set before the thread starts.
	 */
	public static void onAwsReady(WeatherViewFragment fragment, WeatherDataObject data, AWSStartupResult awsStartupResult) {
		try {
			AmazonDynamoDBClient dynamoDBClient = new AmazonDynamoDBClient(
					AWSMobileClient.getInstance().getCredentialsProvider());

			fragment.dynamoMapper = DynamoDBMapper.builder()
					.dynamoDBClient(dynamoDBClient)
					.awsConfiguration(
							AWSMobileClient.getInstance()
									.getConfiguration())
					.build();
			Thread thread = new Thread(new com.smaato.sdk.nativead.repository.b_2(fragment, data));

			thread.start();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	/**
	 * Retries the WeatherKit fetch for the data this page last rendered, then closes the dialog.
	 */
	public static void onRefreshConfirmed(WeatherViewFragment fragment, MessageDialog dialog) {
		fragment.fetchWeatherKit(fragment.weatherData);
		dialog.cancel();
	}

	/**
	 * Empties an ad slot by removing the baked_ad template and the ad view tagged 99. An ad view
	 * whose class is exactly MaxAdView is destroyed through SpecialsBridge before removal. A
	 * native ad view is only removed.
	 */
	public void clearAdSlot(LinearLayout adSlot) {
		View templateHolder = adSlot
				.findViewWithTag("baked_ad");

		adSlot.removeView(templateHolder);

		View maxAdView = adSlot.findViewWithTag(99);

		if (maxAdView != null && maxAdView.getClass() == MaxAdView.class) {
			SpecialsBridge.maxAdViewDestroy(((MaxAdView) maxAdView));
		}
		adSlot.removeView(maxAdView);
	}

	/**
	 * Moves the first ad from a queue owned by HomeActivity into the slot, taking it out of the
	 * queue. An item whose class is exactly MaxNativeAdView goes on a white background. Anything
	 * else is cast to MaxAdView, placed on black, and has auto refresh stopped. Both get 10 dp top
	 * and bottom margins and are centred. Failures are logged, and the replenish_native_mrec
	 * broadcast for the slot is sent whether or not an ad was placed.
	 */
	public void fillAdSlot(LinearLayout adSlot, List<Object> ads, String add_position) {
		try {
			if (ads.size() > 0) {
				Log.w("AD_DEBUG",
						String.format("fill native %s. Ads in queue:%d",
								add_position,
								ads.size()));
				// add new ad view

				Object ad = ads.get(0);
				// The ad is removed from the queue before the slot is cleared, so a failure
				// further down still uses it up.
				ads.remove(0);
				clearAdSlot(adSlot);

				if (ad.getClass()
						== MaxNativeAdView.class) {
					adSlot.setBackgroundColor(Color.WHITE);
					MaxNativeAdView nativeAdView = (MaxNativeAdView) ad;
					// Tag 99 marks the live ad view. clearAdSlot and the receiver look it up by
					// this tag.
					nativeAdView.setTag(99);
					adSlot.addView(nativeAdView);
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) nativeAdView
							.getLayoutParams();
					lp.setMargins(0, WeatherUtils.dpToPx(10), 0,
							WeatherUtils.dpToPx(10));
					lp.gravity = Gravity.CENTER_HORIZONTAL;
					nativeAdView.setLayoutParams(lp);

				} else {
					adSlot.setBackgroundColor(Color.BLACK);
					MaxAdView adView = (MaxAdView) ad;
					adView.setTag(99);
					adSlot.addView(adView);
					adView.stopAutoRefresh();
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) adView
							.getLayoutParams();
					lp.setMargins(0, WeatherUtils.dpToPx(10), 0,
							WeatherUtils.dpToPx(10));
					lp.gravity = Gravity.CENTER_HORIZONTAL;
					adView.setLayoutParams(lp);
				}
			}
		} catch (Exception ex) {
			Log.e("AD_DEBUG", ex.getLocalizedMessage());
			ErrorLogger.log(ex);
		}
		Intent i = new Intent("replenish_native_mrec");
		i.putExtra("add_position", add_position);
		LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(i);
	}

/**
 * Fetches WeatherKit data for the given location. On success it replaces this page's entry in
 * LocationStore, renders it, clears the outage flag and hides the loading indicator. On failure it
 * sets the flag, hides the indicator and tries the outage dialog. The dialog shows only when the
 * page is scrolled past 200 px; otherwise onScrollChanged shows it later.
 */
public void fetchWeatherKit(final WeatherDataObject weatherData) {
	getActivity().runOnUiThread(new ShowLoadingRunnable(this));
	WeatherKitApi.fetchWeatherKit(getActivity(), weatherData, "",
			new WeatherKitApi.WeatherCallback<WeatherDataObject>() {
				@Override
				public void onSuccess(WeatherDataObject w) {
					// Stored before rendering, because renderWeatherData reads this page's data
					// back from LocationStore at fragmentIndex.
					LocationStore.getInstance(getActivity())
							.getWeatherData()
							.set(fragmentIndex, w);
					try {
						renderWeatherData();
						// Reached only when rendering succeeded. A render exception skips this and
						// leaves the flag as it was.
						setOutageCheckPending(WeatherViewFragment.this, false);
						getActivity().runOnUiThread(
								new HideLoadingRunnable(
										WeatherViewFragment.this));
						WeatherUtils.recordLog(getActivity(),
								"WEATHER_VIEW_FRAGMENT",
								"weather kit fetch success");
					} catch (Exception e) {
						Log.e("WeatherKitTag", String.valueOf(e.getLocalizedMessage()));
						if (getActivity() != null) {
							getActivity().runOnUiThread(new HideLoadingRunnable(WeatherViewFragment.this));
						}
					}
				}

				@Override
				public void onFailure(Exception e) {
					setOutageCheckPending(WeatherViewFragment.this, true);
					if (getActivity() != null) {
						getActivity().runOnUiThread(new HideLoadingRunnable(WeatherViewFragment.this));
					}
					showOutageDialog();
				}
			});
}

	/**
	 * Reads this page's location from LocationStore and writes it into every section: header,
	 * details, seven day tiles, selected day, hourly list, sun and moon rows and refresh time.
	 * With no locations stored, it shows an error dialog and throws. With fragmentIndex past the
	 * end, it throws only on the page on screen and otherwise returns without drawing. Errors
	 * while drawing hide the spinner and are rethrown.
	 */
	public void renderWeatherData() throws Exception {
		// Both flags are cleared, so the new data gets a fresh scroll analytics event and the
		// hourly rows are rebound when reached.
		scrollDataLogged = false;
		 hourlyListLoaded = false;
		int totalLocations = LocationStore.getInstance(requireActivity()).getWeatherData().size();
		// No locations at all: show the error dialog, hide the spinner and throw so the caller
		// stops.
		if (totalLocations == 0) {
			try {
					((HomeActivity) requireActivity()).showErrorDialog(
							R.string.missing_weatherData_title, R.string.missing_weatherData_message, 0, 66,
							requireActivity());
				hideSpinner();
			}
			catch (Exception e) {
				throw e;
			}
			throw new Exception(
					"WeatherDataArray has 0 items.");
		}
		// Index past the end of the list. Only the page on screen reports the error; other pages
		// return without drawing.
		if (fragmentIndex >= totalLocations) {
			try {
				hideSpinner();
				if (HomeActivity.getCurrentIndex() == fragmentIndex) {
					((HomeActivity) requireActivity()).showErrorDialog(
							R.string.missing_weatherData_title, R.string.missing_weatherData_message, 0, 63,
							requireActivity());
					throw new Exception(
							"index out of bounds:" + fragmentIndex + "/"
									+ LocationStore.getInstance(requireActivity()).getWeatherData()
											.size() + "on loadWeatherData()");
				}
			}
			catch (Exception e) {
				throw e;
			}
		}
		else {
			try {
				weatherData = LocationStore.getInstance(requireActivity()).getLocation(fragmentIndex);

				String tempValue;

				if (AppPrefs.getMetricSystem(requireActivity()) == true) {
					units = WeatherDataObject.Units.METRIC;
				} else {
					units = WeatherDataObject.Units.US;
				}

				// The detail rows below are written with the primary set, so the toggle state must
				// match it.
				showingDetails = true;

				// The scale comes from the unpadded text; after that, a three-character value gets
				// a leading space, making four characters. With heroHeight 884.6, a
				// three-character value is sized 0.47 × 884.6 = 415 px and shown as four
				// characters.
				if (weatherData.getTemperature(units) == null) {
					tempValue = "--";
				} else {
					tempValue = weatherData.getTemperature(units);
					// text scale is based on the unpadded temperature
					double s = textScaleFor(tempValue);
					if (tempValue.length() == 3) {
						tempValue = String.format(" %s", tempValue);
					}

					temperatureText
							.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ((double) heroHeight * s));

				}

				temperatureText.setText(tempValue);

				// City and summary keep their previous text when the new value is null or empty.
				if ((weatherData.getCity() != null) && (weatherData.getCity().length() > 0)) {
					cityText.setText(weatherData.getCity());
				}
				if (weatherData.getCurrentCondition() != null) {
					if (weatherData.getCurrentCondition().length() > 0) {
						summaryText.setText(weatherData.getCurrentCondition());
					}
				}
				try {
					String high = weatherData.getTemperatureHigh(units);
					String low = weatherData.getTemperatureLow(units);
					// Two spaces, a bar and two spaces separate high and low. If either read
					// throws, both show '--'.
					highLowText.setText(String.format("%s  |  %s", high, low));
				} catch (Exception e) {
					ErrorLogger.log(e);
					highLowText.setText(String.format("%s  |  %s", "--", "--"));
				}


					// With alerts, the row is shown, made tappable and titled with the first
					// alert. Without alerts it is set to INVISIBLE, which keeps its space in the
					// header.
					if (weatherData.isHasAlerts()) {

						alertView.setVisibility(View.VISIBLE);
						alertIcon.setVisibility(View.VISIBLE);
						alertText.setVisibility(View.VISIBLE);

						alertView.setOnClickListener(new ClickListener(this, 0));

						alertText.setText(
								weatherData.getWeatherAlertsList().get(0).getTitle());

					} else {
						alertView.setVisibility(View.INVISIBLE);
						alertIcon.setVisibility(View.INVISIBLE);
						alertText.setVisibility(View.INVISIBLE);
					}

				// The current time is shown in the location's own zone. TimeZone.getTimeZone falls
				// back to GMT for an unknown id.
				SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, h:mm aa zzz", Locale.getDefault());
				TimeZone tz = TimeZone.getTimeZone(weatherData.getTimeZone());
				sdf.setTimeZone(tz);

				timeText.setText(sdf.format(Calendar.getInstance().getTime()));
				cityNameText.setText(weatherData.getCity());
				conditionText.setText(weatherData.getCurrentCondition());

				bigTempText.setText(tempValue);
				feelsLikeText.setText(
						String.format("%s %s", requireActivity().getString(R.string.feels_like),
								weatherData
										.getFeelsLike(units)));
				windLabel.setText(requireActivity().getString(R.string.detail_wind));
				windValue.setText(
						String.format("%s %s", weatherData.getWind(units), weatherData.getWindDir()));

				humidityLabel.setText(requireActivity().getString(R.string.detail_humidity));
				humidityValue
						.setText(String.format("%s", weatherData.getHumidity()));

				uvLabel.setText(requireActivity().getString(R.string.detail_uv));
				uvValue.setText(String.format("%s", weatherData.getUVIndex()));

				visibilityLabel.setText(requireActivity().getString(R.string.detail_visibility));
				visibilityValue.setText(String.format("%s", weatherData.getVisibility(units)));

				precipLabel.setText(requireActivity().getString(R.string.detail_precip));
				precipValue.setText(
						String.format("%s", weatherData.getPrecipNextHour(units)));

				// Each of the seven tiles is filled from the day at the same position if the list
				// is long enough; otherwise it gets dashes and N/A. Day one shows the today string
				// instead of the day name. A null day list leaves every tile as it was.
				if (weatherData.getDaysArray() != null) {
					if (weatherData.getDaysArray().size() >= 1) {
						WeatherDataObjectDay dayValues = weatherData.getDaysArray().get(0);

						// The header high/low is taken from day one when the current values leave
						// a dash followed by a space. '--  |  --' and '--  |  55' match. '72  |
						// --' does not, because its trailing dash has no space after it.
						if (highLowText.getText().toString().contains("-- ")) {
							try {
								highLowText.setText(String.format("%s  |  %s",
										dayValues.getHigh(units),
										dayValues.getLow(units)));
							} catch (Exception e) {
								ErrorLogger.log(e);
							}
						}
						// Half-transparent black marks the selected tile. selectDay below resets
						// all seven tiles and marks day one again.
						day1Layout.setBackgroundColor(0x80000000);
						day1Name.setText(getString(R.string.today));
						// The tag is what selectDay matches against: the today string for day one
						// and the day name for the others. The day name is compared, ignoring
						// case, with each hour's English three-letter weekday when the hourly
						// window is chosen.
						day1Layout.setTag(getString(R.string.today));
						day1Icon.setImageResource(WeatherDataUtils.getConditionIcon(dayValues.getConditionCode(), 1,
								false, requireActivity()));
						// The high is padded on the left and the low on the right. A high of 5
						// shows as two spaces then 5, and a low of 72 shows as 72 then one space.
						day1High.setText(String.format("%s%s",padToWidth(dayValues.getHigh(units)), dayValues.getHigh(units)));
						day1Low.setText(String.format("%s%s",dayValues.getLow( units), padToWidth(dayValues.getLow( units))));
						day1Pop.setText(String.format("%s%%", dayValues.getPop()));

						// The chance is parsed as a whole number. Above 0 uses the highlighted
						// style and raindrop, and 0 uses the grey ones. Non-numeric text throws
						// out of the render to the outer catch.
						if (Integer.parseInt(dayValues.getPop()) > 0) {
							day1Pop.setTextAppearance(requireActivity(),
									R.style.daily_pop_text);
							day1PopIcon.setImageResource(R.drawable.ic_raindrop);

						} else {
							day1Pop.setTextAppearance(requireActivity(),
									R.style.daily_pop_text_grey);
							day1PopIcon.setImageResource(R.drawable.ic_raindrop_grey);
						}
					} else {
						// Missing day: dashes, N/A, and the icon for the 'unknown' condition code,
						// in grey.
						day1Name.setText("--");
						day1Icon.setImageResource(R.drawable.d_vide);
						day1High.setText("N/A");
						day1Low.setText("N/A");
						day1Pop.setText("N/A");
						day1Icon.setImageResource(WeatherDataUtils.getConditionIcon("unknown", 1, false, requireActivity()));
						day1Pop.setTextAppearance(requireActivity(), R.style.daily_pop_text_grey);
						day1PopIcon.setImageResource(R.drawable.ic_raindrop_grey);
					}


					if (weatherData.getDaysArray().size() >= 2) {
						WeatherDataObjectDay dayValues = weatherData.getDaysArray().get(1);

						day2Name.setText(dayValues.getDay());
						day2Layout.setTag(dayValues.getDay());
						day2Icon.setImageResource(WeatherDataUtils.getConditionIcon(
								dayValues.getConditionCode(), 1, false, requireActivity()));
						day2High.setText(String.format("%s%s",padToWidth(dayValues.getHigh(units)), dayValues.getHigh(units)));
						day2Low.setText(String.format("%s%s",dayValues.getLow( units), padToWidth(dayValues.getLow( units))));
						day2Pop.setText(String.format("%s%%", dayValues.getPop()));

						if (Integer.parseInt(dayValues.getPop()) > 0) {
							day2Pop.setTextAppearance(requireActivity(),
									R.style.daily_pop_text);
							day2PopIcon.setImageResource(R.drawable.ic_raindrop);

						} else {
							day2Pop.setTextAppearance(requireActivity(),
									R.style.daily_pop_text_grey);
							day2PopIcon.setImageResource(R.drawable.ic_raindrop_grey);
						}
					} else {
						day2Name.setText("--");
						day2Icon.setImageResource(R.drawable.d_vide);
						day2High.setText("N/A");
						day2Low.setText("N/A");
						day2Pop.setText("N/A");
						day2Icon.setImageResource(WeatherDataUtils.getConditionIcon("unknown", 1, false, requireActivity()));
						day2Pop.setTextAppearance(requireActivity(), R.style.daily_pop_text_grey);
						day2PopIcon.setImageResource(R.drawable.ic_raindrop_grey);
					}

					if (weatherData.getDaysArray().size() >= 3) {
						WeatherDataObjectDay dayValues = weatherData.getDaysArray().get(2);
						day3Name.setText(dayValues.getDay());
						day3Layout.setTag(dayValues.getDay());
						day3Icon.setImageResource(WeatherDataUtils.getConditionIcon(
								dayValues.getConditionCode(), 1, false, requireActivity()));
						day3High.setText(String.format("%s%s",padToWidth(dayValues.getHigh(units)), dayValues.getHigh(units)));
						day3Low.setText(String.format("%s%s",dayValues.getLow( units), padToWidth(dayValues.getLow( units))));
						day3Pop.setText(String.format("%s%%", dayValues.getPop()));

						if (Integer.parseInt(dayValues.getPop()) > 0) {
							day3Pop.setTextAppearance(requireActivity(),
									R.style.daily_pop_text);
							day3PopIcon.setImageResource(R.drawable.ic_raindrop);

						} else {
							day3Pop.setTextAppearance(requireActivity(),
									R.style.daily_pop_text_grey);
							day3PopIcon.setImageResource(R.drawable.ic_raindrop_grey);
						}
					} else {
						day3Name.setText("--");
						day3Icon.setImageResource(R.drawable.d_vide);
						day3High.setText("N/A");
						day3Low.setText("N/A");
						day3Pop.setText("N/A");
						day3Icon.setImageResource(WeatherDataUtils.getConditionIcon("unknown", 1, false, requireActivity()));
						day3Pop.setTextAppearance(requireActivity(), R.style.daily_pop_text_grey);
						day3PopIcon.setImageResource(R.drawable.ic_raindrop_grey);
					}

					if (weatherData.getDaysArray().size() >= 4) {
						WeatherDataObjectDay dayValues = weatherData.getDaysArray().get(3);

						day4Name.setText(dayValues.getDay());
						day4Layout.setTag(dayValues.getDay());
						day4Icon.setImageResource(WeatherDataUtils.getConditionIcon(
								dayValues.getConditionCode(), 1, false, requireActivity()));
						day4High.setText(String.format("%s%s",padToWidth(dayValues.getHigh(units)), dayValues.getHigh(units)));
						day4Low.setText(String.format("%s%s",dayValues.getLow( units), padToWidth(dayValues.getLow( units))));
						day4Pop.setText(String.format("%s%%", dayValues.getPop()));

						if (Integer.parseInt(dayValues.getPop()) > 0) {
							day4Pop.setTextAppearance(requireActivity(),
									R.style.daily_pop_text);
							day4PopIcon.setImageResource(R.drawable.ic_raindrop);

						} else {
							day4Pop.setTextAppearance(requireActivity(),
									R.style.daily_pop_text_grey);
							day4PopIcon.setImageResource(R.drawable.ic_raindrop_grey);
						}
					} else {
						day4Name.setText("--");
						day4Icon.setImageResource(R.drawable.d_vide);
						day4High.setText("N/A");
						day4Low.setText("N/A");
						day4Pop.setText("N/A");
						day4Icon.setImageResource(WeatherDataUtils.getConditionIcon("unknown", 1, false, requireActivity()));
						day4Pop.setTextAppearance(requireActivity(), R.style.daily_pop_text_grey);
						day4PopIcon.setImageResource(R.drawable.ic_raindrop_grey);
					}

					if (weatherData.getDaysArray().size() >= 5) {
						WeatherDataObjectDay dayValues = weatherData.getDaysArray().get(4);

						day5Name.setText(dayValues.getDay());
						day5Layout.setTag(dayValues.getDay());
						day5Icon.setImageResource(WeatherDataUtils.getConditionIcon(
								dayValues.getConditionCode(), 1, false, requireActivity()));
						day5High.setText(String.format("%s%s",padToWidth(dayValues.getHigh(units)), dayValues.getHigh(units)));
						day5Low.setText(String.format("%s%s",dayValues.getLow( units), padToWidth(dayValues.getLow( units))));
						day5Pop.setText(String.format("%s%%", dayValues.getPop()));

						if (Integer.parseInt(dayValues.getPop()) > 0) {
							day5Pop.setTextAppearance(requireActivity(),
									R.style.daily_pop_text);
							day5PopIcon.setImageResource(R.drawable.ic_raindrop);

						} else {
							day5Pop.setTextAppearance(requireActivity(),
									R.style.daily_pop_text_grey);
							day5PopIcon.setImageResource(R.drawable.ic_raindrop_grey);
						}
					} else {
						day5Name.setText("--");
						day5Icon.setImageResource(R.drawable.d_vide);
						day5High.setText("N/A");
						day5Low.setText("N/A");
						day5Pop.setText("N/A");
						day5Icon.setImageResource(WeatherDataUtils.getConditionIcon("unknown", 1, false, requireActivity()));
						day5Pop.setTextAppearance(requireActivity(), R.style.daily_pop_text_grey);
						day5PopIcon.setImageResource(R.drawable.ic_raindrop_grey);
					}

					if (weatherData.getDaysArray().size() >= 6) {
						WeatherDataObjectDay dayValues = weatherData.getDaysArray().get(5);

						day6Name.setText(dayValues.getDay());
						day6Layout.setTag(dayValues.getDay());
						day6Icon.setImageResource(WeatherDataUtils.getConditionIcon(
								dayValues.getConditionCode(), 1, false, requireActivity()));
						day6High.setText(String.format("%s%s",padToWidth(dayValues.getHigh(units)), dayValues.getHigh(units)));
						day6Low.setText(String.format("%s%s",dayValues.getLow( units), padToWidth(dayValues.getLow( units))));
						day6Pop.setText(String.format("%s%%", dayValues.getPop()));

						if (Integer.parseInt(dayValues.getPop()) > 0) {
							day6Pop.setTextAppearance(requireActivity(),
									R.style.daily_pop_text);
							day6PopIcon.setImageResource(R.drawable.ic_raindrop);

						} else {
							day6Pop.setTextAppearance(requireActivity(),
									R.style.daily_pop_text_grey);
							day6PopIcon.setImageResource(R.drawable.ic_raindrop_grey);
						}
					} else {
						day6Name.setText("--");
						day6Icon.setImageResource(R.drawable.d_vide);
						day6High.setText("N/A");
						day6Low.setText("N/A");
						day6Pop.setText("N/A");
						day6Icon.setImageResource(WeatherDataUtils.getConditionIcon("unknown", 1, false, requireActivity()));
						day6Pop.setTextAppearance(requireActivity(), R.style.daily_pop_text_grey);
						day6PopIcon.setImageResource(R.drawable.ic_raindrop_grey);
					}

					if (weatherData.getDaysArray().size() >= 7) {
						WeatherDataObjectDay dayValues = weatherData.getDaysArray().get(6);
						day7Name.setText(dayValues.getDay());
						day7Layout.setTag(dayValues.getDay());
						day7Icon.setImageResource(WeatherDataUtils.getConditionIcon(
								dayValues.getConditionCode(), 1, false, requireActivity()));
						day7High.setText(String.format("%s%s",padToWidth(dayValues.getHigh(units)), dayValues.getHigh(units)));
						day7Low.setText(String.format("%s%s",dayValues.getLow( units), padToWidth(dayValues.getLow( units))));
						day7Pop.setText(String.format("%s%%", dayValues.getPop()));

						if (Integer.parseInt(dayValues.getPop()) > 0) {
							day7Pop.setTextAppearance(requireActivity(),
									R.style.daily_pop_text);
							day7PopIcon.setImageResource(R.drawable.ic_raindrop);

						} else {
							day7Pop.setTextAppearance(requireActivity(),
									R.style.daily_pop_text_grey);
							day7PopIcon.setImageResource(R.drawable.ic_raindrop_grey);
						}
					} else {
						day7Name.setText("--");
						day7Icon.setImageResource(R.drawable.d_vide);
						day7High.setText("N/A");
						day7Low.setText("N/A");
						day7Pop.setText("N/A");
						day7Icon.setImageResource(WeatherDataUtils.getConditionIcon("unknown", 1, false, requireActivity()));
						day7Pop.setTextAppearance(requireActivity(), R.style.daily_pop_text_grey);
						day7PopIcon.setImageResource(R.drawable.ic_raindrop_grey);
					}
				}


					// Day one is selected after every render, so the day panel and hour window
					// match the new data.
					day1Layout.setTag(getString(R.string.today));
					selectDay(day1Layout);


					// hourlyData is the adapter's backing list, so these two calls empty the same
					// list. It is then refilled with every hour of the location, so after a render
					// it holds all hours rather than the 24-hour window selectDay built. A later
					// day tap builds the window again.
					hourAdapter.clear();
					hourlyData.clear();

					if (weatherData.getHoursArrays() != null) {
						hourlyData.addAll(weatherData.getHoursArrays());

						// Fewer hours than the visible row count: the list shrinks to fit them,
						// the note is shown and the toggle is hidden. For example, 8 hours at 87
						// px each give a 696 px list.
						if (weatherData.getHoursArrays().size() < visibleHourCount) {
							noMoreHoursText.setVisibility(View.VISIBLE);

							// Readjust the hourly list height to fit the hours we're showing

							LinearLayout.LayoutParams hoursParams = (LinearLayout.LayoutParams) hourlyList.getLayoutParams();
							hoursParams.height = hourRowHeight * weatherData.getHoursArrays().size();
							hourlyList.setLayoutParams(hoursParams);
							moreHoursLayout.setVisibility(View.GONE);
						} else {
							// Enough hours: restores the height for the current row count, in case
							// an earlier render shrank it.
							LinearLayout.LayoutParams hoursParams = (LinearLayout.LayoutParams) hourlyList.getLayoutParams();
							if (hoursParams.height != (hourRowHeight * visibleHourCount)) {
								hoursParams.height = hourRowHeight * visibleHourCount;
								hourlyList.setLayoutParams(hoursParams);
							}
							noMoreHoursText.setVisibility(View.GONE);
							moreHoursLayout.setVisibility(View.VISIBLE);
						}
					}


					SimpleDateFormat stf = new SimpleDateFormat("h:mm aa", Locale.getDefault());
					stf.setTimeZone(tz);

					// A sunrise of '--' blanks both rows. Otherwise sunrise and sunset are parsed
					// as long numbers and converted by LocationStore in the location's zone, so
					// non-numeric text throws out of the render.
					if (weatherData.getSunrise().equals("--")) {
						sunriseText.setText("--");
						sunsetText.setText("--");
					} else {
						String timeZone = weatherData.getTimeZone();
						Calendar sunrise = LocationStore.getInstance(requireActivity()).getCalendar(Long
								.parseLong(weatherData.getSunrise()), timeZone);
						Calendar sunset = LocationStore.getInstance(requireActivity()).getCalendar(Long
								.parseLong(weatherData.getSunset()), timeZone);

						Date sunriseTime = sunrise.getTime();
						Date sunsetTime = sunset.getTime();

						sunriseText.setText(String.format("%s %s",
								requireActivity().getString(R.string.sunrise),
								stf.format(sunriseTime)));
						sunsetText.setText(String.format("%s %s",
								requireActivity().getString(R.string.sunset),
								stf.format(sunsetTime)));
					}

					// The moon row is hidden only when both phase and illumination are empty.
					if (weatherData.getMoonPhase().length() == 0
							&& weatherData.getMoonIllumination().length() == 0) {
						moonPhaseText.setVisibility(View.GONE);
						moonIcon.setVisibility(View.GONE);
					} else {
						moonPhaseText.setText(weatherData.getMoonPhase());
						moonIcon.setImageResource(weatherData.getMoonIcon());
						moonPhaseText.setVisibility(View.VISIBLE);
						moonIcon.setVisibility(View.VISIBLE);
					}

					// A failure in the refresh time is logged and does not stop the render.
					try {
						updateLastRefreshed();
					} catch (Exception e) {
						ErrorLogger.log(e);
					}


			} catch (Exception e) {
				hideSpinner();
				throw e;
			}
		}


	}

	/**
	 * Called with the new vertical offset t on each scroll step, and does all the scroll-driven
	 * work. That covers the map and radar once the map container is reached, the alert tap lock,
	 * ad fills, deferred hourly binding and HomeActivity's scroll callbacks. It also handles the
	 * delayed outage dialog, analytics, overlay visibility and the header fade. Every threshold
	 * compares t with positions and sizes in pixels.
	 */
	@Override
	public void onScrollChanged(ObservableScrollView scrollView,
	                            int l, int t, int oldl, int oldt) {

			// Back at the very top, both ad slots may be filled again on the next pass.
			if (t == 0) {
				adAShown = adBShown = false;
			}

			// Map work starts once the offset passes the map container's y position and no load or
			// request is pending.
			if (((float) t) > mapContainer.getY() && !mapLoading && !mapRequested)
				try {
					mapRequested = true;
					if (mapReadyCallback == null) {
						mapReadyCallback = new MapReadyCallback(this);
					}

					// No map yet: ask for one asynchronously and leave mapRequested set. With a
					// map: mark it loaded, centre on the location at zoom 8, and either add the
					// radar overlay or drop its cached tiles so they are fetched again. mapLoading
					// stays set until a successful tryWeatherFetch or a new view clears it, so
					// this runs once per refresh.
					if (googleMap == null) {
						mapView.getMapAsync(mapReadyCallback);
					} else {
						mapRequested = false;
						mapLoading = true;
						double latitude,
								longitude;

						latitude = weatherData.getLat();

						longitude = weatherData.getLng();

						LatLng loc = new LatLng(latitude, longitude);
						CameraPosition cameraPosition = new CameraPosition.Builder()
								.target(loc)
								.zoom(8)
								.build();
						googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

						if (tileOverlay == null) {
									updateRadarOverlay();

								} else {
									tileOverlay.clearTileCache();
								}
								}
                    }
						catch(Exception e){
									ErrorLogger.log(e);
								}



			// While the alert row is shown, it stops taking taps past 250 px of scroll and takes
			// them again below 250. Exactly 250 keeps the current state.
			if (alertView.getVisibility() == View.VISIBLE) {
				if (t > 250 && alertView.isClickable()) {
					alertView.setClickable(false);
				} else if (t < 250 && !alertView.isClickable()) {
					alertView.setClickable(true);
				}
			}

			// Each slot is filled once per pass, when the offset comes within 20 px of the slot's
			// y position, unless ads are removed or HomeActivity has no queue for it. For a slot
			// at y 3000, that is any offset above 2980.
			if (!AppPrefs.isAdsRemoved(requireContext()) && t > (adContainerA
					.getY() - 20)
					&& !adAShown && ((HomeActivity) requireActivity()).nativeAdsA
					!= null) {
				fillAdSlot(adContainerA, ((HomeActivity) requireActivity()).nativeAdsA, "A");
				adAShown = true;
			}
			if (!AppPrefs.isAdsRemoved(requireContext()) && t > (adContainerB
					.getY() - 20)
					&& !adBShown && ((HomeActivity) requireActivity()).nativeAdsB
					!= null) {
				fillAdSlot(adContainerB, ((HomeActivity) requireActivity()).nativeAdsB, "B");
				adBShown = true;
			}
			// Rows are bound once, when the offset passes the hourly section, so the list is built
			// only after the user reaches it.
			if (t > (hourlySection.getY()) && !hourlyListLoaded) {
				hourlyListLoaded = true;
				hourAdapter.notifyDataSetChanged();
			}

			// Above 10 px, HomeActivity is told the content is scrolled. At 10 or less it is told
			// the content is at the top.
			if (t > 10) {
				((HomeActivity) requireActivity()).onContentScrolled();
			} else {
				((HomeActivity) requireActivity()).onContentScrolledToTop();
				AppPrefs.isAdsRemoved(requireContext());
			}

			// A failed WeatherKit fetch left the dialog pending. It is shown the first time the
			// page is past 200 px.
			if (outageCheckPending && !outageShown && t > 200) {
				showOutageDialog();
			}

			// Triggered past one third of the screen height, for example 667 px on a 2000 px
			// screen. an_ob_data_scrolled is logged while the tracker's stored flag is unset, then
			// the flag is set. scroll_data_up is logged once per render.
			if (t > screenHeight / 3D) {
				if (!engagementTracker.isDataScrollLogged()) {
					engagementTracker.setDataScrollLogged(true);
					Bundle params = new Bundle();
					FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics
							.getInstance(requireActivity());
					firebaseAnalytics.logEvent("an_ob_data_scrolled", params);
				}
				if (!scrollDataLogged) {
					analytics.logEvent("scroll_data_up", null);
					scrollDataLogged = true;
				}
			}

			// Past three quarters of the screen height (1500 px on a 2000 px screen),
			// HomeActivity's overlay is hidden. Below that it is shown again.
			if (t > screenHeight / 4D * 3) {
				((HomeActivity) requireActivity()).setOverlayVisibility(View.GONE);
			} else {
				((HomeActivity) requireActivity()).setOverlayVisibility(View.VISIBLE);
			}

			// Header fades out linearly over one screen height of scrolling
			float headerAlpha;

			// Between 0 and one screen height, the header alpha falls linearly. On a 2000 px
			// screen, an offset of 500 gives 0.75 and 1500 gives 0.25. Offsets of 0 or less keep
			// the header fully opaque, and offsets beyond the screen height make it invisible.
			if (t > 0 && t < screenHeight) {
				headerAlpha = 1 - (float) (t / screenHeight);
				if (headerAlpha < 0) {
					headerAlpha = 0;
				}
				headerLayout.setAlpha(headerAlpha);
			}
			else {
				if (t > screenHeight) {

					headerLayout.setAlpha(0);
				} else {
					headerLayout.setAlpha(1);
				}
			}
		}

	/**
	 * Rewrites the clock line and the time-ago label from the stored last refresh time. That time
	 * is parsed as a long from its string form and converted in the location's zone. Failures are
	 * logged and rethrown, so each caller decides whether to continue.
	 */
	public void updateLastRefreshed() {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, h:mm aa zzz", Locale.getDefault());
			TimeZone tz = TimeZone.getTimeZone(weatherData.getTimeZone());
			sdf.setTimeZone(tz);

			timeText.setText(sdf.format(Calendar.getInstance().getTime()));

			Calendar lastUpdated = LocationStore.getInstance(getActivity())
					.getCalendar(Long.parseLong(weatherData.getLastRefeshed()),
							weatherData.getTimeZone());

			String updatedDate = WeatherDataUtils.getTimeAgo(requireActivity(),
					lastUpdated.getTimeInMillis());
			lastUpdatedText.setText(updatedDate);
		}
		catch(Exception e)
		{
			ErrorLogger.log(e);
			throw e;
		}
	}

	/**
	 * Removes both ad containers from the page and hides the content widget container. Each
	 * container is removed only while the scroll view can still find it, so a second call does
	 * nothing for slots already gone.
	 */
	public void hideAdSlots() {
		try {
			if (scrollView.findViewById(R.id.native_ad_container_a) != null) {
				clearAdSlot(adContainerA);
				ViewGroup parent = (ViewGroup) adContainerA.getParent();
				parent.removeView(adContainerA);
			}
			if (scrollView.findViewById(R.id.native_ad_container_b) != null) {
				clearAdSlot(adContainerB);
				ViewGroup parent = (ViewGroup) adContainerB.getParent();
				parent.removeView(adContainerB);
			}
			FrameLayout taboola = scrollView.findViewById(R.id.taboola_container_a);

			if (taboola != null) {
				taboola.setVisibility(View.GONE);
			}

		}
		catch(Exception e)
		{
			ErrorLogger.log(e);
		}
	}

	/**
	 * Sets the four header texts to the grey level given (0 to 255, applied to all three channels)
	 * and picks a matching shadow. White (255) keeps the radius 7 shadow with a 2,2 offset at
	 * alpha 0xCC, reduced to radius 3 and offset 1,1 on medium-density screens. Any other grey
	 * uses alpha 0xA6 with radius 5, or radius 0 and a 1,0 offset on medium density. For example,
	 * 200 gives text #C8C8C8 with a radius 5 shadow on a high-density screen.
	 */
	public void applyTextShadow(int normalGrayColor) {

		int textColor = Color.rgb(normalGrayColor, normalGrayColor,
				normalGrayColor);

		float shadowRadius = 7;
		float shadowDx = 2;
		float shadowDy = 2;
		int shadowColor = 0xCC000000;

		if (normalGrayColor != 255) {
			shadowColor = 0xA6000000;

			if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
				shadowRadius = 0;
				shadowDx = 1;
				shadowDy = 0;
			} else {
				shadowRadius = 5;
			}
		} else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
			shadowRadius = 3;
			shadowDx = 1;
			shadowDy = 1;
		}

		cityText.setShadowLayer(shadowRadius, shadowDx, shadowDy,
				shadowColor);
		cityText.setTextColor(textColor);

		temperatureText.setShadowLayer(shadowRadius, shadowDx, shadowDy,
				shadowColor);
		temperatureText.setTextColor(textColor);

		highLowText.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
		highLowText.setTextColor(textColor);


		summaryText.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
		summaryText.setTextColor(textColor);
	}

	static void setOutageCheckPending(WeatherViewFragment fragment, boolean value) {
		fragment.outageCheckPending = value;
	}

	/**
	 * Shows a dialog with Cancel and Retry actions, but only when the page is scrolled past 200
	 * px. Otherwise nothing happens, and onScrollChanged tries again once past 200 while the check
	 * is pending. Showing the dialog sets outageShown, which stops repeats.
	 */
	public void showOutageDialog() {
		if (scrollView.getLastScrollY() > 200) {
			outageShown = true;
			try {
				MessageDialog messageDialog = new MessageDialog(getActivity(), 3);
				messageDialog.setTitleText("Weather Outages");
				messageDialog.setMessage(
						"We couldn\u2019t load the rest of your weather panels. " +
								"Our weather data provider intermittently poops on the rug. The " +
								"Refresh button usually fixes this after a couple of tries. The " +
								"two of us are working nonstop on a fix. \n\n" +
								"Thank you for being understanding - it means the world to us.\n" +
								"-Alex & Sam");
				messageDialog.setNegativeButtonText("Cancel");
				messageDialog.setPositiveButtonText("Retry");
				messageDialog.showCancelButton(true);
				messageDialog.setNegativeListener(new DialogActionListener(this, 0));
				messageDialog.setPositiveListener(new DialogActionListener(this, 1));
				messageDialog.show();
			} catch (Exception e) {
				ErrorLogger.log(e);
			}

		}
	}

	/**
	 * Sets visibility directly, so callers must be on the main thread. hideSpinner posts to the
	 * main thread instead.
	 */
	public void showSpinner() {
		loadingSpinner.setVisibility(View.VISIBLE);
	}

	/**
	 * Posted to the main thread, so it can be called off it. It is skipped once the fragment is
	 * detached.
	 */
	public void hideSpinner() {
		if (getActivity() != null && isAdded()) {
			requireActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					getLoadingSpinner(WeatherViewFragment.this).setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * Highlights the given day tile, fills the day panel from that day, and rebuilds the hourly
	 * list as a 24-hour window for that day. An id that matches no tile falls back to day one's
	 * data with no tile highlighted. The panel shows dashes when the day list is null or shorter
	 * than the chosen index.
	 */
	void selectDay(View view) {

		day1Layout.setBackgroundColor(Color.TRANSPARENT);
		day2Layout.setBackgroundColor(Color.TRANSPARENT);
		day3Layout.setBackgroundColor(Color.TRANSPARENT);
		day4Layout.setBackgroundColor(Color.TRANSPARENT);
		day5Layout.setBackgroundColor(Color.TRANSPARENT);
		day6Layout.setBackgroundColor(Color.TRANSPARENT);
		day7Layout.setBackgroundColor(Color.TRANSPARENT);
		int selectedDayIndex = 0;
		switch (view.getId()) {
			case R.id.day1Layout: {
				selectedDayIndex = 0;
				day1Layout.setBackgroundColor(0x80000000);
				break;
			}
			case R.id.day2Layout: {
				selectedDayIndex = 1;
				day2Layout.setBackgroundColor(0x80000000);
				break;
			}
			case R.id.day3Layout: {
				selectedDayIndex = 2;
				day3Layout.setBackgroundColor(0x80000000);
				break;
			}
			case R.id.day4Layout: {
				selectedDayIndex = 3;
				day4Layout.setBackgroundColor(0x80000000);
				break;
			}
			case R.id.day5Layout: {
				selectedDayIndex = 4;
				day5Layout.setBackgroundColor(0x80000000);
				break;
			}
			case R.id.day6Layout: {
				selectedDayIndex = 5;
				day6Layout.setBackgroundColor(0x80000000);
				break;
			}
			case R.id.day7Layout: {
				selectedDayIndex = 6;
				day7Layout.setBackgroundColor(0x80000000);
				break;
			}
		}

		if (weatherData.getDaysArray() != null) {
			if (selectedDayIndex < weatherData.getDaysArray().size()) {

				WeatherDataObjectDay selectedDay = weatherData.getDaysArray().get(selectedDayIndex);

				// A forecast equal to the app's unknown string is shown in amber #F5BF1D. Any
				// other forecast is shown in white.
				if (selectedDay.getTextForecast(units).equals(requireActivity().getString(R.string.unknown))) {
					forecastText.setTextColor(Color.parseColor("#F5BF1D"));
				} else {
					forecastText.setTextColor(Color.WHITE);
				}
				forecastText.setText(selectedDay.getTextForecast(units));

				String dayOfWeek = selectedDay.getFullDay();

				// When todayLabel is set, it replaces the day's full name in the heading.
				if (!todayLabel.isEmpty()) {
					dayOfWeek = todayLabel;
				}
				fullDayText.setText(String.format(
						getResources().getString(R.string.daily_forecast_today),dayOfWeek));

				avgHumidityText.setText(String.format("%s", selectedDay.getAvgHumidity()));
				avgWindText.setText(selectedDay.getAvWind(units));


				// Snow days show snowfall under the snow label. Other days show total
				// precipitation under the rain label.
				if (selectedDay.isPrecipTypeSnow()) {
					precipTypeText.setText(requireActivity().getString(R.string.snow_accumulation));

					if (AppPrefs.getMetricSystem(requireActivity())) {
						precipAmountText.setText(selectedDay.getSnowFall(units));
					} else {
						precipAmountText.setText(selectedDay.getSnowFall(units));
					}
				} else {
					precipTypeText.setText(requireActivity().getString(R.string.rain_accumulation));

					if (AppPrefs.getMetricSystem(requireActivity()) == true) {

						precipAmountText.setText(selectedDay.getPrecipAllDay(units));
					} else {
						precipAmountText.setText(selectedDay.getPrecipAllDay(units));
					}
				}
			} else {
				forecastText.setText("--");
				avgHumidityText.setText("--");
				avgWindText.setText("--");
				TextStyler.setText(this, R.string.rain_accumulation, precipTypeText);
				precipAmountText.setText("--");
			}
		} else {

			forecastText.setText("--");
			avgHumidityText.setText("--");
			avgWindText.setText("--");
			TextStyler.setText(this, R.string.rain_accumulation, precipTypeText);
			precipAmountText.setText("--");
		}

		// The tag is either the today string or the tile's day name. A tile without a tag throws
		// here.
		String dayTag = view.getTag().toString();

		int firstHour = 0;

		// For a day other than today, start the hourly list at the first hour after 5 that still has 24 hours after it
		try {
			TimeZone tz = TimeZone.getTimeZone(weatherData.getTimeZone());
			Calendar cal = new GregorianCalendar();
			cal.setTimeZone(tz);

			SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM d, yyyy 'at' h:mm a z", Locale.ENGLISH);
			// The long pattern is replaced at once, so this formatter yields only the English
			// three-letter weekday.
			sdf.applyPattern("EEE");
			sdf.setTimeZone(tz);
			SimpleDateFormat stf = new SimpleDateFormat("H", Locale.ENGLISH);
			stf.setTimeZone(tz);


			if (!dayTag.equalsIgnoreCase(getString(R.string.today))) {
				for (int i = 0; i < weatherData.getHoursArrays().size(); i++) {
					WeatherDataObjectHour h = weatherData.getHoursArrays().get(i);
					cal.setTimeInMillis(h.getTimestampInMilli());
					// Hour and weekday are read in the location's zone. For example, with 120
					// hours starting at 14:00 on Monday and the tag 'Tue', index 16 is 06:00
					// Tuesday. Since 16 + 24 = 40 is below 120, the window starts at 16. A day
					// with no match, or any exception, leaves the start at 0.
					int hour = Integer.parseInt(stf.format(cal.getTimeInMillis()));
					String day = sdf.format(cal.getTimeInMillis());
					if (hour > 5) {
						if (dayTag.equalsIgnoreCase(day)) {
							if ((i + 24) < weatherData.getHoursArrays().size()) {
								firstHour = i;
								break;
							}
						}
					}
				}
			}

		} catch (Exception e) {
		}

		// The start is kept only when 24 hours follow it. The window is applied by copying up to
		// 24 hours into hourlyData, so the adapter's own start offset stays as constructed.
		if (weatherData.getHoursArrays() != null && (firstHour + 24) < weatherData.getHoursArrays().size()) {
			firstHourIndex = firstHour;
		} else {
			firstHourIndex = 0;
		}

		hourlyData.clear();

		for (int i = firstHourIndex; i < firstHourIndex + 24; i++) {
			if (weatherData.getHoursArrays() != null && weatherData.getHoursArrays().size() >= (i + 1)) {
				hourlyData.add(weatherData.getHoursArrays().get(i));
			}
		}

		// Before the hourly section is reached, the adapter is not notified here. onScrollChanged
		// notifies it when the section is reached.
		if (hourlyListLoaded) {
			((HourlyAdapter) hourlyList.getAdapter()).notifyDataSetChanged();
		}
	}

	/**
	 * Starts a refresh of this page's location unless one is already running, logging each attempt
	 * with its source. On success it re-renders and initializes the AWS client with a callback
	 * built from this fragment and the new data. It also resets the map flags so the map is
	 * centred again, asks for a wallpaper update, and runs fetchWeatherKit when the result asks
	 * for it. A failure or a render exception is reported by a show_refresh broadcast carrying the
	 * page index and messages. Both outcomes clear fetchInProgress.
	 */
	public void tryWeatherFetch(final String source) {
		String logMsg = String.format("F%d tryWeatherFetch | source:%s", fragmentIndex, source);
		WeatherUtils.recordLog(getActivity(), "WEATHER_VIEW_FRAGMENT", logMsg);
		if (fetchInProgress) {
			WeatherUtils.recordLog(getActivity(), "WEATHER_VIEW_FRAGMENT",
					String.format("F%d fetch in progress | source:%s", fragmentIndex, source));
		} else {
			WeatherUtils.recordLog(getActivity(), "WEATHER_VIEW_FRAGMENT",
					String.format("F%d fetch new weather | source:%s", fragmentIndex, source));
			fetchInProgress = true;
			loadingSpinner.setVisibility(View.VISIBLE);
			// WeatherKit is used only when the stored setting is exactly 'YES'.
			boolean useWeatherKit = AppPrefs.getWeatherKitSetting(requireContext()).equals("YES");
			LocationTracker.getInstance(requireActivity());
			WeatherDataUtils.refreshWeatherData(requireActivity(), "WEATHER_VIEW_FRAGMENT", fragmentIndex, useWeatherKit, Boolean.FALSE,
					new WeatherDataUtils.RefreshCallback() {
				@Override
				public void onFailure(String error, String userMessage) {
					WeatherUtils.recordLog(getActivity(), "WEATHER_VIEW_FRAGMENT",
							"refreshWeatherDataFail");
					hideSpinner();
					if (getActivity() != null && isAdded()) {
						Intent intent = new Intent("show_refresh").putExtra("fragmentIndex", fragmentIndex)
								.putExtra("error", error).putExtra("userMessage", userMessage);
						LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent);
					}
					fetchFailed = true;
					fetchInProgress = false;
				}

				@Override
				public void onSuccess(Integer resultIndex, WeatherDataObject data, Boolean needsWeatherKit,
						String message) {
					// A detached fragment does no UI work and records the fetch as not succeeded.
					if (getActivity() != null && isAdded()) {
						try {
							renderWeatherData();
							AWSMobileClient.getInstance().initialize(requireContext(), new addlocation.CompositeCallback(WeatherViewFragment.this, data));
							mapLoading = false;
							mapRequested = false;
							LocalBroadcastManager.getInstance(requireActivity())
									.sendBroadcast(new Intent("update-wallpaper"));
							WeatherUtils.recordLog(getActivity(), "WEATHER_VIEW_FRAGMENT",
									"refreshWeatherDataSuccess");
							if (needsWeatherKit) {
								fetchWeatherKit(data);
							}
						} catch (Exception e) {
							hideSpinner();
							Intent intent = new Intent("show_refresh").putExtra("fragmentIndex", fragmentIndex)
									.putExtra("error", "WeatherViewFragment-tryWeatherFetch-Exception")
									.putExtra("userMessage", "Weather Data Error:" + e.getLocalizedMessage());
							WeatherUtils.recordLog(getActivity(), "WEATHER_VIEW_FRAGMENT",
									"refreshWeatherDataSuccess: exception");
							ErrorLogger.log(e);
							LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent);
						}
						// Set after the catch, so it is true even when rendering threw.
						fetchSucceeded = true;
						fetchInProgress = false;
					} else {
						fetchSucceeded = false;
						fetchInProgress = false;
					}
				}
			});
		}
	}

	/**
	 * Reads the page index from the arguments, then the saved state, then the pager's current
	 * index. Bundle.getInt returns 0 when the key is missing. It also registers the shared
	 * receiver for its five actions, and the receiver stays registered until onDestroy.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userPrefs = requireActivity().getSharedPreferences("user_settings", Context.MODE_PRIVATE);
		firstHourIndex = 0;
		scrollDataLogged = false;

		if (getArguments() != null) {
			fragmentIndex = getArguments().getInt("com.creativeshark.weatherkitty.fragment_index");
		} else if (savedInstanceState != null) {
			fragmentIndex = savedInstanceState.getInt("com.creativeshark.weatherkitty.fragment_index");
		} else {
			fragmentIndex = HomeActivity.getCurrentIndex();
		}

		LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(refreshReceiver,
				new IntentFilter("native-ad-loaded"));
		LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(refreshReceiver,
				new IntentFilter("refresh_current_index_weather"));
		LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(refreshReceiver,
				new IntentFilter("start_spinner"));
		LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(refreshReceiver,
				new IntentFilter("stop_spinner"));
		LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(refreshReceiver,
				new IntentFilter("reset_fetch_in_progress"));
	}
	/**
	 * Inflates and binds the layout, then adds a non-interactive map sized to the screen width
	 * less 20 dp. At density 3 on a 1080 px screen, that is 1080 − 60 = 1020 px square. The
	 * content widget is added only when ads are not removed and the device runs API 23 or later.
	 * Only the page at HomeActivity.initialIndex fetches here, and only while it is also the
	 * current page, so neighbouring pages created by the pager do not fetch at this point.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// Fallback for when onCreate did not set the index. Here the saved state is tried
			// before the arguments, then the activity's intent extras.
			if (fragmentIndex == null) {
				if (savedInstanceState != null) {
					fragmentIndex = savedInstanceState.getInt("com.creativeshark.weatherkitty.fragment_index");
				} else if (getArguments() != null){
					fragmentIndex = getArguments().getInt("com.creativeshark.weatherkitty.fragment_index");
				} else if (requireActivity().getIntent().getExtras() != null){
					fragmentIndex = requireActivity().getIntent().getExtras().getInt("com.creativeshark.weatherkitty.fragment_index");
				} else {
					fragmentIndex = HomeActivity.getCurrentIndex();
					ErrorLogger.log(new Exception("  fragment index initialized to 0 because getArguments and savedInstanceState returned null "));
				}
			}
			View rootView;

			rootView = inflater.inflate(R.layout.activity_weatherview,
					container, false);
			// bindViews must come first, because the map setup below uses screenWidth, density and
			// mapContainer, which it fills.
			bindViews(rootView);

			todayLabel = getResources().getString(R.string.today);
			GoogleMapOptions options = new GoogleMapOptions();
			options.mapType(GoogleMap.MAP_TYPE_NORMAL)
					.compassEnabled(false)
					.rotateGesturesEnabled(false)
					.tiltGesturesEnabled(false)
					.scrollGesturesEnabled(false)
					.zoomControlsEnabled(false)
					.zoomGesturesEnabled(false);
			int mapSize = (int) ((double) screenWidth - (20 * density));


			RelativeLayout.LayoutParams mapParams =
					new RelativeLayout.LayoutParams(mapSize, mapSize);
			mapParams.addRule(RelativeLayout.BELOW,
					R.id.mapview_header);
			mapParams.setMargins(WeatherUtils.dpToPx(5), WeatherUtils.dpToPx(5),
					WeatherUtils.dpToPx(5), WeatherUtils.dpToPx(5));
			mapView = new MapView(requireActivity(), options);
			// The map is inserted as the container's second child, placed below the map header. A
			// MapView needs its lifecycle calls forwarded, which the overrides below do for
			// create, start, resume, pause, stop, destroy, low memory and state saving.
			mapContainer.addView(mapView, 1, mapParams);
			mapView.onCreate(savedInstanceState);


			if (!AppPrefs.isAdsRemoved(requireContext())) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					final TBLClassicUnit taboolaWidget = Taboola.getClassicPage(requireActivity().getString(R.string.taboola_mediaId),
							"article").build(requireActivity(), "Mobile Feed Article Thumbnails",
							"alternating-thumbnails-a", 2, new TBLClassicListener() {
						@Override
						public boolean onItemClick(String placementName, String clickUrl, String thumbnailUrl,
						                           boolean organic, String itemId) {
							// A tap on a recommendation broadcasts app_not_exited before the
							// default handling runs.
							LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(new Intent("app_not_exited"));
							return super.onItemClick(placementName, clickUrl, thumbnailUrl, organic, itemId);
						}
					});
					((FrameLayout) rootView.findViewById(R.id.taboola_container_a)).addView(taboolaWidget);
					taboolaWidget.fetchContent();
				}
			}

			if (this.fragmentIndex == HomeActivity.initialIndex && HomeActivity.getCurrentIndex() == HomeActivity.initialIndex) {
				tryWeatherFetch("view pager initialization");
			}
			return rootView;
		}
	@Override
	public void onDestroy() {
		mapView.onDestroy();
		// These cancel tags must match the tags the requests were queued with, and all of them are
		// built from the current location's id. A page that never rendered has no location and
		// nothing to cancel.
		if (weatherData != null) {
			VolleyRequestManager.getInstance().getRequestQueue(requireContext())
					.cancelAll("_weather_kit_" + weatherData.getId());
			VolleyRequestManager.getInstance().getRequestQueue(requireContext())
					.cancelAll("_acw_weather_" + weatherData.getId());

			VolleyRequestManager.getInstance().getRequestQueue(requireContext())
					.cancelAll("_acw_loc_" + weatherData.getId());
			VolleyRequestManager.getInstance().getRequestQueue(requireContext())
					.cancelAll("_acw_fc_" + weatherData.getId());

			// Formatted with Locale.US, so the decimal separator is a dot and six decimals are
			// used, for example 40.712800,-74.006000.
			String radarUrlTag = String.format(Locale.US, "%f,%f", weatherData.getLat(), weatherData.getLng());

			VolleyRequestManager.getInstance().getRequestQueue(requireContext())
					.cancelAll(radarUrlTag);
		}

		LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}
	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}
	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saved under the same key that onCreate and onCreateView read back.
		outState.putInt("com.creativeshark.weatherkitty.fragment_index", fragmentIndex);
		mapView.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}
	@Override
	public void onStart() {
		mapView.onStart();
		super.onStart();
	}
	@Override
	public void onStop() {
		mapView.onStop();
		super.onStop();
	}
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}

	/**
	 * Called once a map is available. It only refreshes the radar overlay and leaves camera
	 * placement to onScrollChanged.
	 */
	static void onMapLoaded(WeatherViewFragment fragment, GoogleMap map) {
		fragment.updateRadarOverlay();
	}

	static GoogleMap getGoogleMap(WeatherViewFragment fragment) {
		return fragment.googleMap;
	}

	static AppCompatTextView getSummaryText(WeatherViewFragment fragment) {
		return fragment.summaryText;
	}

	static AppCompatTextView getHighLowText(WeatherViewFragment fragment) {
		return fragment.highLowText;
	}

	static LinearLayout getAdContainerA(WeatherViewFragment fragment) {
		return fragment.adContainerA;
	}

	static LinearLayout getAdContainerB(WeatherViewFragment fragment) {
		return fragment.adContainerB;
	}

	static LinearLayout getSpacerLayout(WeatherViewFragment fragment) {
		return fragment.spacerLayout;
	}

	static ProgressBar getLoadingSpinner(WeatherViewFragment fragment) {
		return fragment.loadingSpinner;
	}

	static AppCompatTextView getTemperatureText(WeatherViewFragment fragment) {
		return fragment.temperatureText;
	}

	/**
	 * Starts the intent from the given fragment after a SafeDK debug log line. A null intent is
	 * ignored.
	 */
	public static void startActivitySafely(Fragment fragment, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		fragment.startActivity(intent);
	}

	static WeatherDataObject.Units getUnits(WeatherViewFragment fragment) {
		return fragment.units;
	}

	static WeatherDataObject getWeatherData(WeatherViewFragment fragment) {
		return fragment.weatherData;
	}

	static ProgressBar getSpinner1(WeatherViewFragment fragment) {
		return fragment.spinner1;
	}

	static ProgressBar getSpinner2(WeatherViewFragment fragment) {
		return fragment.spinner2;
	}

	static ProgressBar getSpinner3(WeatherViewFragment fragment) {
		return fragment.spinner3;
	}

	static ProgressBar getSpinner4(WeatherViewFragment fragment) {
		return fragment.spinner4;
	}

	/**
	 * Stores the map delivered asynchronously. onScrollChanged checks this field to choose between
	 * requesting a map and moving the camera.
	 */
	static void setGoogleMap(WeatherViewFragment fragment, GoogleMap map) {
		fragment.googleMap = map;
	}
}
