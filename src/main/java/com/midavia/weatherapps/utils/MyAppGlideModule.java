package com.midavia.weatherapps.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

public class MyAppGlideModule extends H.a_2 {

    @Override
    public void a(Context context, Glide glide, Registry registry) {
        // Lets Glide take a StorageReference as a model and read it as a stream. The adapter's
        // load of theme.getStorageReference() depends on this.
        registry.b(StorageReference.class, InputStream.class, new i0.a_2.a_3());
    }
}
