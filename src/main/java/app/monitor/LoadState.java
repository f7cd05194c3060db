/*
 * Marker interface with no members, implemented by SimpleLoadState's loading and idle values.
 */
package app.monitor;

public interface LoadState {
}
