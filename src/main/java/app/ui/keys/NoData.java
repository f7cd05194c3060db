/*
 * One shared instance marks a visualization detail with no data.
 */
package app.ui.keys;

public final class NoData implements DataState {

    public static final NoData instance = new NoData();
}
