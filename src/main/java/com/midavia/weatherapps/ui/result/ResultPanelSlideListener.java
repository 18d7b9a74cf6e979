/*
 * Keeps the panel toggle icon in step with the sliding panel: the back arrow when the panel is
 * expanded or more than 0.51 open, and the close icon otherwise.
 */
package com.midavia.weatherapps.ui.result;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.midavia.weatherapps.R;

class ResultPanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    final ResultActivity activity;

    ResultPanelSlideListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public void onPanelSlide(View view, float offset) {
        // An offset of 0.51 or less, such as 0.5, shows the close icon; 0.52 shows the arrow.
        if (offset > 0.51d) {
            this.activity.binding.panelToggleIv.setImageResource(R.drawable.ic_arrow_back);
        } else {
            this.activity.binding.panelToggleIv.setImageResource(R.drawable.ic_close);
        }
    }

    @Override
    public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // Every state other than EXPANDED shows the close icon, whatever the previous state was.
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            this.activity.binding.panelToggleIv.setImageResource(R.drawable.ic_arrow_back);
        } else {
            this.activity.binding.panelToggleIv.setImageResource(R.drawable.ic_close);
        }
    }
}
