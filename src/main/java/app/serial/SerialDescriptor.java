/*
 * Read-only description of a serializable type: its name, kind, nullability, inline flag, and
 * per-index element names, descriptors, annotations and optional flags.
 */
package app.serial;

import kinds.FilterItemUtilsKt;

import java.util.List;

public interface SerialDescriptor {
   String getSerialName();

   FilterItemUtilsKt getKind();

   boolean isNullable();

   boolean isInline();

   int getElementsCount();

   String getElementName(int index);

   /**
    * This maps a name back to the index used by the other per-element getters.
    */
   int getElementIndex(String name);

   List getElementAnnotations(int index);

   SerialDescriptor getElementDescriptor(int index);

   boolean isElementOptional(int index);

   List getAnnotations();
}
