/*
 * Drives the shuffle-picker screen. setThemes marks a theme selected when its name is in the saved
 * shuffle set, gives it its Storage icon reference, records the shuffle theme's name and then
 * publishes the list through LiveData. A tap flips a theme's flag in place and asks the host
 * fragment to redraw that row. The save action collects the selected names and hands them to the
 * host. setThemes must run before onSecondAction, because that method reads the LiveData value.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.storage.FirebaseStorage;
import com.midavia.weatherapps.Theme;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.shuffle.ShuffleFragment;
import app.storage.AppPrefs;
import app.wallpaper.WallpaperDb;

/**
 * View model of the shuffle list: the themes, those picked for shuffling marked installed. A tap
 * toggles a theme; the action saves the picked set under the shuffle theme; the badge goes back.
 */
public class ImageListItem extends ViewModel {

    /**
     * Set by setThemes to the last theme whose isShuffle() is true. It keeps its previous value
     * (null at first) when the list has no shuffle theme.
     */
    public String selectedTheme;
    private final ShuffleFragment host;
    private final Context context;
    private final MutableLiveData<List<Theme>> themes = new MutableLiveData<>();

    public ImageListItem(ShuffleFragment host, Context context) {
        this.host = host;
        this.context = context;
    }

    public void setThemes(List<Theme> list) {
        Set<String> picked = AppPrefs.getShuffleThemes(context);
        for (Theme theme : list) {
            theme.setSelected(picked.contains(theme.getName()));
            // The row image: the theme's icon in Storage, the file the store's grid shows
            theme.setStorageReference(FirebaseStorage.getInstance(WallpaperDb.getStorageUrl(context))
                    .getReferenceFromUrl(WallpaperDb.getStorageUrl(context)).child("content/v1/" + theme.getName() + "/icon.png"));
            if (theme.isShuffle()) selectedTheme = theme.getName();
        }
        themes.setValue(list);
    }

    public LiveData<List<Theme>> getThemes() {
        return themes;
    }

    public void onItemSelected(Theme theme, int position) {
        // Changes the Theme held in the published list directly, with no setValue, so observers
        // are not notified. The host's updateItem redraws only that position.
        theme.setSelected(!theme.isSelected());
        host.updateItem(theme, position);
    }

    public void onFirstAction() {
        host.requireActivity().getSupportFragmentManager().popBackStack();
    }

    public void onSecondAction() {
        Set<String> picked = new HashSet<>();
        for (Theme theme : themes.getValue()) {
            // The shuffle theme is left out even when it is selected, so only regular themes are
            // saved. Repeated names collapse into one set entry.
            if (theme.isSelected() && !theme.isShuffle()) picked.add(theme.getName());
        }
        host.saveThemes(picked);
    }
}
