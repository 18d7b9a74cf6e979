/*
 * Runnable with two jobs, chosen by the constructor that built it and recorded in kind. Kind 0
 * runs on a worker thread over the Firestore theme entries, turns the visible ones into Theme
 * objects in the fragment's mList, then posts ThemeGridUpdateTask. Kind 1 builds a presigned S3
 * URL for one theme's icon, valid for one hour, and posts ImageLoadTask. It creates the adapter's
 * shared S3 client on first use. The fields are typed Object and run casts them back according to
 * kind.
 */
package app.themes;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.model.ThemeEntry;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.midavia.weatherapps.Theme;
import com.midavia.weatherapps.utils.WeatherUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class ThemeLoadTask implements Runnable {
    /**
     * Set only by the constructors, so the casts in run always match what was stored: a list and
     * ProgressDialog for 0, a Theme and ImageView for 1.
     */
    public final int kind;
    public final Object owner;
    public final Object data;
    public final Handler handler;
    public final Object target;

    public ThemeLoadTask(ThemesFragment.ThemeListCallback owner, List data, Handler handler, ProgressDialog progress) {
        this.kind = 0;
        this.owner = owner;
        this.data = data;
        this.handler = handler;
        this.target = progress;
    }

    public ThemeLoadTask(ThemeAdapter.ThemeAdapterCallback owner, Theme theme, Handler handler, ImageView imageView) {
        this.kind = 1;
        this.owner = owner;
        this.data = theme;
        this.handler = handler;
        this.target = imageView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ThemesFragment.ThemeListCallback callback = (ThemesFragment.ThemeListCallback) this.owner;
                List<ThemeEntry> themeEntries = (List<ThemeEntry>) this.data;
                ProgressDialog progress = (ProgressDialog) this.target;
                // mList is filled here off the main thread; the grid only reads it after
                // ThemeGridUpdateTask is posted at the end.
                for (ThemeEntry entry : themeEntries) {
                    String name = entry.getName();
                    FragmentActivity activity = callback.getFragment().context;
                    // Partner themes stay hidden unless they were bought
                    boolean hidden = name.equals("grumpy") && !WeatherUtils.isInStoredSet(activity, "grumpy");
                    // Each test only ever sets hidden and never clears it, so a theme is shown
                    // only when no test applies. For example, "boo" with "boo" in the stored set
                    // stays visible, and without it the entry is skipped.
                    if (name.equals("lil_bub") && !WeatherUtils.isInStoredSet(activity, "lil_bub")) {
                        hidden = true;
                    }
                    if (name.equals("boo") && !WeatherUtils.isInStoredSet(activity, "boo")) {
                        hidden = true;
                    }
                    if (name.equals("DDR") && !WeatherUtils.isInStoredSet(activity, "DDR")) {
                        hidden = true;
                    }
                    if (name.equals("dogs_trust") && !WeatherUtils.isInStoredSet(activity, "dogs_trust")) {
                        hidden = true;
                    }
                    // theme_12_pack is hidden whether or not it was bought.
                    if (name.equals("theme_12_pack")) {
                        hidden = true;
                    }
                    if (!hidden) {
                        Theme theme = new Theme();
                        theme.setName(name);
                        theme.setFree(entry.isFree());
                        theme.setType(entry.getType());
                        // Shuffle status comes from the type text compared case-insensitively, so
                        // "shuffle" and "SHUFFLE" both count.
                        theme.setShuffle(entry.getType().equalsIgnoreCase("Shuffle"));
                        theme.setReleaseDate(entry.getReleaseDate());
                        theme.setTitle(entry.getTitle());
                        // wild-original is always offered as free, whatever the entry's own free
                        // flag says.
                        if (name.equals("wild-original")) {
                            theme.setFree(true);
                        }
                        callback.getFragment().mList.add(theme);
                    }
                }
                // Posted once after the whole loop, so the grid appears with all visible themes
                // together; an empty entry list still posts it and shows an empty grid.
                this.handler.post(new ThemeGridUpdateTask(callback, progress));
                return;
            }
            default: {
                ThemeAdapter.ThemeAdapterCallback callback = (ThemeAdapter.ThemeAdapterCallback) this.owner;
                Theme theme = (Theme) this.data;
                ImageView imageView = (ImageView) this.target;
                // Expiry is 60 minutes after this call; a URL built at 10:15 works until 11:15.
                Calendar c = Calendar.getInstance();
                c.setTime(new Date());
                c.add(Calendar.HOUR, 1);
                Date expiration = c.getTime();
                // The object key is v1/<theme name>/icon.png, for example v1/boo/icon.png.
                String download_url = String.format("v1/%s/%s", theme.getName(), "icon.png");
                ThemeAdapter adapter = callback.getAdapter();
                Context context = ThemeAdapter.getAdapterContext(adapter);
                try {
                    // The client is stored on the adapter so later icon tasks reuse it; only a
                    // task that finds it null creates one.
                    if (adapter.s3Client == null) {
                        CognitoCachingCredentialsProvider provider = new CognitoCachingCredentialsProvider(context,
                                "us-west-2:YOUR_IDENTITY_POOL_ID", Regions.US_WEST_2);
                        adapter.s3Client = new AmazonS3Client(provider);
                    }
                } catch (Exception ex) {
                    // A failure while building the client is only logged, so s3 below stays null
                    // and this cell gets no icon.
                    Log.e("MyThemesGridImageAdapter", ex.getLocalizedMessage());
                }
                AmazonS3 s3 = adapter.s3Client;
                if (s3 != null) {
                    // The URL is signed locally by the SDK and then handed to Glide through the
                    // handler.
                    String generated_url = s3.generatePresignedUrl("example-content", download_url, expiration).toString();
                    this.handler.post(new ImageLoadTask(callback, generated_url, imageView));
                }
                return;
            }
        }
    }
}
