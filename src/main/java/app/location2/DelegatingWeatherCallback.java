package app.location2;

import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

class DelegatingWeatherCallback implements AccuWeatherClient.WeatherCallback {
    final AccuWeatherClient.WeatherCallback delegate;

    DelegatingWeatherCallback(AccuWeatherClient.WeatherCallback weatherCallback) {
        this.delegate = weatherCallback;
    }

    @Override
    public void onFailure(Exception exception) {
        this.delegate.onFailure(exception);
    }

    @Override
    public void onSuccess(Object obj) {
        WeatherDataObject weatherDataObject = (WeatherDataObject) obj;
        this.delegate.onSuccess(weatherDataObject);
    }
}
