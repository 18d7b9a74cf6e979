package app.city;

/**
 * A screen that picks a city from LocationListViewModel's list (the view model calls it back).
 */
public interface CityLocationListener {
}
