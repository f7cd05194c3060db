/*
 * Contract for anything that exposes its annotations as an AnnotationCollection.
 */
package app.annotations;

public interface Annotated {

   AnnotationCollection getAnnotations();
}
