/*
 * Shows the picture loaded from BitmapStore in a sticker view, lets the user add stickers from a
 * horizontal list and tune an effect intensity with a seek bar, then flattens everything into one
 * bitmap. Saving runs on a worker thread that writes a full PNG and a thumbnail and records the
 * image in the theme JSON, after which a step is posted back to the UI thread. The intensity from
 * the launching intent is the value that retry and a discarded panel close restore. The binding is
 * built in onCreate, and every other method relies on it.
 */
package com.midavia.weatherapps.ui.result;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.smaato.sdk.core.mvvm.view.a_2;
import com.smaato.sdk.core.mvvm.view.g_2;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.byo.sticker.ImageSticker;
import com.midavia.weatherapps.byo.sticker.Sticker;
import com.midavia.weatherapps.ui.croppicture.CropSettings;
import com.midavia.weatherapps.ui.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.result.ResultViewCallbacks;
import app.sticker.StickerItem;
import app.sticker.TextSticker;
import app.storage.BitmapStore;
import app.storage.ThemeJson;
import app.ui.binding.ResultBinding;
import app.ui.binding.ResultBindingImpl;
import app.viewmodel.ResultViewModel;
import base.BaseActivity;

/**
 * The cropped picture with stickers and the weather effect; saving it adds it to the chosen
 * weather's images of the build-your-own theme and goes back to the list.
 */
