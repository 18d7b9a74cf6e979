package app.themes;

import android.app.ProgressDialog;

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
        fragment.gridView.setVisibility(0);
        fragment.loadCard.setVisibility(8);
        fragment.emptyView.setVisibility(8);
        fragment.mAdapter = new ThemeAdapter(fragment.context, fragment.mList);
        fragment.gridView.setAdapter(fragment.mAdapter);
    }
}
