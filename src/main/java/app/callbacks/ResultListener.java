/*
 * Callback contract whose single method receives a result wrapped in a Supplier.
 */
package app.callbacks;

public interface ResultListener {
   void onResult(Supplier supplier);
}
