/*
 * Shows only those annotations of a delegate collection whose ActionKey name passes an
 * AnnotationFilter. Name lookups test the filter first and consult the delegate only when the name
 * is accepted. isEmpty and iterator walk every delegate descriptor, apply the same test to each,
 * and skip descriptors with a null name.
 */
package app.annotations;

import app.names.ActionKey;
import inlines.AnnotationFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FilteredAnnotations implements AnnotationCollection {
   public final AnnotationCollection delegate;
   public final AnnotationFilter predicate;

   public FilteredAnnotations(AnnotationCollection delegate, AnnotationFilter predicate) {
      super();
      this.delegate = delegate;
      this.predicate = predicate;
   }

   @Override
   public AnnotationDescriptor findAnnotation(ActionKey fqName) {
      // A rejected name yields null even when the delegate holds that annotation.
      if ((Boolean)this.predicate.invoke(fqName)) {
         return this.delegate.findAnnotation(fqName);
      }

      return null;
   }

   @Override
   public boolean hasAnnotation(ActionKey fqName) {
      if ((Boolean)this.predicate.invoke(fqName)) {
         return this.delegate.hasAnnotation(fqName);
      }

      return false;
   }

   // Returns true when no delegated annotation passes the filter.
   @Override
   public boolean isEmpty() {
      AnnotationCollection annotations = this.delegate;
      boolean result;
      // A delegate that is also a java.util.Collection and reports itself empty short-circuits;
      // otherwise descriptors are scanned until the first one passes.
      if (!(annotations instanceof Collection) || !((Collection)annotations).isEmpty()) {
         Iterator iterator = annotations.iterator();

         while(true) {
            if (iterator.hasNext()) {
               ActionKey fqName = ((AnnotationDescriptor)iterator.next()).getFqName();
               if (fqName == null || !(Boolean)this.predicate.invoke(fqName)) {
                  continue;
               }

               result = true;
               break;
            }

            result = false;
            break;
         }
      } else {
         result = false;
      }

      // result records that a passing annotation was found, hence the negation.
      return !result;
   }

   @Override
   public Iterator iterator() {
      Iterable annotations = this.delegate;
      // Passing descriptors are copied into a fresh list, so the returned iterator is a snapshot
      // and removing through it leaves the delegate unchanged.
      ArrayList filtered = new ArrayList();
      Iterator iterator = annotations.iterator();

      while(iterator.hasNext()) {
         Object annotation = iterator.next();
         ActionKey fqName = ((AnnotationDescriptor)annotation).getFqName();
         if (fqName != null && (Boolean)this.predicate.invoke(fqName)) {
            filtered.add(annotation);
         }
      }

      return filtered.iterator();
   }
}
