/*
 * Mirrors a seek bar's progress as text into two of the fragment's text views on every change,
 * whether it comes from the user or from code. Starting and stopping tracking do nothing.
 */
package com.midavia.weatherapps.ui.croppicture;

import android.widget.SeekBar;

class CropSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final CropImageFragment fragment;

    CropSeekBarListener(CropImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        fragment.mProgressTextView.setText((progress + ""));

        fragment.mProgressIncTextView.setText(progress + "");

    }
}
