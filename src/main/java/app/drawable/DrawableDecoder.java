/*
 * Glide decoder that accepts any source and returns it as a Drawable resource through
 * DrawableResource.wrap, unchanged. The requested width, height and options are not applied.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;

public class DrawableDecoder implements ResourceDecoder {

    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        // The cast throws ClassCastException for a source that is not a Drawable. Any Drawable is
        // accepted.
        final Drawable drawable = (Drawable) source;
        return true;
    }

    @Override
    public @Nullable Resource decode(
            final @NonNull Object source,
            final int outWidth,
            final int outHeight,
            final @NonNull Options outOptions) throws IOException
    {
        // wrap returns null only for a null source, and decode passes that null on as its result.
        return DrawableResource.wrap((Drawable)source);
    }

}
