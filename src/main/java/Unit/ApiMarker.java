/*
 * Member-less annotation; without @Retention it gets CLASS retention, invisible to runtime
 * reflection.
 */
package Unit;

public @interface ApiMarker {
}
