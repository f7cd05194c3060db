/*
 * Single shared ContextualKind instance, constructed with value 3.
 */
package app.serial;

import kinds.FilterItemUtilsKt;

public final class ContextualKind extends FilterItemUtilsKt {
   public static final ContextualKind INSTANCE = new ContextualKind(3);

   public ContextualKind(int value) {
      super(value);
   }
}
