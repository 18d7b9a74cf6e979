/*
 * Keeps one process-wide object of app flags, counters and settings in memory, built on the first
 * getInstance call and returned to every caller after that. Most values are read and written
 * through plain getter and setter pairs, and the counters also through increment and reset calls.
 * Nothing here saves or loads them, so a new instance starts with every field at its Java default
 * of zero or false. clearInstance drops the shared reference, and the next getInstance call then
 * builds a fresh object.
 */
package com.midavia.weatherapps;

import android.content.Context;

public class AppState {
    private static AppState instance;
    /**
     * lastUpdateTime is the only long field. The constructor sets it to 0 again, which matches
     * this initializer.
     */
    private long lastUpdateTime = 0;
    private int maxRetries;
    private int refreshInterval;
    private int lastSelectedIndex;
    private int failureCount = 0;
    private boolean isAppUpdatesEnabled;
    private boolean isNotified = false;
    private boolean isSubscribed = false;
    private boolean isHidden = false;
    private boolean isDataScrollLogged = false;
    private boolean isVisible = false;
    private boolean isEnabled = false;
    private int openCount;
    private int tileSize;
    private int pageIndex;

    // Private constructor to prevent instantiation
    private AppState() {
        lastUpdateTime = 0;
    }

    // Method to get the singleton instance
    public static AppState getInstance(Context context) {
        // The object is created lazily. Only the first call builds it and touches the context it
        // is given. Later calls return the same object, whatever context they pass.
        if (instance == null) {
            context.getApplicationContext();
            instance = new AppState();
        }
        return instance;
    }

    public int getOpenCount() {
        return openCount;
    }

    public boolean isDataScrollLogged() {
        return isDataScrollLogged;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public int getTileSize() {
        return tileSize;
    }

    public boolean isNotified() {
        return isNotified;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public int getLastSelectedIndex() {
        return lastSelectedIndex;
    }

    public boolean isAppUpdatesEnabled() {
        return isAppUpdatesEnabled;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * This acts on the same field that setOpenCount overwrites. For example, setOpenCount(3)
     * followed by incrementOpenCount() leaves 4.
     */
    public void incrementOpenCount() {
        openCount++;
    }

    public void incrementFailureCount() {
        failureCount++;
    }

    public void resetFailureCount() {
        failureCount = 0;
    }

    public void setOpenCount(int openCount) {
        this.openCount = openCount;
    }

    public void setDataScrollLogged(boolean isDataScrollLogged) {
        this.isDataScrollLogged = isDataScrollLogged;
    }

    public void setSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public void setTileSize(int tileSize) {
        this.tileSize = tileSize;
    }

    public void setNotified(boolean notified) {
        this.isNotified = notified;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setLastSelectedIndex(int lastSelectedIndex) {
        this.lastSelectedIndex = lastSelectedIndex;
    }

    public void setAppUpdatesEnabled(boolean appUpdatesEnabled) {
        this.isAppUpdatesEnabled = appUpdatesEnabled;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
    }

    /**
     * Only the static reference is cleared. Callers that still hold the old object keep using it,
     * while the next getInstance call returns a new object with defaults.
     */
    public void clearInstance() {
        instance = null;
    }
}
