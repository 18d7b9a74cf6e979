/*
 * Final step of list loading, posted to the main looper after ThemeLoadTask has filled the
 * fragment's mList. It closes the progress dialog, shows the grid, hides the retry card and empty
 * view, and binds a new ThemeAdapter over mList.
 */
package app.themes;

import android.app.ProgressDialog;
import android.view.View;

public final class ThemeGridUpdateTask implements Runnable {
    public final ThemesFragment.ThemeListCallback owner;
    public final ProgressDialog progress;

    public ThemeGridUpdateTask(ThemesFragment.ThemeListCallback owner, ProgressDialog progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ThemesFragment fragment = this.owner.getFragment();
        this.progress.dismiss();
        fragment.gridView.setVisibility(View.VISIBLE);
        fragment.loadCard.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.GONE);
        fragment.mAdapter = new ThemeAdapter(fragment.context, fragment.mList);
        fragment.gridView.setAdapter(fragment.mAdapter);
    }
}
