/*
 * A long press stores the pressed position in draggedPosition. While it is set, onTouchEvent
 * handles every event itself: on each move it swaps the dragged element with the one under the
 * finger, and on up or cancel it ends the drag. items must be the same List the adapter shows, and
 * the adapter must be a BaseAdapter, since the view swaps the list directly and then calls
 * notifyDataSetChanged.
 */
package com.midavia.weatherapps.ui.editlocations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.Collections;
import java.util.List;

/**
 * A list whose rows are reordered by dragging: a long press picks a row up, moving over another
 * row swaps the two in items (the list the adapter shows), and lifting the finger drops it.
 */
public class DynamicListView extends ListView {

    public List items;

    /**
     * INVALID_POSITION means no drag is in progress.
     */
    private int draggedPosition = INVALID_POSITION;

    public DynamicListView(Context context) {
        super(context);
        init();
    }

    public DynamicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DynamicListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnItemLongClickListener((parent, view, position, id) -> {
            draggedPosition = position;
            return true;
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (draggedPosition == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) event.getX(), (int) event.getY());
                if (target != INVALID_POSITION && target != draggedPosition) {
                    // Dragging row 1 over row 3 swaps only those two, so [a, b, c, d] becomes [a,
                    // d, c, b]; a fast move skips the rows in between.
                    Collections.swap(items, draggedPosition, target);
                    draggedPosition = target;
                    ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggedPosition = INVALID_POSITION;
                break;
        }
        // Returning true during a drag keeps ListView from scrolling or clicking on these events.
        return true;
    }
}
