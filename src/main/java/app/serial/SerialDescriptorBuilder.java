/*
 * Accumulates element metadata for a named serial type in four parallel lists, where one index
 * refers to the same element in each list. A name set rejects duplicate element names. Each
 * element gets empty annotations and is marked not optional.
 */
package app.serial;

import java.util.ArrayList;
import java.util.HashSet;

import app.compose.helpers.ComposeHelpers;
import kotlin.collections.EmptyList;

public final class SerialDescriptorBuilder {
   public final String serialName;
   /**
    * The type-level annotations start as the shared empty list, and this field is not final.
    */
   public EmptyList annotations;
   public final ArrayList elementNames;
   /**
    * Mirrors elementNames for constant-time duplicate checks, and must always hold the same names.
    */
   public final HashSet elementNameSet;
   public final ArrayList elementDescriptors;
   public final ArrayList elementAnnotations;
   public final ArrayList elementOptional;

   public SerialDescriptorBuilder(String serialName) {
      this.serialName = serialName;
      this.annotations = EmptyList.INSTANCE;
      this.elementNames = new ArrayList();
      this.elementNameSet = new HashSet();
      this.elementDescriptors = new ArrayList();
      this.elementAnnotations = new ArrayList();
      this.elementOptional = new ArrayList();
   }

   /**
    * Validation comes first: a duplicate throws before any list changes, so the parallel lists
    * stay equal in length. The new element's index is its position, for example 0 for the first
    * element.
    */
   public static void addElement(SerialDescriptorBuilder builder, String elementName, SerialDescriptor descriptor) {
      EmptyList noAnnotations = EmptyList.INSTANCE;
      if (!builder.elementNameSet.add(elementName)) {
         // The message names both the duplicate element and this builder's serialName.
         String message = ComposeHelpers.concatToBuilder("Element with name '", elementName, "' is already registered in ").append(builder.serialName).toString();
         throw new IllegalArgumentException(message);
      }

      builder.elementNames.add(elementName);
      builder.elementDescriptors.add(descriptor);
      builder.elementAnnotations.add(noAnnotations);
      // Every element added this way is recorded as required.
      builder.elementOptional.add(false);
   }
}
