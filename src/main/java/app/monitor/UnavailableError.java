/*
 * A stateless ErrorState subtype shared through its INSTANCE constant.
 */
package app.monitor;

public final class UnavailableError extends ErrorState {
   public static final UnavailableError INSTANCE = new UnavailableError();
}
