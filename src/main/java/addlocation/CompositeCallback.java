/*
 * Each constructor stores a target and a data value, and only its paired callback method uses
 * them. That method casts both fields back to the types the constructor took and passes them, with
 * the callback's own argument, to a static handler on the target's class. Calling a callback that
 * doesn't match the constructor used fails with a ClassCastException on those casts. One class can
 * therefore serve as a location, network, AWS startup or SDK listener.
 */
package addlocation;

import android.location.Location;

import com.amazonaws.mobile.client.AWSStartupHandler;
import com.amazonaws.mobile.client.AWSStartupResult;
import com.android.volley.Response;
import com.applovin.mediation.adapter.MaxAdapter;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import app.model.LoadState;
import app.weatherview.WeatherViewFragment;
import app.widget.CitySelectionFragment;

import net.pubnative.adapters.applovin.AppLovinMediationVerveCustomNetworkAdapter;
import net.pubnative.lite.sdk.DeviceInfo;
import net.pubnative.lite.sdk.HyBid;

import org.json.JSONObject;

/**
 * The callback class with the potential of multiple data.
 */
public final class CompositeCallback implements Response.Listener, AWSStartupHandler,
        WeatherUtils.ReverseGeocodeCallback, HyBid.InitialisationListener, DeviceInfo.Listener
{
    /**
     * Receiver of the forwarded call; its runtime type depends on which constructor built this
     * object.
     */
    public final Object target;
    /**
     * Extra value captured at construction and handed back to the handler alongside the callback's
     * own argument.
     */
    public final Object data;

    /**
     * Pairs with onLocationResolved: the reverse-geocode status reaches the fragment together with
     * the stored location.
     */
    public CompositeCallback(CitySelectionFragment target, Location data) { this.target = target; this.data = data; }
    @Override
    public void onLocationResolved(LoadState status) { CitySelectionFragment.onGeocodeResult((CitySelectionFragment)target, (Location)data, status); }

    /**
     * Pairs with onResponse, which casts the response to JSONObject, so the request this listens
     * to must deliver a JSON object.
     */
    public CompositeCallback(AddLocationFragment target, WeatherDataObject data) { this.target = target; this.data = data; }
    @Override
    public void onResponse(Object response) { AddLocationFragment.onTimezoneLoaded((AddLocationFragment)target, (WeatherDataObject)data, (JSONObject)response); }

    /**
     * Pairs with onComplete, fired by the AWS mobile client startup with its result.
     */
    public CompositeCallback(WeatherViewFragment target, WeatherDataObject data) { this.target = target; this.data = data; }
    @Override
    public void onComplete(AWSStartupResult status) { WeatherViewFragment.onAwsReady((WeatherViewFragment)target, (WeatherDataObject)data, status); }

    /**
     * Pairs with onInfoLoaded; here the target is a String rather than a component.
     */
    public CompositeCallback(String target, HyBid.InitialisationListener data) { this.target = target; this.data = data; }
    @Override
    public void onInfoLoaded() { HyBid.a((String)target, (HyBid.InitialisationListener)data); }

    /**
     * Pairs with onInitialisationFinished; the success flag is passed through unchanged.
     */
    public CompositeCallback(AppLovinMediationVerveCustomNetworkAdapter target, MaxAdapter.OnCompletionListener data) { this.target = target; this.data = data; }
    @Override
    public void onInitialisationFinished(boolean success) { AppLovinMediationVerveCustomNetworkAdapter.f((AppLovinMediationVerveCustomNetworkAdapter)target, (MaxAdapter.OnCompletionListener)data, success); }
}
