/*
 * Glide callbacks for each theme image load started in ShuffleDataAdapter.
 */
package com.midavia.weatherapps.ui.shuffleFragment.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ThemeImageRequestListener implements RequestListener {

    ThemeImageRequestListener(ShuffleDataAdapter.ViewHolder holder) {
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false lets Glide go on with its usual failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // Returning false lets Glide put the loaded image into the ImageView itself.
        return false;
    }
}
