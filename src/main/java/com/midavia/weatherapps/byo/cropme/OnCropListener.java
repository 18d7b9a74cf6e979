/*
 * Callback for CropView.crop, which calls exactly one of the two methods, synchronously on the
 * caller's thread.
 */
package com.midavia.weatherapps.byo.cropme;

import android.graphics.Bitmap;

/**
 * Result of CropView.crop: the cropped bitmap, or why there is none.
 */
public interface OnCropListener {
    void onCropped(Bitmap bitmap);

    void onFailure(String message);
}
