package com.smaato.sdk.nativead.repository;

import android.graphics.Bitmap;

import media.imagecrop.ImageCropFragment;

/**
 * Runnable for work off the UI thread on target c with argument d; the tag in b, fixed by the
 * constructor overload, picks the action.
 */
public final class b_2 implements Runnable {
    public final int b;
    public final Object c;
    public final Object d;

    public b_2(ImageCropFragment imageCropFragment, Bitmap bitmap) {
        this.b = 0;
        this.c = imageCropFragment;
        this.d = bitmap;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                ImageCropFragment.saveBitmap((ImageCropFragment) this.c, (Bitmap) this.d);
                return;
            default:
        }
    }
}
