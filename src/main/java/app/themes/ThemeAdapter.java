/*
 * Feeds a list of themes to an AdapterView. It recycles cell views and binds each title and
 * current-theme mark on the calling thread. Each icon load is queued as a ThemeLoadTask on one
 * background thread shared by every adapter instance. The tasks are given the callback, the theme,
 * a main-looper handler and the target ImageView. s3Client is a public field assigned from outside
 * this class.
 */
package app.themes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.storage.AppPrefs;

import com.amazonaws.services.s3.AmazonS3;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.Theme;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Grid cells of the theme store: icon (signed S3 URL, loaded off the main thread), title, and a
 * mark on the current theme.
 */
public class ThemeAdapter extends BaseAdapter {

    /** Gives the icon tasks the adapter they belong to. */
    public interface ThemeAdapterCallback {
        ThemeAdapter getAdapter();
    }

    /**
     * Static and single-threaded, so icon loads from all adapters run one at a time in the order
     * getView queued them.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final FragmentActivity context;
    private final ArrayList<Theme> themes;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A lambda returning this adapter, handed to every task in place of the adapter itself.
     */
    private final ThemeAdapterCallback callback = () -> this;
    public AmazonS3 s3Client;

    public ThemeAdapter(FragmentActivity context, ArrayList<Theme> themes) {
        this.context = context;
        this.themes = themes;
    }

    public static Context getAdapterContext(ThemeAdapter adapter) {
        return adapter.context;
    }

    public Theme getThemeAt(int position) {
        return themes.get(position);
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so a theme's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its old content until the lines below overwrite it. The icon view
        // is not reset before its new task is queued.
        View cell = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false);
        Theme theme = themes.get(position);
        ((TextView) cell.findViewById(R.id.themeTitle)).setText(theme.getTitle());
        // Compared by name against the stored theme on every bind, so a change to the stored theme
        // shows after the next getView.
        cell.findViewById(R.id.themeSelected).setVisibility(theme.getName().equals(AppPrefs.getTheme(context)) ? View.VISIBLE : View.GONE);
        ImageView icon = cell.findViewById(R.id.themeIcon);
        // A new task is queued on every getView call, including rebinds of a recycled cell, so
        // more than one task can target the same ImageView.
        executor.execute(new ThemeLoadTask(callback, theme, handler, icon));
        return cell;
    }
}
