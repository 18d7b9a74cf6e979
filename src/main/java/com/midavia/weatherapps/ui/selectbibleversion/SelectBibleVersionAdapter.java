/*
 * Binds BibleVersionItem objects into the platform's two-line list row; each holder looks up its
 * two text views once, and every bind only sets their text from the item at that position.
 */
package com.midavia.weatherapps.ui.selectbibleversion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row a version: its name with the abbreviation, and its description below.
 */
public class SelectBibleVersionAdapter extends RecyclerView.Adapter<SelectBibleVersionAdapter.VersionHolder> {
    private final List<BibleVersionItem> versions;
    private final SelectBibleVersionDialog.VersionSelectedCallback callback;

    public SelectBibleVersionAdapter(List<BibleVersionItem> versions, SelectBibleVersionDialog.VersionSelectedCallback callback) {
        this.versions = versions;
        this.callback = callback;
    }

    @NonNull
    @Override
    public VersionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // android.R.layout.simple_list_item_2 provides text views with the ids text1 and text2,
        // which VersionHolder looks up.
        return new VersionHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VersionHolder holder, int position) {
        BibleVersionItem item = versions.get(position);
        // A title "Example" with abbreviation "EX" shows as "Example (EX)"; a null field prints as
        // "null".
        holder.title.setText(item.title + " (" + item.abbreviation + ")");
        holder.description.setText(item.description);
    }

    @Override
    public int getItemCount() {
        return versions.size();
    }

    static class VersionHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;

        VersionHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            description = view.findViewById(android.R.id.text2);
        }
    }
}
