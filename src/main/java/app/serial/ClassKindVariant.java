/*
 * Four ClassKindVariant singletons, each passing value 3 to the base; as separate instances they
 * differ only by reference.
 */
package app.serial;

public final class ClassKindVariant extends AbstractStructureKind {
   public static final ClassKindVariant CLASS = new ClassKindVariant(3);
   public static final ClassKindVariant LIST = new ClassKindVariant(3);
   public static final ClassKindVariant MAP = new ClassKindVariant(3);
   public static final ClassKindVariant OBJECT = new ClassKindVariant(3);

   public ClassKindVariant(int value) {
      super(value);
   }
}
