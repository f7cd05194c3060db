/*
 * One shared instance marks the monitor picker while it loads.
 */
package app.ui3;

public final class SelectionLoading implements SelectionState {

   public static final SelectionLoading INSTANCE = new SelectionLoading();
}
