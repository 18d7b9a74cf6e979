/*
 * Searches place names as the user types and saves a tapped result as a new city. Each text change
 * starts a Geocoder lookup, and its answer reaches showPlaces, which fills places and the list
 * adapter in the same order so that a row position also indexes places. A tap builds a
 * WeatherDataObject and requests its time zone. onTimezoneLoaded then stores the city, writes the
 * store to disk and leaves the screen. The static handlers take the fragment as their first
 * argument instead of using an instance.
 */
package addlocation;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.editlocations.DynamicListView;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;
import com.smaato.sdk.core.mvvm.view.g_2;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.location2.LocationStore;
import app.model.LocationItem;
import app.storage.AppPrefs;
import app.storage.VolleyRequestManager;
import app.util.MessageDialog;
import logging.ErrorLogger;

/**
 * City search: the typed name is looked up with the Geocoder, a picked place gets its time zone
 * from the time-zone server, and the city is then added last to the saved locations.
 */
public class AddLocationFragment extends Fragment
{
	public static int INITIAL_STATE = 0;

	/**
	 * Upper bound on addresses per lookup, and so on rows in the result list.
	 */
	private static final int MAX_RESULTS = 5;
	private static final String TIME_ZONE_API_KEY = "YOUR_TIME_ZONE_API_KEY";

