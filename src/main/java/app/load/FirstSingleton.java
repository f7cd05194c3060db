/*
 * Two distinct LoadMarker instances of one field-less class, which can be told apart only by
 * reference.
 */
package app.load;

public final class FirstSingleton implements LoadMarker {
   public static final FirstSingleton FIRST = new FirstSingleton();
   public static final FirstSingleton SECOND = new FirstSingleton();
}
