package com.midavia.weatherapps.utils;

import J.h;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.k_2;

/**
 * Each override only narrows the return type by casting. The cast holds only while the superclass
 * returns an instance of this class.
 */
public final class AppRequestOptions extends h {

    @CheckResult
    @NonNull
    public AppRequestOptions applyOptions(@NonNull J.a_2<?> options) {
        // Merges the given options into this instance. AppRequestManager.m uses it to turn foreign
        // options into AppRequestOptions.
        return (AppRequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public J.a_2 H() {
        // Returns this, not the super result, so it assumes the superclass changes this object in
        // place.
        super.H();
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 I() {
        return (AppRequestOptions) super.I();
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 J() {
        return (AppRequestOptions) super.J();
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 K() {
        return (AppRequestOptions) super.K();
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 M(int width, int height) {
        return (AppRequestOptions) super.M(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 N(@DrawableRes int drawableRes) {
        return (AppRequestOptions) super.N(drawableRes);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 O(@NonNull com.bumptech.glide.f_2 priority) {
        return (AppRequestOptions) super.O(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 Q(@NonNull r.c_2 option, @NonNull Object value) {
        return (AppRequestOptions) super.Q(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 R(@NonNull r.b_2 key) {
        return (AppRequestOptions) super.R(key);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 S(boolean isCacheable) {
        return (AppRequestOptions) super.S(isCacheable);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 U(@NonNull r.f_2 transformation) {
        return (AppRequestOptions) super.U(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 W(boolean useAnimationPool) {
        return (AppRequestOptions) super.W(useAnimationPool);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 a(@NonNull J.a_2 other) {
        return (AppRequestOptions) super.a(other);
    }

    @Override
    @NonNull
    public J.a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    @CheckResult
    public J.a_2 c_5() {
        return (AppRequestOptions) super.c_5();
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        // Goes through c_5 so clone and c_5 produce the same kind of copy.
        return (AppRequestOptions) super.c_5();
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 d(@NonNull Class<?> clazz) {
        return (AppRequestOptions) super.d(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 e(@NonNull u.a_2 diskCacheStrategy) {
        return (AppRequestOptions) super.e(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 f(@NonNull k_2 strategy) {
        return (AppRequestOptions) super.f(strategy);
    }
}