	/**
	 * One worker thread runs the blocking lookups of older Android versions one at a time, in the
	 * order the text changed.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Kept parallel to adapter: entry i here is row i of the list, which onLocationSelected relies
	 * on when it reads a tapped position.
	 */
	private final List<Address> places = new ArrayList<>();
	private ArrayAdapter<String> adapter;
	private EditText searchField;
	Geocoder geocoder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_add_location, container, false);
		searchField = rootView.findViewById(R.id.edit_search_location);
		geocoder = new Geocoder(requireContext(), Locale.getDefault());
		rootView.findViewById(R.id.button_add_location_back).setOnClickListener(new ViewClickListener(this, 0));
		rootView.findViewById(R.id.button_clear_search).setOnClickListener(new ViewClickListener(this, 1));

		adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
		ListView results = rootView.findViewById(R.id.list_search_results);
		results.setAdapter(adapter);
		results.setOnItemClickListener(new ItemClickListener(this));

		// Every edit starts a lookup with the trimmed text. Typing "Paris" letter by letter sends
		// five lookups, and showPlaces drops the answers that no longer match the field.
		searchField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) { search(s.toString().trim()); }
		});
		searchField.requestFocus();
		// opens the keyboard once the field is on screen
		searchField.post(new g_2(this));
		return rootView;
	}

	private void search(String query)
	{
		// An empty field still goes through showPlaces, so the old results are cleared on the main
		// thread like any other answer.
		if (query.isEmpty()) {
			showPlaces(query, new ArrayList<>());
			return;
		}
		// API 33 offers a callback form of the lookup. Older versions only have the blocking call,
		// which the executor keeps off the main thread.
		if (Build.VERSION.SDK_INT >= 33) {
			geocoder.getFromLocationName(query, MAX_RESULTS, found -> showPlaces(query, found));
		} else {
			executor.execute(() -> {
				try {
					showPlaces(query, geocoder.getFromLocationName(query, MAX_RESULTS));
				} catch (Exception e) {
					ErrorLogger.logException(e);
				}
			});
		}
	}

	/** On the main thread; answers to an older query than the field's text are dropped. */
	private void showPlaces(String query, List<Address> found)
	{
		// Both lookup paths may answer on a background thread, so places and the adapter are
		// touched only from the main looper.
		new Handler(Looper.getMainLooper()).post(() -> {
			// For example, the answer for "Par" that arrives after the field reads "Paris" fails
			// the equals test and is ignored.
			if (searchField == null || !query.equals(searchField.getText().toString().trim())) return;
			// Clearing both lists together keeps their indexes aligned before the new rows are
			// added.
			places.clear();
			adapter.clear();
			for (Address place : found) {
				places.add(place);
				// The label is "city, country", or just the city part when the address has no
				// country name.
				adapter.add(place.getCountryName() == null ? cityOf(place) : cityOf(place) + ", " + place.getCountryName());
			}
		});
	}

	private static String cityOf(Address place)
	{
		// Falls back to the feature name when the address has no locality.
		return place.getLocality() != null ? place.getLocality() : place.getFeatureName();
	}

	private void showError()
	{
		MessageDialog dialog = new MessageDialog(requireContext(), 3);
		dialog.setTitleText(getString(R.string.add_location_failed_title));
		dialog.setContentText(getString(R.string.add_location_failed_message));
		dialog.setConfirmText(getString(android.R.string.ok));
		dialog.showCancelButton(false);
		dialog.setConfirmListener(CancelListener.INSTANCE);
		dialog.show();
	}

	public static void onBackPressed(AddLocationFragment fragment, View view)
	{
		fragment.getParentFragmentManager().popBackStack();
	}

	public static void clearSearch(AddLocationFragment fragment, View view)
	{
		fragment.searchField.setText("");
	}

	/** Builds the city from the picked place and asks the time-zone server for its zone. */
	public static void onLocationSelected(AddLocationFragment fragment, AdapterView parent, View view, int position, long id)
	{
		Address place = fragment.places.get(position);
		WeatherDataObject location = new WeatherDataObject();
		location.setCity(cityOf(place));
		location.setLat(place.getLatitude());
		location.setLng(place.getLongitude());
		// Stores the address's country code, while the list label shows the country name.
		location.setCountry(place.getCountryCode());

		// The server comes from the "timezone_server" setting, with the public default otherwise;
		// the URL matches the one WeatherDataUtils.resolveTimeZone builds.
		String server = AppPrefs.getPrefs(fragment.requireContext()).getString("timezone_server", "https://maps.googleapis.com");
		// Locale.US keeps dot decimals, and %f prints six places: 48.8566, 2.3522 becomes
		// location=48.856600,2.352200. The timestamp is the current time in seconds.
		String url = String.format(Locale.US, "%s/maps/api/timezone/json?location=%f,%f&timestamp=%d&key=%s", server, place.getLatitude(), place.getLongitude(), System.currentTimeMillis() / 1000, TIME_ZONE_API_KEY);
		// The request is tagged "_time_zone_" plus the new location's id. Any network error only
		// shows the failure dialog, and the screen stays open.
		VolleyRequestManager.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.GET, url, null,
				new CompositeCallback(fragment, location), error -> fragment.showError()), "_time_zone_" + location.getId(), fragment.requireContext());
	}

	/** Adds the city last to the saved locations and returns to the location list. */
	public static void onTimezoneLoaded(AddLocationFragment fragment, WeatherDataObject location, JSONObject response)
	{
		// optString gives an empty string when the field is missing. That case counts as failure,
		// so a city is never saved without a zone.
		String zone = response.optString("timeZoneId");
		if (zone.isEmpty()) {
			fragment.showError();
			return;
		}
		location.setTimeZone(zone);
		LocationStore store = LocationStore.getInstance(fragment.requireContext());
		// The city is appended, so it becomes the last saved location.
		store.getWeatherData().add(location);
		// The same list, now holding the new city, is handed back to the store before it is
		// written.
		store.setLocations(store.getWeatherData());
		try {
			store.writeToFile();
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		// the edit list, when its view outlives this screen, shows the new city as its last row
		DynamicListView list = fragment.requireActivity().findViewById(R.id.list_locations);
		// The view is null when it is not in the activity's hierarchy. The adapter cast expects
		// that list to be backed by a BaseAdapter.
		if (list != null) {
			LocationItem item = new LocationItem();
			item.setId(location.getId());
			item.setCity(location.getCity());
			list.items.add(item);
			((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		}
		// Reached only after a zone was stored; on every failure path the screen stays open behind
		// the dialog.
		fragment.getParentFragmentManager().popBackStack();
	}
}
