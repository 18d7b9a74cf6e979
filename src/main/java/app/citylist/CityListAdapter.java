/*
 * Shows the view model's locations in a RecyclerView and hands a tapped location back to that view
 * model. The list is fetched once, in the constructor, and that same reference is used for
 * counting and binding rows.
 */
package app.citylist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midavia.weatherapps.R;

import java.util.List;

import app.location3.LocationItem;
import app.location3.LocationListViewModel;

/**
 * The city picker's rows: the view model's locations, each row selecting its location on tap.
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.ViewHolder> {

    private final LocationListViewModel viewModel;
    private final List<LocationItem> items;

    public CityListAdapter(LocationListViewModel viewModel) {
        this.viewModel = viewModel;
        // Items are read once here; a later loadLocations result does not reach this adapter.
        this.items = viewModel.loadLocations();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.city_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocationItem item = items.get(position);
        holder.name.setText(item.name);
        // The tap passes the item bound at this moment, so a recycled holder always selects what
        // it currently shows.
        holder.itemView.setOnClickListener(v -> viewModel.selectLocation(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The name view is looked up once per holder, so binding a row needs no findViewById.
         */
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.city_list_row_name);
        }
    }
}
