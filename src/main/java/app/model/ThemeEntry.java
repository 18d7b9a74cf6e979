/*
 * Every field is set once by the constructor and is then only read back through getters. The
 * release date is kept as the same Date reference that was passed in.
 */
package app.model;

import java.util.Date;

/**
 * One theme of the theme store as read from its document: key, title, type, free flag and
 * release date.
 */
public class ThemeEntry {
    private String name;
    private String title;
    private String type;
    private boolean free;
    private Date releaseDate;

    public ThemeEntry(String name, String title, String type, boolean free, Date releaseDate) {
        this.name = name;
        this.title = title;
        this.type = type;
        this.free = free;
        this.releaseDate = releaseDate;
    }

    public String getName() { return name; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public boolean isFree() { return free; }
    public Date getReleaseDate() { return releaseDate; }
}
