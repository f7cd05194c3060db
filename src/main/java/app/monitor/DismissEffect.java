package app.monitor;

/**
 * Stateless singleton. Use INSTANCE rather than creating new instances.
 */
public final class DismissEffect implements Effect {
   public static final DismissEffect INSTANCE = new DismissEffect();
}
