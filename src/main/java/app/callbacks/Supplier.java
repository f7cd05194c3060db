/*
 * Single-method source of an untyped Object, the form in which ResultListener receives results.
 */
package app.callbacks;

public interface Supplier {
   Object get();
}
