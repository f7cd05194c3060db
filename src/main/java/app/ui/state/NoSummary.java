/*
 * One shared instance marks a summary tab whose trace could not be read.
 */
package app.ui.state;

public final class NoSummary implements TabState {
    public static final NoSummary INSTANCE = new NoSummary();
}
