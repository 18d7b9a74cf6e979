/*
 * Wraps a callback together with a WeatherDataObject: failures pass straight through, while
 * success always reports the stored object. parseCurrentConditions uses it around the daily
 * forecast request.
 */
package app.location2;

import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

class WeatherDataCallback implements AccuWeatherClient.WeatherCallback {
    final AccuWeatherClient.WeatherCallback delegate;
    final WeatherDataObject weatherData;

    WeatherDataCallback(AccuWeatherClient.WeatherCallback weatherCallback, WeatherDataObject weatherDataObject) {
        this.delegate =weatherCallback;
        this.weatherData = weatherDataObject;
    }

    @Override
    public void onFailure(Exception exception) {
        this.delegate.onFailure(exception);
    }

    /**
     * 忽略回调结果,始终返回保存的天气数据
     */
    @Override
    public void onSuccess(Object obj) {
        this.delegate.onSuccess(this.weatherData);
    }
}
