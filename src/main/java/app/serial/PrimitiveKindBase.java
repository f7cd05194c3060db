/*
 * Abstract primitive-kind base that only forwards its int value to FilterItemUtilsKt.
 */
package app.serial;

import kinds.FilterItemUtilsKt;

public abstract class PrimitiveKindBase extends FilterItemUtilsKt {
   public PrimitiveKindBase(int value) {
      super(value);
   }
}
