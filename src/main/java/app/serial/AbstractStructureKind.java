/*
 * Abstract kind base that only forwards its int value to FilterItemUtilsKt.
 */
package app.serial;

import kinds.FilterItemUtilsKt;

public abstract class AbstractStructureKind extends FilterItemUtilsKt {
   public AbstractStructureKind(int value) {
      super(value);
   }
}
