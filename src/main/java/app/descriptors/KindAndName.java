/*
 * Immutable pairing of an integer kind with a name string, both set once in the constructor.
 */
package app.descriptors;

public final class KindAndName {
    public final int kind;
    public final String name;

    public KindAndName(int i, String str) {
        this.kind = i;
        this.name = str;
    }
}
