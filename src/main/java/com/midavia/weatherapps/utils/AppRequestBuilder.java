package com.midavia.weatherapps.utils;

import E.i_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.k_2;
import com.bumptech.glide.load.resource.bitmap.l_2;

import java.io.File;

/**
 * Overrides keep chained calls typed as AppRequestBuilder. Those that return this after calling
 * super assume the superclass changes this builder in place. The others cast the super result,
 * which must be an instance of this class.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder {

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder f0(@Nullable J.g_2 requestListener) {
        return (AppRequestBuilder) super.f0(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder X(@Nullable J.g_2 requestListener) {
        super.X(requestListener);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder h0(@Nullable Uri resourceUri) {
        super.h0(resourceUri);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder i0(@Nullable File file) {
        super.i0(file);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder j0(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder) super.j0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder k0(@Nullable Object model) {
        super.k0(model);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder l0(@Nullable String string) {
        super.l0(string);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder g0(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<TranscodeType>) super.g0(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder Y_3(@NonNull J.a_2 requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.Y_3(requestOptions);
    }

    /**
     * The copy is cast back, so it must keep this class.
     */
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> c_5() {
        return (AppRequestBuilder<TranscodeType>) super.c_5();
    }

    @Override
    @NonNull
    public RequestBuilder b0(@Nullable RequestBuilder thumbnailRequest) {
        super.b0(thumbnailRequest);
        return this;
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        // Same copy as c_5, so cloning does not lose the subclass.
        return c_5();
    }

    /**
     * Built by AppRequestManager.b with that manager and the given transcode class.
     */
    AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 I() {
        return (AppRequestBuilder<TranscodeType>) super.I();
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 J() {
        return (AppRequestBuilder<TranscodeType>) super.J();
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 K() {
        return (AppRequestBuilder<TranscodeType>) super.K();
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 M(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.M(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 N(@DrawableRes int drawableRes) {
        return (AppRequestBuilder<TranscodeType>) super.N(drawableRes);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 O(@NonNull com.bumptech.glide.f_2 priority) {
        return (AppRequestBuilder) super.O(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 Q(@NonNull r.c_2 option, @NonNull Object value) {
        return (AppRequestBuilder<TranscodeType>) super.Q(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 R(@NonNull r.b_2 signature) {
        return (AppRequestBuilder<TranscodeType>) super.R(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 S(boolean isCacheable) {
        return (AppRequestBuilder<TranscodeType>) super.S(isCacheable);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 U(@NonNull r.f_2 transformation) {
        return (AppRequestBuilder<TranscodeType>) super.U(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 W(boolean useAnimationPool) {
        return (AppRequestBuilder<TranscodeType>) super.W(useAnimationPool);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 a(@NonNull J.a_2 other) {
        // Merging goes through Y_3, the same path used for applying request options, rather than
        // super.a.
        return (AppRequestBuilder<TranscodeType>) super.Y_3(other);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 d(@NonNull Class<?> z) {
        return (AppRequestBuilder<TranscodeType>) super.d(z);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 e(@NonNull u.a_2 diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.e(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public J.a_2 f(@NonNull k_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.f(strategy);
    }

    // Applies the decode format to both bitmap and GIF decoding
    @Override
    @CheckResult
    @NonNull
    public J.a_2 g(@NonNull com.bumptech.glide.load.b_2 decodeFormat) {
        // Each Q returns the builder, so the second option is set on the result of the first. Both
        // decoders get the same format.
        return (AppRequestBuilder) Q(l_2.f, decodeFormat).Q(i_2.a, decodeFormat);
    }
}
