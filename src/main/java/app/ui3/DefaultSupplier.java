package app.ui3;

/**
 * The class declares no state, so one shared instance serves all callers.
 */
public final class DefaultSupplier implements AccountsState {

   public static final DefaultSupplier INSTANCE;
   static {
      DefaultSupplier supplier = new DefaultSupplier();
      INSTANCE = supplier;
   }
}
