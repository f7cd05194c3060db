/*
 * Holds one shared EmptyAnnotations instance for callers that need an empty collection.
 */
package app.annotations;

public final class EmptyAnnotationsHolder {
   public static final EmptyAnnotations EMPTY = new EmptyAnnotations();
}
