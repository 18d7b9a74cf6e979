/*
 * Inflates the crop layout, keeps the two progress texts in fields and attaches a
 * CropSeekBarListener built with this fragment to the seek bar. The text fields are
 * package-private, so code in this package, such as that listener, can reach them.
 */
package com.midavia.weatherapps.ui.croppicture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.midavia.weatherapps.R;

/**
 * Crop settings of the capture screen: a seek bar whose value shows in two texts.
 */
public class CropImageFragment extends Fragment {
    TextView mProgressTextView;
    TextView mProgressIncTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop_image, container, false);
        mProgressTextView = view.findViewById(R.id.cropProgressText);
        mProgressIncTextView = view.findViewById(R.id.cropProgressIncText);
        ((SeekBar) view.findViewById(R.id.cropSeekBar)).setOnSeekBarChangeListener(new CropSeekBarListener(this));
        return view;
    }
}
