/*
 * Iterable set of annotation descriptors that can be queried by ActionKey name and tested for
 * emptiness.
 */
package app.annotations;

import app.names.ActionKey;
import app.markers.MappedMarker;

public interface AnnotationCollection extends Iterable, MappedMarker {

   AnnotationDescriptor findAnnotation(ActionKey fqName);

   boolean hasAnnotation(ActionKey fqName);

   boolean isEmpty();

}
