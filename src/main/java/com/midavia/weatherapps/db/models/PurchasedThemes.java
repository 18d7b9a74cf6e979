/*
 * ORMLite row: the database generates id on insert, so a new row's id stays null until then, and
 * theme is the only value callers set.
 */
package com.midavia.weatherapps.db.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A theme unlocked on this device by watching a rewarded ad.
 */
@DatabaseTable(tableName = "purchased_themes")
public class PurchasedThemes {

    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField
    private String theme;

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
