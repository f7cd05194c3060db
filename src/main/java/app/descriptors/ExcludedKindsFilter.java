/*
 * Filter selecting every descriptor kind except singleton classifiers and type aliases, held in
 * one shared instance.
 */
package app.descriptors;

public final class ExcludedKindsFilter extends DescriptorKindFilter {

    public static final ExcludedKindsFilter instance = new ExcludedKindsFilter();
    public static final int mask;

    static {
        int allKindsMask = DescriptorKindFilter2.ALL_KINDS_MASK;

        int singletonClassifiersMask = DescriptorKindFilter2.SINGLETON_CLASSIFIERS_MASK;

        int typeAliasesMask = DescriptorKindFilter2.TYPE_ALIASES_MASK;

        // Clears both bits from the all-kinds mask; for example all bits 0b1111 with the two kinds
        // at 0b0101 leave 0b1010.
        mask = allKindsMask & (~(singletonClassifiersMask | typeAliasesMask));
    }

    @Override
    public final int getMask() {
        return mask;
    }
}
