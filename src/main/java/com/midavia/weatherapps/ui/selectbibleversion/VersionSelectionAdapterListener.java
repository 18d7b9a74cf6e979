/*
 * Holds the owning dialog and is handed to the adapter as its selection callback; it adds no
 * methods of its own.
 */
package com.midavia.weatherapps.ui.selectbibleversion;

public final class VersionSelectionAdapterListener implements SelectBibleVersionDialog.VersionSelectedCallback {
    public final SelectBibleVersionDialog fragment;

    public VersionSelectionAdapterListener(SelectBibleVersionDialog selectBibleVersionDialog) {
        this.fragment = selectBibleVersionDialog;
    }
}
