/*
 * A stateless ResultState subtype for an empty result, shared through INSTANCE.
 */
package app.monitor;

public final class EmptyResult extends ResultState {
   public static final EmptyResult INSTANCE = new EmptyResult();
}
