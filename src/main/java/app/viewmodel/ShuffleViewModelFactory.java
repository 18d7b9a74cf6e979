/*
 * Builds the shuffle view model from the fragment and activity given to the constructor. The
 * requested class is not consulted.
 */
package app.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.shuffle.ShuffleFragment;

/**
 * Returns the shuffle list's view model for the stored host.
 */
public class ShuffleViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final ShuffleFragment host;
    private final FragmentActivity activity;

    public ShuffleViewModelFactory(ShuffleFragment host, FragmentActivity activity) {
        this.host = host;
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Always returns an ImageListItem. If another modelClass is requested, the unchecked cast
        // fails at the caller's assignment with a ClassCastException.
        return (T) new ImageListItem(host, activity);
    }
}
