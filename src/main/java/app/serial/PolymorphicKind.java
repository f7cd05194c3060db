/*
 * Single shared PolymorphicKind instance, constructed with value 3.
 */
package app.serial;

import kinds.FilterItemUtilsKt;

public final class PolymorphicKind extends FilterItemUtilsKt {
   public static final PolymorphicKind INSTANCE = new PolymorphicKind(3);

   public PolymorphicKind(int value) {
      super(value);
   }
}
