/*
 * Abstract structure-kind base that only forwards its int value to FilterItemUtilsKt.
 */
package app.serial;

import kinds.FilterItemUtilsKt;

public abstract class StructureKindBase extends FilterItemUtilsKt {
   public StructureKindBase(int value) {
      super(value);
   }
}
