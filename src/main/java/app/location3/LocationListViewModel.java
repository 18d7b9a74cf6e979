/*
 * Builds the list of locations a user can pick from and passes the choice on to the picker screen.
 * loadLocations puts a current-location placeholder first, then adds one entry for each weather
 * record read from LocationStore. selectLocation and dismissPicker both use the picker given to
 * the constructor, which must be a CitySelectionFragment for their casts to succeed.
 */
package app.location3;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.location2.LocationStore;

import app.widget.CitySelectionFragment;

import app.city.CityLocationListener;

public class LocationListViewModel extends ViewModel {
    private CityLocationListener picker;
    private Context context;

    public LocationListViewModel(Context context,CityLocationListener picker){
        this.picker = picker;
        this.context = context;
    }

    public List<LocationItem> loadLocations() {
        ArrayList<LocationItem> locationItems = new ArrayList<>();

        // The placeholder's zero coordinates hold no real position; it is told apart from saved
        // entries only by its current flag.
        LocationItem current = new LocationItem();
        current.name = "Use My Current Location";
        current.setCurrent(true);
        current.setLat(0.0d);
        current.setLng(0.0d);
        locationItems.add(current);


        Iterator<WeatherDataObject> iterator = LocationStore.getInstance(context).getWeatherData().iterator();

        // The setting is compared case-insensitively, and a missing key defaults to "no", so no
        // entry is skipped.
        boolean useCurrentLocation = context.getSharedPreferences("user_settings", Context.MODE_PRIVATE).getString("gps_enabled", "no").equalsIgnoreCase("yes");
        if (useCurrentLocation) {
            // with GPS enabled the first stored entry is skipped
            iterator.next();
        }

        // Example: with three stored records and GPS enabled, the list holds three items: the
        // placeholder, then the second and third records.
        while (iterator.hasNext()) {

            WeatherDataObject weather = iterator.next();
            LocationItem savedLocation = new LocationItem();
            savedLocation.name = weather.getCity();
            savedLocation.setLat(weather.getLat());
            savedLocation.setLng(weather.getLng());
            savedLocation.setCurrent(false);

            locationItems.add(savedLocation);
        }

        return locationItems;
    }

    public void selectLocation(LocationItem item){
        ((CitySelectionFragment)picker).onLocationEvent(item);
    }

    public void dismissPicker(){
        ((CitySelectionFragment) this.picker).requireActivity().finish();
    }
}
