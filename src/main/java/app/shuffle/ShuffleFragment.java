/*
 * Lists the themes passed in through the fragment's arguments and saves the user's shuffle
 * selection. onCreateView binds the layout and gets the view model from a factory that is given
 * this fragment. It then loads the argument list into the view model and builds a fresh adapter
 * each time the themes LiveData emits. updateItem needs that adapter and saveThemes needs the view
 * model, so both depend on onCreateView having run.
 */
package app.shuffle;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.storage.AppPrefs;
import base.BaseFragment;
import app.ui.binding.ImageListBindingBase;
import app.util.MessageDialog;
import app.viewmodel.ImageListItem;
import app.viewmodel.ShuffleViewModelFactory;
import app.wallpaper.WallpaperDb;

import com.midavia.weatherapps.Theme;
import com.midavia.weatherapps.ui.shuffleFragment.adapter.ShuffleDataAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ShuffleFragment extends BaseFragment implements ShuffleFragmentListener {

    /**
     * Null until the themes LiveData first emits, and replaced on every later emission.
     */
    private ShuffleDataAdapter adapter;
    ImageListBindingBase binding;
    ImageListItem viewModel;


    public ShuffleFragment() { }

    /**
     * Stores the list in the fragment arguments, so a fragment the system restores keeps it.
     * onCreateView later passes it to the view model.
     */
    public static ShuffleFragment newInstance(ArrayList<Theme> themes) {
        ShuffleFragment fragment = new ShuffleFragment();
        Bundle args = new Bundle();
        args.putSerializable("themes", themes);
        fragment.setArguments(args);
        return fragment;
    }

    public ImageListItem getViewModel() {
        return viewModel;
    }

    public void saveThemes(Set<String> selectedThemes) {
        // Shuffling needs at least two selected themes
        if (selectedThemes.size() <= 1) {
            // With zero or one theme, the user only sees a warning dialog. Nothing is stored and
            // the fragment stays open.
            MessageDialog dialog = new MessageDialog(requireActivity(), 0);
            dialog.setTitleText(getString(2131886793));
            dialog.setContentText(getString(2131886795));
            dialog.show();
            dialog.findViewById(2131362136).setBackgroundColor(Color.BLUE);
        } else {
            AppPrefs.setTheme(requireContext(), viewModel.selectedTheme);
            // apply() writes to disk in the background, but the in-memory preferences already hold
            // the new set when it returns.
            AppPrefs.getPrefs(requireContext()).edit().putStringSet("shuffle_themes", selectedThemes).apply();
            WallpaperDb.checkThemesModified("-shuffle", getActivity());
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public void updateItem(Theme theme, int position) {
        // The theme goes along as the change payload. Calling this before the first emission
        // throws NullPointerException, because adapter is still null then.
        adapter.notifyItemChanged(position, theme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131558522, container, false);

        binding = ImageListBindingBase.bind(view);
        viewModel = ViewModelProviders.of(this, new ShuffleViewModelFactory(this, getActivity())).get(ImageListItem.class);

        binding.setItem(viewModel);
        // Unchecked cast of the list that newInstance stored. requireArguments throws
        // IllegalStateException if the fragment was created without an arguments bundle.
        viewModel.setThemes((List<Theme>) requireArguments().getSerializable("themes"));

        viewModel.getThemes().observe(getViewLifecycleOwner(), (themes) -> {
            adapter = new ShuffleDataAdapter(getActivity(), themes, viewModel);
            binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.list.setAdapter(adapter);
        });
        return view;
    }

}
