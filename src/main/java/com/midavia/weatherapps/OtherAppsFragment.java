/*
 * Lists related apps in a grid. When the view is created, it parses a JSON array from a bundled
 * asset and keeps only the entries whose AppKeys include "wildlife". Those entries back the grid:
 * each cell shows the entry's icon from assets and its title in the device language, or in English
 * when that language is absent. Tapping a cell opens the entry's URL in an external viewer, and
 * the back image pops the back stack. A parse failure is logged and leaves whatever entries were
 * collected before it, which may be none.
 */
package com.midavia.weatherapps;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;

import logging.ErrorLogger;

import java.io.InputStream;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherAppsFragment extends Fragment {

    /**
     * The full parsed list is read only during filtering; the grid and the click handler use
     * wildlifeApps.
     */
    private JSONArray allApps;
    /**
     * A grid position is a direct index into this array. The adapter's count and the click lookup
     * both read it, so positions and entries stay in step.
     */
    private JSONArray wildlifeApps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflate the layout for this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_apps, container, false);

        final ImageView backImage = view.findViewById(R.id.back_image);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        // load json from assets
        try {

            // The array is created before the asset is read. If reading or parsing fails, the
            // adapter then sees an empty array rather than null, and the grid simply has no cells.
            wildlifeApps = new JSONArray();

            String jsonString = FileUtils.readAssetAsString(getActivity(), "other_apps/other_apps.json");
            allApps = new JSONArray(jsonString);

            for (int i = 0; i < allApps.length(); i++) {
                JSONObject app = allApps.getJSONObject(i);

                // An entry without an AppKeys array throws here and ends the whole loop, so
                // entries after it are never scanned.
                JSONArray appKeys = app.getJSONArray("AppKeys");
                // Each matching key appends the entry, so AppKeys ["wildlife", "wildlife"] puts
                // the same app in two cells.
                for (int j = 0; j < appKeys.length(); j++) {
                    String appKey = appKeys.getString(j);

                    if (appKey.equals("wildlife")) {
                        wildlifeApps.put(app);
                    }
                }
            }

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        GridView gridview = view.findViewById(R.id.gridview);
        gridview.setAdapter(new OtherAppsAdapter(getActivity()));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(android.widget.AdapterView<?> parent,
                                    View v,
                                    int position,
                                    long id) {

                try {

                    // The position picks the entry directly. A missing "URL" key throws and is
                    // only logged, so the tap does nothing.
                    JSONObject app = wildlifeApps.getJSONObject(position);

                    String url = app.getString("URL");

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivitySafely(OtherAppsFragment.this, intent);

                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }
        });

        return view;
    }

    // logs the call, then starts the activity unless the intent is null
    private static void startActivitySafely(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    /**
     * As a non-static inner class, it reads the enclosing fragment's wildlifeApps directly. Its
     * count is that array's length when the grid asks.
     */
    public class OtherAppsAdapter extends BaseAdapter {

        private Context context;

        public OtherAppsAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            return wildlifeApps.length();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            View gridView = convertView;

            // A recycled cell is reused when the grid passes one in. A new one is inflated, with
            // no parent, only when convertView is null.
            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                gridView = inflater.inflate(R.layout.other_apps_layout, null);
            }

            ImageView iconImage = gridView.findViewById(R.id.icon_image);

            try {

                JSONObject app = wildlifeApps.getJSONObject(position);

                String name = null;

                // For example, on a German device a Title holding only "en" and "fr" falls back to
                // "en". If "en" is missing too, getJSONObject throws, and the cell keeps the icon
                // and title it already had.
                final String currentLocale = Locale.getDefault().getLanguage();
                String lang = currentLocale;
                if (!app.getJSONObject("Title").has(lang)) {
                    // map to default language
                    lang = "en";
                }

                name = app.getJSONObject("Title").getJSONObject(lang).getString("Name");
                Drawable icon = null;
                // The icon load has its own try, so a missing icon still lets the title be set. A
                // null drawable leaves the image empty.
                // Input stream, closed once the icon is decoded
                try (InputStream ims = context.getAssets().open("other_apps/" + app.getString("Icon"))) {

                    icon = Drawable.createFromStream(ims, null);

                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }

                iconImage.setImageDrawable(icon);
                ((TextView) gridView.findViewById(R.id.title_view)).setText(name);

            } catch (Exception e) {
                ErrorLogger.logException(e);
            }

            return gridView;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
