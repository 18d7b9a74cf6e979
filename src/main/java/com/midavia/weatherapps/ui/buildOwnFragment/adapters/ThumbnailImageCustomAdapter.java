/*
 * RecyclerView adapter over one weather's image ids. For each position the id is looked up in the
 * Images JSON, its thumbnail file is decoded from the album directory, and the selection mark
 * follows selectedImages. A click is handed to a ThumbnailClickListener built from the holder, the
 * id, the thumbnail name, the position and the image's TEXT R, G and B values.
 */
package com.midavia.weatherapps.ui.buildOwnFragment.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.buildOwnFragment.BuildYourOwnFragment;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.storage.BitmapStore;
import app.viewmodel.BuildOwnViewModel;

/**
 * The thumbnails of one weather's images; in delete mode a tap selects them.
 */
public class ThumbnailImageCustomAdapter extends RecyclerView.Adapter<ThumbnailImageCustomAdapter.ViewHolder> {
    private final Context context;
    /**
     * The weather's id list; its length is the item count.
     */
    private final JSONArray ids;
    /**
     * Image entries keyed by id; an id with no entry here leaves its row unbound.
     */
    private final JSONObject images;
    /**
     * Held by reference, not copied, so selections made elsewhere show at the next bind.
     */
    private final List<String> selectedImages;
    final String weather;
    final BuildOwnViewModel callback;
    /**
     * Taken from the mode when the row is bound, so a mode change shows after the list refreshes.
     */
    final boolean selectable;

    /**
     * The suppression covers storing the raw List parameter as a List<String>.
     */
    @SuppressWarnings("unchecked")
    public ThumbnailImageCustomAdapter(Context context, JSONArray ids, JSONObject images, String weather, List selectedImages, BuildOwnViewModel callback) {
        this.context = context;
        this.ids = ids;
        this.images = images;
        this.weather = weather;
        this.selectedImages = selectedImages;
        this.callback = callback;
        this.selectable = BuildYourOwnFragment.isDeleteMode;
    }

    static List<String> getSelectedImages(ThumbnailImageCustomAdapter adapter) {
        return adapter.selectedImages;
    }

    static Context getContext(ThumbnailImageCustomAdapter adapter) {
        return adapter.context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_byo_thumbnail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String key = ids.optString(position);
        JSONObject image = images.optJSONObject(key);
        if (image == null) {
            // A recycled holder that returns here keeps the image, mark and click listener it had
            // for its previous position.
            return;
        }
        String thumbName = "thumb_" + image.optString("Image File Name");
        // The thumbnail is named thumb_ plus the image's file name, the same naming deleteItems
        // removes. A missing file is logged, and the image view keeps its previous content.
        try (FileInputStream in = new FileInputStream(new File(BitmapStore.getAlbumDir("/themes/byo"), thumbName))) {
            holder.thumbImage.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set on every bind because holders are reused across positions.
        holder.selectedMark.setVisibility(selectedImages.contains(key) ? View.VISIBLE : View.GONE);
        // An image without TEXT R, G or B passes "255" for each missing one.
        holder.itemView.setOnClickListener(new ThumbnailClickListener(holder, key, thumbName, position,
                image.optString("TEXT R", "255"), image.optString("TEXT G", "255"), image.optString("TEXT B", "255")));
    }

    @Override
    public int getItemCount() {
        return ids.length();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets code that holds only a ViewHolder reach its adapter.
         */
        final ThumbnailImageCustomAdapter outer = ThumbnailImageCustomAdapter.this;
        final ImageView thumbImage;
        final ImageView selectedMark;

        ViewHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.thumbImage);
            selectedMark = itemView.findViewById(R.id.thumbSelected);
        }
    }
}
