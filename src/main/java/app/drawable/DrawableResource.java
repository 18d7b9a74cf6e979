/*
 * Glide resource around one non-null Drawable, built only through wrap, which turns a null
 * drawable into a null resource. Its size is an estimate of four bytes per pixel of the intrinsic
 * bounds, and recycling releases nothing.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

final class DrawableResource extends DrawableResourceWrapper<Drawable> {

    private DrawableResource(final Drawable value) {
        super(value);
    }

    static @Nullable Resource<Drawable> wrap(final @Nullable Drawable drawable) {
        return drawable != null ? new DrawableResource(drawable) : null;
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // For example, 100x50 gives 20000. A side reported as -1 (no intrinsic size) makes the
        // product zero or negative, so it is raised to 1.
        return Math.max(
                1,
                drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4
        );
    }

    @Override
    public void recycle() {
        // no-op
    }
}
