/*
 * Two distinct marker singletons implementing FilterValues, told apart only by reference identity.
 */
package app.galvedor.filter;

public final class Marker implements FilterValues {
    public static final Marker first;
    public static final Marker second;

    static {
        first = new Marker();
        second = new Marker();
    }
}
