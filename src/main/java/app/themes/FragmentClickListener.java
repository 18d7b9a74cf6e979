/*
 * Routes clicks on the themes screen by an action code fixed at construction. Code 0 pops the back
 * stack, 1 reloads the theme list, 2 closes the dialog and opens subscription, and any other code
 * starts the rewarded-ad flow.
 */
package app.themes;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final ThemesFragment fragment;

    public FragmentClickListener(ThemesFragment f, int action) {
        this.action = action;
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                try {
                    this.fragment.getParentFragmentManager().popBackStack();
                } catch (IllegalStateException e) {
                    // popBackStack can throw IllegalStateException after the fragment manager's
                    // state is saved; the exception is printed and the click ignored.
                    e.printStackTrace();
                }
                return;
            case 1:
                ThemesFragment.onRetryClick(this.fragment, view);
                return;
            case 2:
                ThemesFragment.onSubscribeClick(this.fragment, view);
                return;
            default:
                ThemesFragment.onWatchAdClick(this.fragment, view);
                return;
        }
    }
}
