/*
 * Runnable that forwards to one of three static methods, chosen by the tag in b. Each constructor
 * overload fixes b together with the types stored in c and d, so every cast in run matches what
 * that constructor stored.
 */
package com.smaato.sdk.nativead.repository;

import android.content.Context;
import android.graphics.Bitmap;

import app.storage.EntitlementHandler;
import app.weatherview.WeatherViewFragment;

import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import media.imagecrop.ImageCropFragment;

/**
 * Runnable for work off the UI thread on target c with argument d; the tag in b, fixed by the
 * constructor overload, picks the action: 0 saves a cropped bitmap, 1 loads a weather page's
 * daily caption, 2 runs the purchase query that updates the prime and remove-ads flags.
 */
public final class b_2 implements Runnable {
    /**
     * Final and set once per constructor, so run always takes the branch that matches the
     * constructor used.
     */
    public final int b;
    public final Object c;
    public final Object d;

    public b_2(ImageCropFragment imageCropFragment, Bitmap bitmap) {
        this.b = 0;
        this.c = imageCropFragment;
        this.d = bitmap;
    }

    public b_2(WeatherViewFragment fragment, WeatherDataObject weatherData) {
        this.b = 1;
        this.c = fragment;
        this.d = weatherData;
    }

    public b_2(Context context, String tag) {
        this.b = 2;
        this.c = context;
        this.d = tag;
    }

    @Override
    public final void run() {
        // Any tag other than 0 or 1 falls to the default branch, and only the Context constructor
        // sets 2, so the Context and tag string always reach restoreEntitlements.
        switch (this.b) {
            case 0:
                ImageCropFragment.saveBitmap((ImageCropFragment) this.c, (Bitmap) this.d);
                return;
            case 1:
                WeatherViewFragment.loadCaption((WeatherViewFragment) this.c, (WeatherDataObject) this.d);
                return;
            default:
                EntitlementHandler.restoreEntitlements((Context) this.c, (String) this.d);
        }
    }
}
