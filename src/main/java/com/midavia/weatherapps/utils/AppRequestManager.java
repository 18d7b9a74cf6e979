package com.midavia.weatherapps.utils;

import G.m_2;

import J.g_2;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Hands out AppRequestBuilder instances. i, j and k all start from d(), so they share its
 * settings.
 */
public class AppRequestManager extends RequestManager {

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder c() {
        return (AppRequestBuilder) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder d() {
        return (AppRequestBuilder) super.d();
    }

    @Override
    @NonNull
    public RequestManager a(g_2 requestListener) {
        // Returns this so calls on the manager can keep chaining.
        super.a(requestListener);
        return this;
    }

    // Wraps foreign request options so that they are always applied as AppRequestOptions
    @Override
    protected void m(@NonNull J.h requestOptions) {
        if(requestOptions instanceof AppRequestOptions) {
            super.m(requestOptions);
        } else {
            // Foreign options are copied into a fresh AppRequestOptions. Code that casts the
            // stored options to AppRequestOptions then holds for every input.
            super.m((new AppRequestOptions()).applyOptions(requestOptions));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> AppRequestBuilder<ResourceType> b(@NonNull Class<ResourceType> resourceClass)
    {
        // Typed builders are created here. The casts in c, d, i, j and k rely on this.
        return new AppRequestBuilder<>(this.b, this, resourceClass, this.c);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder i(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder) d().j0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder j(@Nullable Object model) {
        return (AppRequestBuilder) d().k0(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder k(@Nullable String string) {
        return (AppRequestBuilder) d().l0(string);
    }

    public AppRequestManager(@NonNull Glide glide, @NonNull G.h lifecycle, @NonNull m_2 requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }
}
