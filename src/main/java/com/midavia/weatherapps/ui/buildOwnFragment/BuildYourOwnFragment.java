/*
 * Fragment that inflates the list screen, binds the view model and gives the RecyclerView a new
 * adapter on each refreshList. deleteItems edits the saved theme JSON: for each selected id it
 * deletes the image files and the Images entry and strips the id from every weather's list in
 * Image Map. It then saves the JSON, clears the selection and refreshes the list. isDeleteMode is
 * static and is read when a thumbnail adapter is built.
 */
package com.midavia.weatherapps.ui.buildOwnFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smaato.sdk.core.mvvm.view.a_2;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.buildOwnFragment.adapters.WeatherListCustomAdapter;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.storage.BitmapStore;
import app.storage.ThemeJson;
import app.ui.binding.BuildOwnItemBindingBase;
import app.viewmodel.BuildOwnViewModel;
import app.viewmodel.BuildOwnViewModelFactory;
import base.BaseFragment;

/**
 * The build-your-own list: one row per weather with its images; delete mode selects images to
 * delete.
 */
public class BuildYourOwnFragment extends BaseFragment implements BuildYourOwnHost {
    /**
     * Delete mode, in which a tap on a thumbnail selects it instead of opening it.
     */
    public static boolean isDeleteMode = false;

    BuildOwnItemBindingBase binding;
    BuildOwnViewModel viewModel;
    RecyclerView list;
    TextView hint;
    /**
     * Read only by refreshList; setMissingImages alone does not change what is shown.
     */
    boolean missingImages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_buildyourown, container, false);
        binding = BuildOwnItemBindingBase.bind(root);
        viewModel = ViewModelProviders.of(this, new BuildOwnViewModelFactory(this)).get(BuildOwnViewModel.class);
        binding.setItem(viewModel);
        hint = root.findViewById(R.id.byoLabel);
        list = root.findViewById(R.id.byoList);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        root.findViewById(R.id.byoImage).setOnClickListener(new a_2(this));
        refreshList();
        return root;
    }

    public void refreshList() {
        // A new adapter each time, so rows pick up the current view model data and delete mode.
        list.setAdapter(new WeatherListCustomAdapter(getActivity(), viewModel));
        hint.setVisibility(missingImages ? View.VISIBLE : View.GONE);
    }

    public void setMissingImages(boolean missingImages) {
        this.missingImages = missingImages;
    }

    /**
     * Deletes the selected images' files and their entries in the theme, then shows the list again.
     */
    public void deleteItems(List<String> selectedItems) {
        // A null or empty selection returns before any file or JSON is touched, and the list is
        // not refreshed.
        if (selectedItems == null || selectedItems.isEmpty()) {
            return;
        }
        try {
            // The JSON must hold my_theme with Images and Image Map objects. If one is missing the
            // call throws, the exception is caught below and nothing is saved.
            JSONObject root = new JSONObject(ThemeJson.loadThemeJson(getActivity()));
            JSONObject theme = root.getJSONObject("my_theme");
            JSONObject images = theme.getJSONObject("Images");
            JSONObject imageMap = theme.getJSONObject("Image Map");
            // Full images and their thumb_ prefixed thumbnails share this directory.
            String dir = BitmapStore.getAlbumDir("/themes/byo");
            for (String key : selectedItems) {
                JSONObject image = images.optJSONObject(key);
                if (image != null) {
                    String name = image.getString("Image File Name");
                    // Results of File.delete are ignored, so a file that is already gone does not
                    // stop its entry from being removed.
                    new File(dir, name).delete();
                    new File(dir, "thumb_" + name).delete();
                    images.remove(key);
                }
                // The Image Map is cleaned even when the key had no Images entry.
                Iterator<String> weathers = imageMap.keys();
                while (weathers.hasNext()) {
                    JSONArray ids = imageMap.getJSONArray(weathers.next());
                    // Walking backwards keeps earlier indexes valid after JSONArray.remove shifts
                    // later ones. For example, ids [a, b, a] with key a removes index 2 and then
                    // index 0, leaving [b].
                    for (int j = ids.length() - 1; j >= 0; j--) {
                        if (ids.getString(j).equals(key)) {
                            ids.remove(j);
                        }
                    }
                }
            }
            // Reached only if every step succeeded; on an exception the stored theme is unchanged,
            // while files deleted before it stay deleted.
            ThemeJson.saveThemeJson(getActivity(), root.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The caller's list is cleared in place, even when the delete failed.
        selectedItems.clear();
        refreshList();
    }

    /**
     * The toolbar image shows or hides the hint about weathers without images.
     */
    public static void onHintToggleClick(BuildYourOwnFragment fragment, View view) {
        // Changes only the view; missingImages stays as it was, so the next refreshList sets the
        // hint again.
        fragment.hint.setVisibility(fragment.hint.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
