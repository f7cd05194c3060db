/*
 * Two distinct LoadState constants, loading and idle, told apart only by reference.
 */
package app.monitor;

public final class SimpleLoadState implements LoadState {
   public static final SimpleLoadState loading = new SimpleLoadState();
   public static final SimpleLoadState idle = new SimpleLoadState();
}
