/*
 * Two NumericPrimitiveKind singletons with the same value 3, distinct only as separate object
 * references.
 */
package app.serial;

public final class NumericPrimitiveKind extends PrimitiveKindBase {
   public static final NumericPrimitiveKind PRIMARY = new NumericPrimitiveKind(3);
   public static final NumericPrimitiveKind SECONDARY = new NumericPrimitiveKind(3);

   public NumericPrimitiveKind(int value) {
      super(value);
   }
}
