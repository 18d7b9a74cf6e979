/*
 * Serializable bean for one store theme, filled and read through plain getters and setters with no
 * validation. Several accessor pairs keep their value in a field of a different name, so match
 * accessors to fields by the code, not by the names.
 */
package com.midavia.weatherapps;

import com.google.firebase.storage.StorageReference;

import java.io.Serializable;
import java.util.Date;

/**
 * A theme of the store (name, free, shuffle, title, release date, image), with no checks on the values set. enabled starts true;
 * installed, available and mandatory start false.
 */
public class Theme implements Serializable {
    /**
     * Backs isShuffle and setShuffle.
     */
    private boolean available;

    public StorageReference getStorageReference() {
        return storageReference;
    }

    // Not kept when the theme is saved with a fragment's state; the shuffle list sets it again.
    private transient StorageReference storageReference;
    /**
     * Backs isFree and setFree.
     */
    private boolean mandatory;
    /**
     * Null until setReleaseDate is called.
     */
    private Date releaseDate;
    /**
     * Backs isSelected and setSelected.
     */
    private boolean installed = false;
    /**
     * Backs getName and setName.
     */
    private String versionName;

    public boolean isFree() {
        return mandatory;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public String getName() {
        return versionName;
    }

    public String getTitle() {
        return releaseNotes;
    }

    /**
     * Backs getTitle and setTitle.
     */
    private String releaseNotes;
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return installed;
    }

    public boolean isShuffle() {
        return available;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStorageReference(StorageReference storageReference) {
        this.storageReference = storageReference;
    }

    public void setReleaseDate(Date releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSelected(boolean installed) {
        this.installed = installed;
    }

    public void setName(String versionName) {
        this.versionName = versionName;
    }

    private String type;

    public void setFree(boolean free) {
        mandatory = free;
    }

    public void setShuffle(boolean shuffle) {
        available = shuffle;
    }

    public void setTitle(String title) {
        releaseNotes = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
