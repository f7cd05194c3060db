/*
 * A single shared instance marks locations that are not loaded yet.
 */
package app.monitor;

public final class LocationsNotLoaded implements LocationsState {
   public static final LocationsNotLoaded INSTANCE = new LocationsNotLoaded();
}
