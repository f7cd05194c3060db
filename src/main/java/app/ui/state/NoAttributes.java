/*
 * One shared instance marks an attributes tab with no attributes.
 */
package app.ui.state;

public final class NoAttributes implements DataState {
    public static final NoAttributes INSTANCE = new NoAttributes();
}
