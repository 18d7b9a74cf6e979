/*
 * A plain observable holder with public fields; selectedItems stays null until a caller assigns a
 * list.
 */
package app.model;

import androidx.databinding.BaseObservable;

import java.util.List;

/**
 * Delete-mode state of the build-your-own screen: on/off, the button label and the selected
 * image keys.
 */
public class CategoryModel extends BaseObservable {
    public boolean enabled;
    public String label;
    public List<String> selectedItems;

    public CategoryModel(boolean enabled, String label) {
        this.enabled = enabled;
        this.label = label;
    }
}
