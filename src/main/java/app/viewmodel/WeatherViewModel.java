package app.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import app.model.LinkModel;
import media.imagecrop.CropCallback;

/**
 * Holds the repository and a fixed sample LinkModel; the context argument is accepted but not
 * stored.
 */
public class WeatherViewModel extends ViewModel {

    public CropCallback host;
    public LinkModel weatherInfo;

    public WeatherViewModel(@NonNull CropCallback repository,Context context) {
        this.host=repository;

        weatherInfo=new LinkModel("Miami","Next","12:00 PM", "73", "73");

    }

}
