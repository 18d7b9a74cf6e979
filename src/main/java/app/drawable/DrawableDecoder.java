package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.engine.DecodedResource;
import app.options.DecodeOptions;

import com.bumptech.glide.load.f_2;

import java.io.IOException;

public class DrawableDecoder implements f_2 {

    @Override
    public boolean b(@NonNull Object source, @NonNull DecodeOptions options) throws IOException {
        final Drawable drawable = (Drawable) source;
        return true;
    }

    @Override
    public @Nullable DecodedResource a(
            final @NonNull Object source,
            final int outWidth,
            final int outHeight,
            final @NonNull DecodeOptions outOptions) throws IOException
    {
        // Wraps the source unchanged, ignoring the requested width, height and options.
        return DrawableResource.wrap((Drawable)source);
    }

}
