/*
 * Relays seek bar changes to ImageCropFragment. Each new value, whether it comes from the user or
 * is set in code, is stored in the fragment's progress field and passed to its weather fragment.
 * Touch start and stop do nothing.
 */
package media.imagecrop;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ImageCropFragment fragment;

    ProgressSeekListener(ImageCropFragment imageCropFragment) {
        this.fragment = imageCropFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int pProgress, boolean pFromUser) {
        this.fragment.progress = pProgress;
        this.fragment.weatherFragment.setProgress(pProgress);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
