/*
 * A mutable pair of strings, both null until set: title holds the alert's description and uri the
 * address of its details page.
 */
package app.model;

/**
 * One weather alert of a location: its description and the page with the details.
 */
public class WeatherAlert {
    private String title;
    private String uri;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
}
