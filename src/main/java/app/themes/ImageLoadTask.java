/*
 * Runs from a Handler once ThemeLoadTask has built a presigned icon URL. It has Glide load that
 * URL into one grid cell's ImageView, using the same local drawable as placeholder and as
 * thumbnail while the download runs.
 */
package app.themes;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoadTask implements Runnable {
    public final ThemeAdapter.ThemeAdapterCallback owner;
    public final String url;
    public final ImageView target;

    public ImageLoadTask(ThemeAdapter.ThemeAdapterCallback owner, String url, ImageView imageView) {
        this.owner = owner;
        this.url = url;
        this.target = imageView;
    }

    @Override
    public final void run() {
        ThemeAdapter adapter = this.owner.getAdapter();
        Glide.with(ThemeAdapter.getAdapterContext(adapter)).load(this.url)
                .thumbnail(Glide.with(ThemeAdapter.getAdapterContext(adapter)).load(2131231513)).placeholder(2131231513)
                .into(this.target);
    }
}
