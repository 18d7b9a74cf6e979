/*
 * Makes Glide's request manager produce AppRequestBuilder and keep its default options as
 * AppRequestOptions. as is the factory for the builders; the typed and load overrides reach it
 * through asDrawable or asBitmap and then cast the result. setRequestOptions converts plain
 * RequestOptions on the way in.
 */
package com.midavia.weatherapps.utils;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Hands out AppRequestBuilder instances. The load calls all start from asDrawable(), so they share its
 * settings.
 */
public class AppRequestManager extends RequestManager {

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asBitmap() {
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asDrawable() {
        return (AppRequestBuilder) super.asDrawable();
    }

    @Override
    @NonNull
    public RequestManager addDefaultRequestListener(RequestListener requestListener) {
        // Returns this manager so the call can be chained.
        super.addDefaultRequestListener(requestListener);
        return this;
    }

    // Wraps foreign request options so that they are always applied as AppRequestOptions
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Options that are already AppRequestOptions are stored as given.
        if(requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // A fresh AppRequestOptions receives every option set in the given object, and that
            // new object is stored instead.
            super.setRequestOptions((new AppRequestOptions()).applyOptions(requestOptions));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass)
    {
        // Typed builders are created here. The casts in asBitmap, asDrawable and load rely on this.
        return new AppRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // Each call starts a new drawable builder, then sets the resource id as its model; the
        // result is cast because load is declared on the base type.
        return (AppRequestBuilder) asDrawable().load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Object model) {
        // Same pattern for any model object.
        return (AppRequestBuilder) asDrawable().load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable String string) {
        return (AppRequestBuilder) asDrawable().load(string);
    }

    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
        // The lifecycle and tree node let Glide pause, resume and clear this manager's requests
        // along with its host.
        super(glide, lifecycle, requestManagerTreeNode, context);
    }
}
