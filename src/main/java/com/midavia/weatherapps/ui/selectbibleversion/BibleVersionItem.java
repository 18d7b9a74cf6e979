/*
 * Plain holder for one version's title, abbreviation and description text, filled in by the
 * selection dialog.
 */
package com.midavia.weatherapps.ui.selectbibleversion;

public class BibleVersionItem {
    String title = "";
    String abbreviation = "";
    String description = "";
}
