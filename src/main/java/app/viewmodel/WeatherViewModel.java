package app.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import app.model.LinkModel;
import media.imagecrop.CropCallback;

/**
 * Holds the host and a fixed sample LinkModel; the context argument is accepted but not
 * stored.
 */
public class WeatherViewModel extends ViewModel {

    public CropCallback host;
    public LinkModel weatherInfo;

    public WeatherViewModel(@NonNull CropCallback host,Context context) {
        this.host=host;

        weatherInfo=new LinkModel("Miami","Next","12:00 PM", "73", "73");

    }

}
