/*
 * Binds a list of Theme objects to item_select_image rows in a RecyclerView. Each bind loads the
 * theme's storage reference through Glide, which can read it because MyAppGlideModule registers a
 * loader for StorageReference. It then sets the title, dims the row when the theme is disabled and
 * picks the select button's look from the selected flag. Clicks on that button go through a
 * ThemeClickListener to the ImageListItem given at construction, carrying the theme and the
 * position it was bound at.
 */
package com.midavia.weatherapps.ui.shuffleFragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.Theme;

import java.util.List;

import app.viewmodel.ImageListItem;

/**
 * Shows each Theme as an item_select_image row. The list is kept as passed, so changes to it
 * must be followed by a notify call for rows to update.
 */
public class ShuffleDataAdapter extends RecyclerView.Adapter {

    private final List<Theme> items;
    /**
     * Used for every Glide request made in onBindViewHolder.
     */
    private final Context context;
    /**
     * Shared by all rows; ViewHolder.getListener hands it to each click listener.
     */
    private final ImageListItem listener;

    public ShuffleDataAdapter(final Context context, final List<Theme> items, final ImageListItem listener) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        ViewHolder holder = ((ViewHolder) viewHolder);

        // Get some references
        Theme theme = items.get(position);

        // Set the image, with the tile drawable as thumbnail and placeholder
        ((RequestBuilder) Glide.with(context)
                .load(theme.getStorageReference())
                .listener(new ThemeImageRequestListener(holder))
                .thumbnail(Glide.with(context)
                        .load(R.drawable.tile)
                )
                .placeholder(R.drawable.tile))
                .into(holder.themeImageView);

        // Set the name
        holder.themeNameTv.setText(theme.getTitle());

        // A disabled theme shows its name, button and image at half opacity; an enabled one shows
        // them at full.
        holder.themeNameTv.setAlpha(((theme.isEnabled()) ? 1.0f : 0.5f));
        holder.selImageView.setAlpha(((theme.isEnabled()) ? 1.0f : 0.5f));
        holder.themeImageView.setAlpha((!theme.isEnabled()) ? 0.5f : 1.0f);

        // Button state and click handling
        holder.selImageView.setBackgroundResource( (theme.isSelected()) ? R.drawable.custom_button_inactive : R.drawable.custom_button_active);
        // The click listener is still attached below, but a disabled button does not deliver
        // clicks.
        holder.selImageView.setEnabled(theme.isEnabled());

        // A fresh listener on each bind replaces the one left from the row's earlier use, so the
        // captured theme and position match the current bind.
        holder.selImageView.setOnClickListener(new ThemeClickListener(holder, theme, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with false gives the row the parent's layout params and leaves
        // attaching the view to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_select_image, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.themeNameTv)
        TextView themeNameTv;

        @BindView(R.id.themeImageView)
        ImageView themeImageView;

        @BindView(R.id.selImageView)
        ImageView selImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }

        // Listener of the adapter this holder belongs to
        ImageListItem getListener() {
            return listener;
        }
    }

}
