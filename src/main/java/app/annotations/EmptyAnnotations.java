/*
 * Annotation collection that never holds anything: lookups return null or false, isEmpty is true,
 * and iteration ends at once.
 */
package app.annotations;

import java.util.Iterator;

import kotlin.collections.EmptyList;
import app.names.ActionKey;

public final class EmptyAnnotations implements AnnotationCollection {

   @Override
   public AnnotationDescriptor findAnnotation(ActionKey fqName) {
      return null;
   }

   @Override
   public boolean hasAnnotation(ActionKey fqName) {
      return false;
   }

   @Override
   public boolean isEmpty() {
      return true;
   }

   @Override
   public Iterator iterator() {
      // Kotlin's shared empty list supplies an iterator whose hasNext is false from the start.
      return EmptyList.INSTANCE.iterator();
   }

   @Override
   public String toString() {
      return "EMPTY";
   }
}
