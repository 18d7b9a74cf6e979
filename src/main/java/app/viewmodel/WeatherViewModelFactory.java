/*
 * Hands the ViewModelProvider a WeatherViewModel bound to the host and context given at
 * construction. The unchecked cast in create holds only when the requested class is
 * WeatherViewModel or one of its supertypes.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import media.imagecrop.CropCallback;

/**
 * Builds a WeatherViewModel from the stored host and context, whatever class is requested.
 */
public class WeatherViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private Context context;
    private CropCallback host;

    public WeatherViewModelFactory(CropCallback host,Context context) {
        this.context = context;
        this.host = host;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new WeatherViewModel(host,context);
    }

}
