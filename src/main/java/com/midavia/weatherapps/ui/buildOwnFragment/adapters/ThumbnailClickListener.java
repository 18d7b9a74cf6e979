/*
 * Handles a tap on one thumbnail in the build-your-own grid. In delete mode it toggles the image
 * key in the owning thumbnail adapter's selected list, gives that list to the view model's delete
 * state and redraws the tapped cell. Otherwise it clears the selection and opens LargeActivity
 * with the image file name, position, weather and three text values as extras. All its data comes
 * from fields fixed at construction.
 */
package com.midavia.weatherapps.ui.buildOwnFragment.adapters;

import app.model.CategoryModel;

import android.content.Intent;
import android.view.View;

import base.BaseActivity;

import com.midavia.weatherapps.ui.buildOwnFragment.BuildYourOwnFragment;
import com.midavia.weatherapps.ui.croppicture.CropSettings;
import com.midavia.weatherapps.ui.largeview.LargeActivity;
import com.midavia.weatherapps.ui.main.MainActivity;

public final class ThumbnailClickListener implements View.OnClickListener {
    /**
     * Every value is captured when the listener is created for a bound cell, so a tap uses what
     * was current at bind time.
     */
    public final ThumbnailImageCustomAdapter.ViewHolder holder;
    public final String imageKey;
    public final String imageFileName;
    public final int position;
    public final String textR;
    public final String textG;
    public final String textB;

    @Override
    public final void onClick(View view) {
        // in selection mode a tap toggles the image's selection, otherwise the image opens in the large view
        if (BuildYourOwnFragment.isDeleteMode) {
            if (holder.outer.selectable) {
                // Adds the key when it is absent and otherwise removes it by its index; the
                // contains check keeps this path from adding the same key twice.
                if (!(ThumbnailImageCustomAdapter.getSelectedImages(holder.outer).contains((imageKey))))
                    ThumbnailImageCustomAdapter.getSelectedImages(holder.outer).add(imageKey);
                else
                    ThumbnailImageCustomAdapter.getSelectedImages(holder.outer).remove(ThumbnailImageCustomAdapter.getSelectedImages(holder.outer).indexOf(imageKey));
                ThumbnailImageCustomAdapter adapter = holder.outer;
                CategoryModel model = adapter.callback.deleteState;
                // The model is given the list returned by getSelectedImages, and notifyChange then
                // tells its observers that the selection changed.
                model.selectedItems = ThumbnailImageCustomAdapter.getSelectedImages(adapter);
                model.notifyChange();
                // Only the tapped cell is rebound, so its selected look updates without redrawing
                // the grid.
                holder.outer.notifyItemChanged(holder.getPosition());
            }
        } else {
            ThumbnailImageCustomAdapter.getSelectedImages(holder.outer).clear();
            // The adapter's context must be a MainActivity, or this cast throws
            // ClassCastException.
            BaseActivity activity = (MainActivity) ThumbnailImageCustomAdapter.getContext(holder.outer);
            Intent intent = new Intent(ThumbnailImageCustomAdapter.getContext(holder.outer), LargeActivity.class);
            intent.putExtra("Image File Name", imageFileName);
            intent.putExtra("pos", position);
            intent.putExtra("weather", holder.outer.weather);
            // The weather is also written to the static CropSettings field, which every part of
            // the process shares.
            CropSettings.selectedWeather = holder.outer.weather;
            intent.putExtra("TEXT R", textR);
            intent.putExtra("TEXT G", textG);
            intent.putExtra("TEXT B", textB);
            activity.openActivity(intent);
        }
    }

    public ThumbnailClickListener(ThumbnailImageCustomAdapter.ViewHolder holder, String imageKey, String imageFileName, int position, String textR, String textG, String textB) {
        this.holder = holder;
        this.imageKey = imageKey;
        this.imageFileName = imageFileName;
        this.position = position;
        this.textR = textR;
        this.textG = textG;
        this.textB = textB;
    }
}
