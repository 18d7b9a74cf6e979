/*
 * Narrows Glide's RequestBuilder so that chained calls keep handing back an AppRequestBuilder.
 * Each override forwards to the base class and returns either the cast result or this. The option
 * setters are declared to return BaseRequestOptions but are still an AppRequestBuilder at run
 * time. Instances are made in AppRequestManager.as, which ties each one to that manager, the Glide
 * instance, a transcode class and a context. format is the one override that adds behaviour,
 * writing a single decode format under two option keys.
 */
package com.midavia.weatherapps.utils;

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
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder {

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder listener(@Nullable RequestListener requestListener) {
        // The cast holds because Glide's builder calls return the builder itself or a clone of it,
        // and a clone keeps this runtime class.
        return (AppRequestBuilder) super.listener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder addListener(@Nullable RequestListener requestListener) {
        super.addListener(requestListener);
        // Returns this builder rather than the base call's result.
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Uri resourceUri) {
        // Only the model is set here; options already on this builder stay in place.
        super.load(resourceUri);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable File file) {
        super.load(file);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Object model) {
        super.load(model);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable String string) {
        super.load(string);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder apply(@NonNull BaseRequestOptions requestOptions) {
        // Copies over only the options set in requestOptions, keeping the others already on this
        // builder.
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        // The clone copies the builder with its options and keeps this runtime class, which is
        // what makes the casts here and in the other overrides hold.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @NonNull
    public RequestBuilder thumbnail(@Nullable RequestBuilder thumbnailRequest) {
        // The thumbnail request runs alongside the main one, and its image is shown only if it
        // arrives before the main image; the adapter passes a tile drawable this way.
        super.thumbnail(thumbnailRequest);
        return this;
    }

    /**
     * Built by AppRequestManager.as with that manager and the given transcode class.
     */
    AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        // Package-private, so code outside this package obtains builders through the request
        // manager.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions optionalCenterCrop() {
        // The optional variants skip resource types that have no matching transformation instead
        // of failing.
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions optionalCenterInside() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions optionalFitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions override(int width, int height) {
        // The size is passed on unchanged; Glide then loads at that width and height in pixels
        // instead of measuring the target view.
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions placeholder(@DrawableRes int drawableRes) {
        // The drawable is shown in the target while the request is running.
        return (AppRequestBuilder<TranscodeType>) super.placeholder(drawableRes);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions priority(@NonNull Priority priority) {
        // A raw cast with no type argument; it is still the same kind of builder.
        return (AppRequestBuilder) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions set(@NonNull Option option, @NonNull Object value) {
        // Stores one option value; format relies on this twice.
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions signature(@NonNull Key signature) {
        return (AppRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions skipMemoryCache(boolean isCacheable) {
        // Passing true keeps the result out of the memory cache; the flag goes to Glide unchanged.
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(isCacheable);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions transform(@NonNull Transformation transformation) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }


    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions decode(@NonNull Class z) {
        // Sets the resource class that the data is decoded into.
        return (AppRequestBuilder<TranscodeType>) super.decode(z);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // Chooses which of the source data and decoded results are kept on disk.
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    // Applies the decode format to both bitmap and GIF decoding
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions format(@NonNull DecodeFormat decodeFormat) {
        // The second set is chained on the first one's result, so both values end up on the
        // builder returned; for example RGB_565 is stored under the Downsampler key and the
        // GifOptions key alike.
        return (AppRequestBuilder) set(Downsampler.DECODE_FORMAT, decodeFormat).set(GifOptions.DECODE_FORMAT, decodeFormat);
    }
}
