package app.ui3;

/**
 * The class declares no state, so one shared instance serves all callers.
 */
public final class DefaultSingleton implements SelectionState {

   public static final DefaultSingleton INSTANCE;
   static {
      DefaultSingleton singleton = new DefaultSingleton();
      INSTANCE = singleton;
   }
}
