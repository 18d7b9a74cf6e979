package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import media.imagecrop.CropCallback;

/**
 * Builds a WeatherViewModel from the stored repository and context, whatever class is requested.
 */
public class WeatherViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private Context context;
    private CropCallback repository;

    public WeatherViewModelFactory(CropCallback repository,Context context) {
        this.context = context;
        this.repository = repository;
    }

    /**
     * The cast is unchecked, so requesting any other ViewModel class fails only where the result
     * is assigned.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new WeatherViewModel(repository,context);
    }

}
