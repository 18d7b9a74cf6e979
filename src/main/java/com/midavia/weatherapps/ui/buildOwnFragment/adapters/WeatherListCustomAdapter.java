/*
 * Supplies one RecyclerView row per weather name from a string resource. Each row shows an icon, a
 * title, an image count, a nested four-column thumbnail grid and an add-picture button. The
 * constructor reads the stored theme JSON and takes its "Images" and "Image Map" objects. It then
 * prunes image ids whose record or thumbnail file is missing, and tells the host fragment whether
 * any weather has no images. Binding builds a new ThumbnailImageCustomAdapter per row over that
 * weather's id array, and every row gets this adapter's selected-images list. The static
 * delete-mode flag on BuildYourOwnFragment greys out and disables the add button.
 */
package com.midavia.weatherapps.ui.buildOwnFragment.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.theartofdev.edmodo.cropper.CropImage;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.buildOwnFragment.BuildYourOwnFragment;
import com.midavia.weatherapps.ui.croppicture.CropSettings;
import com.midavia.weatherapps.ui.main.MainActivity;

import app.storage.BitmapStore;
import app.storage.ThemeJson;
import app.viewmodel.BuildOwnViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherListCustomAdapter extends RecyclerView.Adapter {
    /*
    check whether BYO images are available or not.
    if an image's thumbnail is missing from the folder, remove it from the theme data.
     */
    private Context context;
    /**
     * Overwritten on every bind, so it refers to the thumbnail adapter of the row bound most
     * recently.
     */
    public ThumbnailImageCustomAdapter thumbnailAdapter;
    private String[] weatherNames;
    private int[] conditionIcons;
    /**
     * The id-to-record object and the weather-name-to-id-array object from the theme; both stay
     * null if the theme JSON cannot be read.
     */
    JSONObject images;
    JSONObject imageMap;
    /**
     * One list is passed to every row's thumbnail adapter, so a single selection spans all
     * weathers.
     */
    private List<String> selectedImages = new ArrayList<>();
    BuildOwnViewModel callback;

    /**
     * Set only when some weather maps to an empty id array; ids pruned later do not change it.
     */
    boolean missingImages = false;

    public WeatherListCustomAdapter(Context context, BuildOwnViewModel callback) {
        this.context = context;
        this.callback = callback;
        this.weatherNames = context.getResources().getStringArray(R.array.custom_build_weather_items_array);
        // Icons are looked up by row position, so their order must match the order of the weather
        // names array.
        this.conditionIcons = new int[]{R.drawable.yellow_sun, R.drawable.rainy_1, R.drawable.rainy_2,
                R.drawable.icicle, R.drawable.moon, R.drawable.cloudy};

        JSONObject reader = null;
        String themeJson = ThemeJson.loadThemeJson(this.context);
        try {
            reader = new JSONObject(themeJson);
            JSONObject myTheme = reader.getJSONObject("my_theme");
            try {
                images = myTheme.getJSONObject("Images");
                imageMap = myTheme.getJSONObject("Image Map");
                // The theme id goes into the shared CropSettings, where other screens can read it.
                CropSettings.weatherId = myTheme.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If imageMap is null or lacks a weather name, the exception is caught below, and that
        // weather is neither pruned nor counted as missing.
        for (String s : weatherNames) {
            try {
                JSONArray jsonArray = imageMap.getJSONArray(s);
                if (jsonArray.length() > 0) {
                    removeMissingImages(jsonArray, images, s);
                } else {
                    missingImages = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The host must be a BuildYourOwnFragment; it receives the flag once, after every weather
        // has been checked.
        Log.e("isallimages", "" + missingImages);
        ((BuildYourOwnFragment) callback.host).setMissingImages(missingImages);
    }

    /**
     * Drops an image id from both the stored theme and jsonArray when the id has no entry in
     * images or its thumbnail file is absent. The same index j is used for both removals, and is
     * then stepped back so the id shifted into it is checked too.
     */
    private void removeMissingImages(JSONArray jsonArray, JSONObject images, String weatherName) {
        // Example: ids [4, 7, 9] with 7 stale. At j=1 the 7 is removed, j drops to 0 and the loop
        // raises it back to 1, so 9, now at index 1, is checked next.
        for (int j = 0; j < jsonArray.length(); j++) {
            try {
                int imageId = jsonArray.getInt(j);
                try {
                    if (images.has(String.valueOf(imageId))) {
                        JSONObject object = images.getJSONObject(String.valueOf(imageId));
                        // Thumbnails are looked for in the byo album folder, under the record's
                        // file name with a thumb_ prefix.
                        String thumbFile = "thumb_" + object.getString("Image File Name");
                        File dest = new File(BitmapStore.getAlbumDir("/themes/byo"), thumbFile);
                        if (!dest.exists()) {
                            ThemeJson.removeImage(context, weatherName, j);
                            jsonArray.remove(j--);
                        }
                    } else {
                        ThemeJson.removeImage(context, weatherName, j);
                        jsonArray.remove(j--);
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_build_one_raw_weather, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        final ViewHolder ho = (ViewHolder) holder;
        // Positions outside the weather names array leave the row unbound.
        if (weatherNames != null && pos >= 0 && pos < weatherNames.length) {
            final String data = weatherNames[pos];
            ho.mTitleTextView.setText(data + " ");
            // The count starts at zero and is replaced below only if the weather's id array is
            // found.
            ho.mCountTextView.setText(getContext(this).getString(R.string.weather_custom_Counts, "0"));
            ho.mConditionIcon.setImageDrawable(getContext(this).getResources().getDrawable(getConditionIcons(this)[ho.getPosition()]));
            JSONArray jsonArray = null;
            try {
                jsonArray = this.imageMap.getJSONArray(data);
                ho.mCountTextView.setText(getContext(this).getString(R.string.weather_custom_Counts, "" + jsonArray.length()));
                // A new layout manager and thumbnail adapter are created on each bind rather than
                // reused.
                ho.mRecyclerViewPhotos.setLayoutManager(new GridLayoutManager((getContext(this)), 4));
                this.thumbnailAdapter = new ThumbnailImageCustomAdapter(getContext(this), jsonArray, this.images, data, (getSelectedImages(this)), this.callback);
                ho.mRecyclerViewPhotos.setAdapter(this.thumbnailAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Delete mode is read from a static flag, so a row shows a change in it only when it
            // is rebound.
            if (BuildYourOwnFragment.isDeleteMode) {
                ho.mAddImageView.setClickable(false);
                ho.mAddImageView.setAlpha(0.4f);
            } else {
                ho.mAddImageView.setAlpha(1f);
                ho.mAddImageView.setClickable(true);
            }
        }
    }

    static Context getContext(WeatherListCustomAdapter customAdapter) {
        return customAdapter.context;
    }

    static int[] getConditionIcons(WeatherListCustomAdapter customAdapter) {
        return customAdapter.conditionIcons;
    }

    static String[] getWeatherNames(WeatherListCustomAdapter customAdapter) {
        return customAdapter.weatherNames;
    }

    static List getSelectedImages(WeatherListCustomAdapter customAdapter) {
        return customAdapter.selectedImages;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.weatherPhotos)
        RecyclerView mRecyclerViewPhotos;

        @BindView(R.id.addPicture)
        ImageView mAddImageView;
        @BindView(R.id.conditionIcon)
        ImageView mConditionIcon;

        @BindView(R.id.weatherTitle)
        TextView mTitleTextView;
        @BindView(R.id.weatherCount)
        TextView mCountTextView;

        @BindView(R.id.thumbsGrid)
        GridView thumbsGridView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Inject the ui.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.addPicture)
        void addPicture() {
            // The adapter's context must be a MainActivity, or the cast fails.
            Activity activity = (MainActivity) getContext(WeatherListCustomAdapter.this);
            // getPosition gives this row's index, so the row's weather name is stored in
            // CropSettings before picking starts.
            CropSettings.selectedWeather = getWeatherNames(WeatherListCustomAdapter.this)[getPosition()];
            if (CropImage.isExplicitCameraPermissionRequired(activity)) {
                //We need to ask for permission
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2011);
            } else {
                // no permissions required or already granted, can start picking the image
                CropImage.startPickImageActivity(activity);
            }

        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView never recycles one
     * weather row's holder into another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return weatherNames.length;
    }
}
