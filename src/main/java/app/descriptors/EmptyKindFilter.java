/*
 * Filter whose mask is zero, so it selects no descriptor kinds; one shared instance.
 */
package app.descriptors;

public final class EmptyKindFilter extends DescriptorKindFilter {
    public static final EmptyKindFilter instance = new EmptyKindFilter();

    @Override
    public final int getMask() {
        return 0;
    }
}
