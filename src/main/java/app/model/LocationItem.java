/*
 * A mutable row model. The id ties a row to its stored location, and LocationListAdapter deletes
 * by it; the city is the text the row shows. selected and editing are flags that can only be set.
 */
package app.model;

/**
 * One row of the location editing list: the stored location's id and city name.
 */
public class LocationItem {
    private String id;
    private String city;
    private boolean selected;
    private boolean editing;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public void setEditing(boolean editing) { this.editing = editing; }
}
