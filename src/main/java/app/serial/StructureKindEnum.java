/*
 * Nine StructureKindEnum singletons, each built with value 3. Because the value is the same, only
 * object identity separates them. Code that compares them by value, rather than by reference, will
 * not tell them apart. Adding a variant means declaring another static instance here.
 */
package app.serial;

public final class StructureKindEnum extends StructureKindBase {
   public static final StructureKindEnum VARIANT_1 = new StructureKindEnum(3);
   public static final StructureKindEnum VARIANT_2 = new StructureKindEnum(3);
   public static final StructureKindEnum VARIANT_3 = new StructureKindEnum(3);
   public static final StructureKindEnum VARIANT_4 = new StructureKindEnum(3);
   public static final StructureKindEnum VARIANT_5 = new StructureKindEnum(3);
   public static final StructureKindEnum VARIANT_6 = new StructureKindEnum(3);
   public static final StructureKindEnum VARIANT_7 = new StructureKindEnum(3);
   public static final StructureKindEnum VARIANT_8 = new StructureKindEnum(3);
   public static final StructureKindEnum VARIANT_9 = new StructureKindEnum(3);

   public StructureKindEnum(int value) {
      super(value);
   }
}
