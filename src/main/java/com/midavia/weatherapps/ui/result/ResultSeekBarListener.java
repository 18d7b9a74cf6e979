/*
 * Copies each seek bar progress value into the activity's seekProgress field and applies it as the
 * effect view's intensity, whether the change came from the user or from code; touch start and
 * stop are ignored.
 */
package com.midavia.weatherapps.ui.result;

import android.widget.SeekBar;

class ResultSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ResultActivity activity;

    ResultSeekBarListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.seekProgress = progress;
        this.activity.effectView.setIntensity(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
