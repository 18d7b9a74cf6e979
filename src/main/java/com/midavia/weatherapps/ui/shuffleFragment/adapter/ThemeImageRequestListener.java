package com.midavia.weatherapps.ui.shuffleFragment.adapter;

import J.g_2;

import K.i_2;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Both callbacks return false, so the request still updates the target itself: the image on
 * success, the error handling on failure. The holder argument is not stored.
 */
class ThemeImageRequestListener implements g_2 {

    ThemeImageRequestListener(ShuffleDataAdapter.ViewHolder holder) {
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, i_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, i_2 target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }
}