public class ResultActivity extends BaseActivity implements ResultViewCallbacks {
    ResultBinding binding;
    int seekProgress;
    EffectView effectView;
    /**
     * Intensity from the launching intent; retry and onPanelClosed(false) reset the seek bar to
     * it, so it must stay unchanged after onCreate.
     */
    private int initialProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and its root becomes the content view next;
        // effectView is looked up only after setContentView, which is why it comes later.
        binding = new ResultBindingImpl(null, getLayoutInflater().inflate(R.layout.activity_result, null));
        setContentView(binding.getRoot());
        effectView = findViewById(R.id.effectView);
        binding.stickerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.setViewModel(new ResultViewModel(this, this));
        binding.stickerView.setPicture(new BitmapStore(PreferenceManager.getDefaultSharedPreferences(this)).loadBitmap());
        // The extra is a double defaulting to 100, and the cast truncates, so 62.9 becomes 62.
        initialProgress = (int) getIntent().getDoubleExtra("progress", 100);
        // The listener is attached before the first setProgress so that change reaches it as well.
        binding.seekBar.setOnSeekBarChangeListener(new ResultSeekBarListener(this));
        binding.seekBar.setProgress(initialProgress);
        // Sets the veil directly from the seek bar's value, because setProgress reports nothing
        // when the value is unchanged.
        effectView.setIntensity(binding.seekBar.getProgress());
        binding.slidingPanel.addPanelSlideListener(new ResultPanelSlideListener(this));
        binding.panelToggleIv.setOnClickListener(new a_2(this));
    }

    public void setStickerItems(List<StickerItem> items) {
        // Each call replaces the adapter, so the list shows only the latest items.
        binding.stickerList.setAdapter(new StickerItemAdapter(this, items));
    }

    void placeSticker(StickerItem item) {
        Sticker sticker = item.getSticker();
        // Text stickers take the chosen weather name as their text, and image stickers take the
        // item's icon; any other sticker type is added unchanged.
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).setText(CropSettings.selectedWeather);
        } else if (sticker instanceof ImageSticker) {
            ((ImageSticker) sticker).setDrawable(item.icon);
        }
        binding.stickerView.addSticker(sticker);
    }

    /**
     * Saves the picture with its stickers on a worker thread, then returns on the UI thread.
     */
    public void onActionClick() {
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        // The bitmap is rendered here on the UI thread before the worker starts, so the worker
        // touches only the finished bitmap and never the views.
        final Bitmap result = binding.stickerView.createBitmap();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // saveThemeImage catches its own exceptions, so the UI-thread step below is posted
                // even when saving failed.
                saveThemeImage(result);
                runOnUiThread(new g_2(ResultActivity.this));
            }
        }).start();
    }

    /**
     * Writes the picture and its thumbnail under themes/byo and lists it under the chosen weather.
     */
    void saveThemeImage(Bitmap result) {
        try {
            // The main file, the thumbnail and the JSON entry all use this id, which keeps them
            // paired.
            int id = ThemeJson.nextImageId(this);
            String name = "byo_" + id + ".png";
            String dir = BitmapStore.getAlbumDir("/themes/byo");
            writePng(result, new File(dir, name));
            // The thumbnail is at most 256 wide and keeps the aspect ratio: 1080x1920 gives 256 by
            // 1920*256/1080 = 455, while 200x300 stays 200x300; the height never drops below 1.
            int thumbWidth = Math.min(256, result.getWidth());
            writePng(Bitmap.createScaledBitmap(result, thumbWidth, Math.max(1, result.getHeight() * thumbWidth / result.getWidth()), true), new File(dir, "thumb_" + name));

            // The JSON is changed only after both PNGs are written, so an entry never names a file
            // whose write threw.
            JSONObject root = new JSONObject(ThemeJson.loadThemeJson(this));
            JSONObject theme = root.getJSONObject("my_theme");
            theme.getJSONObject("Images").put(String.valueOf(id), new JSONObject()
                    .put("Image File Name", name).put("TEXT R", "255").put("TEXT G", "255").put("TEXT B", "255"));
            JSONObject imageMap = theme.getJSONObject("Image Map");
            // A weather that has no list yet gets a new array, which is put in the map before the
            // id is appended.
            JSONArray ids = imageMap.optJSONArray(CropSettings.selectedWeather);
            if (ids == null) {
                ids = new JSONArray();
                imageMap.put(CropSettings.selectedWeather, ids);
            }
            ids.put(id);
            ThemeJson.saveThemeJson(this, root.toString());
        } catch (Exception e) {
            // If the failure comes before saveThemeJson, files already written stay on disk with
            // no JSON entry.
            e.printStackTrace();
        }
    }

    private static void writePng(Bitmap bitmap, File file) throws Exception {
        // try-with-resources closes the stream even when compress throws; PNG is lossless, so the
        // quality argument has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * After saving: back to the build-your-own list, which shows the new image.
     */
    public static void onImageSaved(ResultActivity activity) {
        activity.binding.loadingIndicator.setVisibility(View.GONE);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and clears what is
        // above it; finish then removes this screen in any case.
        activity.startActivity(new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        activity.finish();
    }

    /**
     * The panel toggle opens or closes the sticker panel.
     */
    public static void onPanelToggleClick(ResultActivity activity, View view) {
        SlidingUpPanelLayout panel = activity.binding.slidingPanel;
        // Any state other than EXPANDED, such as COLLAPSED or ANCHORED, opens the panel.
        panel.setPanelState(panel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                ? SlidingUpPanelLayout.PanelState.COLLAPSED : SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * Starts over: no stickers and the intensity chosen on the crop screen.
     */
    public void retry() {
        binding.stickerView.removeAllStickers();
        // The seek bar listener is notified only if this changes the value.
        binding.seekBar.setProgress(initialProgress);
        binding.titleText.setEnabled(true);
    }

    /**
     * The intensity panel closed; without keep the intensity goes back to where it started.
     */
    public void onPanelClosed(boolean keep) {
        if (!keep) {
            binding.seekBar.setProgress(initialProgress);
        }
    }

    static class StickerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ResultActivity activity;
        private final List<StickerItem> items;

        StickerItemAdapter(ResultActivity activity, List<StickerItem> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass; the item layout's root
            // must be an ImageView for the cast in onBindViewHolder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final StickerItem item = items.get(position);
            ((ImageView) holder.itemView).setImageDrawable(item.icon);
            // The listener is set again on every bind, so a recycled view always places the item
            // now at its position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.placeSticker(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
