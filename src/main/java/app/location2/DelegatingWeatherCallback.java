/*
 * Forwards both results unchanged to the wrapped callback; refreshLocationAndWeather uses it to
 * pass the caller's callback to fetchCurrentConditions after a location lookup.
 */
package app.location2;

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
        this.delegate.onSuccess(obj);
    }
}
