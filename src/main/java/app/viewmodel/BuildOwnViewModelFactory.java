/*
 * Hands the ViewModelProvider a BuildOwnViewModel bound to the host given here, whatever class is
 * requested, so the unchecked cast holds only when callers ask for that type.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.midavia.weatherapps.ui.buildOwnFragment.BuildYourOwnHost;

public class BuildOwnViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private BuildYourOwnHost fragment;

    public BuildOwnViewModelFactory(BuildYourOwnHost fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new BuildOwnViewModel(fragment);
    }

}
