/*
 * Field-less marker implementing DataState and TabState, exposed as two distinct static instances.
 */
package app.ui.state;

public final class DualHandler implements DataState, TabState {

    public static final DualHandler instanceA = new DualHandler();

    public static final DualHandler instanceB = new DualHandler();
}
