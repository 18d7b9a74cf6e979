/*
 * Inflates the sample weather layout and maps a 0 to 100 progress to the view's alpha, storing the
 * value so it is applied once the view exists.
 */
package com.midavia.weatherapps.ui.weather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.midavia.weatherapps.R;

/**
 * Sample weather text shown over a wallpaper being made; its progress (0 to 100) is how strongly
 * the text shows.
 */
public class WeatherDataFragment extends Fragment {
    /**
     * Defaults to fully visible; a value set before onCreateView is applied there.
     */
    private double progress = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weather_data, container, false);
        view.setAlpha((float) (progress / 100));
        return view;
    }

    public void setProgress(double progress) {
        this.progress = progress;
        if (getView() != null) {
            // 40 gives alpha 0.4; when there is no view yet, only the field changes.
            getView().setAlpha((float) (progress / 100));
        }
    }

    public double getProgress() {
        return progress;
    }
}
