/*
 * Represents which kinds of declarations a lookup includes as a bit mask, where each exclusion
 * clears its bits once at construction. The companion gives each kind one bit and builds shared
 * filters from those bits. It then uses reflection to collect the names of public static filter
 * fields and single-bit int fields so toString can print readable names. The reflective init block
 * must stay last, because it reads field values that are set earlier in declaration order.
 */
package app.descriptors

import A2.LimiterConfig

class DescriptorKindFilter2(mask: Int, val excludedItems: List<KindExclusion>) {
    constructor(mask: Int) : this(mask, emptyList())

    /**
     * Each exclusion clears its kinds from the mask. For example, mask 7 with an exclusion of 4
     * gives 7 and inv(4) = 3.
     */
    val kindMask = excludedItems.fold(mask) { acc, exclusion -> acc and exclusion.excludedKinds.inv() }

    /**
     * This is true when any bit of kind is in the mask: kind 6 against mask 3 gives 2, which is
     * not 0, so true.
     */
    fun hasKind(kind: Int) = kind and kindMask != 0

    override fun equals(other: Any?) = when {
        this === other -> true

        javaClass != other?.javaClass -> false

        else -> {
            other as DescriptorKindFilter2
            // The computed mask is compared, not the constructor argument, so two filters built
            // from different masks can be equal after their exclusions.
            excludedItems == other.excludedItems && kindMask == other.kindMask
        }
    }

    override fun hashCode() = 31 * excludedItems.hashCode() + kindMask

    override fun toString(): String {
        // Use the name of a predefined filter with the same mask, else list the single-bit kinds it covers
        val allNamed = allNamedFilters.find { it.kind == kindMask }?.name ?: singleBitNames.filter {
            hasKind(it.kind)
        }.map { it.name }.joinToString(" | ")
        return "DescriptorKindFilter($allNamed, $excludedItems)"
    }


    companion object {
        private val sharedCache = LimiterConfig(10)

        private var lastFlag = 1

        @JvmField
        val CLASSIFIERS_MASK = lastFlag

        @JvmField
        val PACKAGES_MASK = lastFlag.shl(1) // 2

        @JvmField
        val FUNCTIONS_MASK = lastFlag.shl(2) // 4

        @JvmField
        val VARIABLES_MASK = lastFlag.shl(3) // 8

        @JvmField
        val SINGLETON_CLASSIFIERS_MASK = lastFlag.shl(4) // 16

        @JvmField
        val TYPE_ALIASES_MASK = lastFlag.shl(5) // 32

        /**
         * 64 - 1 = 63, which sets all six kind bits above.
         */
        @JvmField
        val ALL_KINDS_MASK = lastFlag.shl(6) - 1

        init {
            // This runs after the masks are fixed, so lastFlag becomes 128 without changing any
            // mask already computed.
            lastFlag = lastFlag.shl(7)
        }

        @JvmField
        val ALL_KINDS_FILTER = DescriptorKindFilter2(ALL_KINDS_MASK)
        @JvmField
        val SINGLETON_AND_ALIAS_FILTER = DescriptorKindFilter2(SINGLETON_CLASSIFIERS_MASK or TYPE_ALIASES_MASK)

        /**
         * 1 | 2 | 4 = 7.
         */
        @JvmField
        val DEFAULT_KINDS_MASK = CLASSIFIERS_MASK or PACKAGES_MASK or FUNCTIONS_MASK

        @JvmField
        val DEFAULT_FILTER = DescriptorKindFilter2(DEFAULT_KINDS_MASK)

        // Fixed filters without exclusions

        @JvmField
        val SINGLETON_CLASSIFIERS_FILTER = DescriptorKindFilter2(SINGLETON_CLASSIFIERS_MASK)

        private val CLASSIFIERS_FILTER = DescriptorKindFilter2(CLASSIFIERS_MASK)

        private val PACKAGES_FILTER = DescriptorKindFilter2(PACKAGES_MASK)

        private val FUNCTIONS_FILTER = DescriptorKindFilter2(FUNCTIONS_MASK)

        private val VARIABLES_FILTER = DescriptorKindFilter2(VARIABLES_MASK)

        @JvmField
        val TYPE_ALIASES_FILTER = DescriptorKindFilter2(TYPE_ALIASES_MASK)

        /**
         * 2 | 16 | 32 = 50.
         */
        private val PACKAGES_SINGLETONS_AND_ALIASES_FILTER =
            DescriptorKindFilter2(PACKAGES_MASK or SINGLETON_CLASSIFIERS_MASK or TYPE_ALIASES_MASK)

        private class KindAndName(val kind: Int, val name: String)

        private val allNamedFilters : ArrayList<KindAndName>
        private val singleBitNames : ArrayList<KindAndName>

        init {
            // Class.fields returns only public fields, so private filters such as
            // CLASSIFIERS_FILTER get no name in toString.
            val companionFields = DescriptorKindFilter2::class.java.fields.filter {
                java.lang.reflect.Modifier.isStatic(it.modifiers)
            }

            // Any filter field declared after this block would still be null here and would be
            // skipped by the safe cast.
            allNamedFilters = ArrayList(
                companionFields.mapNotNull { f ->
                    (f.get(null) as? DescriptorKindFilter2)?.let { KindAndName(it.kindMask, f.name) }
                }
            )

            singleBitNames = ArrayList(
                companionFields.filter { f ->
                    f.type == Int::class.javaPrimitiveType
                }.mapNotNull { f ->
                    (f.get(null) as Int).let { if (it == (-it and it) ) KindAndName(it, f.name) else null }
                }
            )
        }
    }
}
