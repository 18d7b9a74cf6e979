/*
 * Base Glide resource that holds one Drawable and rejects null when it is built. get hands out a
 * fresh copy from the drawable's constant state when there is one, so callers do not share mutable
 * drawable state; otherwise it returns the same instance. initialize prepares a bitmap for drawing
 * ahead of use.
 */
package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.Objects;

public abstract class DrawableResourceWrapper<T extends Drawable> implements Resource, Initializable {

    protected final T drawable;

    public DrawableResourceWrapper(T drawable) {
        this.drawable = Objects.requireNonNull(
                drawable,
                "Argument must not be null"
        );
    }

    @NonNull
    @Override
    public Object get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Drawables without a constant state cannot be copied, so every caller gets the shared
        // instance.
        return constantState == null ? drawable : constantState.newDrawable();
    }

    @Override
    public void initialize() {
        // For a GIF only the first frame is prepared. Other drawable types need no preparation.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }

}
