/*
 * Base for kind filters that expose a bit mask; toString prints the concrete subclass name.
 */
package app.descriptors;

public abstract class DescriptorKindFilter {
    public abstract int getMask();

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }
}
