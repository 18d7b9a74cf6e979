/*
 * Forwards a click on a row's select button to the adapter's ImageListItem, with the theme and
 * position captured when the row was bound.
 */
package com.midavia.weatherapps.ui.shuffleFragment.adapter;

import android.view.View;

import com.midavia.weatherapps.Theme;

public final class ThemeClickListener implements View.OnClickListener {
    public final ShuffleDataAdapter.ViewHolder holder;
    public final Theme theme;
    public final int position;

    @Override
    public final void onClick(View view) {
        // The holder is used only to reach the adapter's listener.
        this.holder.getListener().onItemSelected(this.theme, this.position);
    }

    public ThemeClickListener(ShuffleDataAdapter.ViewHolder holder, Theme theme, int position) {
        this.holder = holder;
        this.theme = theme;
        this.position = position;
    }
}
