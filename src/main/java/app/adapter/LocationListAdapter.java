/*
 * Shows and deletes saved locations in a list that is shared by reference with ArrayAdapter and
 * its caller, so every removal is seen by all three. Deleting a row removes it from that list and
 * from LocationStore, redraws the rows, then reports through the callback.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.midavia.weatherapps.R;

import java.util.List;

import app.location2.LocationStore;
import app.model.LocationItem;

/**
 * Rows of the edit-locations list: the city name, a drag handle and a delete button. The list is
 * the caller's own, shared with the list view that reorders it. The last row cannot be deleted.
 */
public class LocationListAdapter extends ArrayAdapter<LocationItem> {

    public interface Callback {
        void onLimitReached();

        void onLocationsChanged();
    }

    /**
     * Layout of every row; it is inflated only when no recycled row is offered.
     */
    private final int layoutRes;
    private final List<LocationItem> items;
    private Callback callback;

    public LocationListAdapter(Context context, int layoutRes, List<LocationItem> items) {
        super(context, layoutRes, items);
        this.layoutRes = layoutRes;
        this.items = items;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        LocationItem item = items.get(position);
        ((TextView) row.findViewById(R.id.text_location_city)).setText(item.getCity());
        // The listener is rebound on every call, so a recycled row deletes the item it shows now,
        // not the one it was first made for.
        row.findViewById(R.id.button_delete_location).setOnClickListener(v -> delete(item));
        return row;
    }

    private void delete(LocationItem item) {
        // setCallback must have been called before a delete can be tapped, since both branches
        // call the callback.
        if (items.size() <= 1) {
            callback.onLimitReached();
            return;
        }
        // The list is the one handed to super, so this removal also shrinks the adapter's data
        // before the redraw.
        items.remove(item);
        // The store entry is found by the row's id, not by its position.
        LocationStore.getInstance(getContext()).removeLocation(item.getId());
        notifyDataSetChanged();
        callback.onLocationsChanged();
    }
}
