// Stand-in for androidx.glance.GlanceModifier: an ordered chain of elements. Each element knows how to
// turn itself into a Compose desktop Modifier, so Glance content can be laid out and drawn by Compose.
package androidx.glance

interface GlanceModifier {
    /** The elements of this chain, outermost first. */
    val elements: List<Element>

    infix fun then(other: GlanceModifier): GlanceModifier =
        if (other === GlanceModifier) this else CombinedGlanceModifier(elements + other.elements)

    interface Element : GlanceModifier {
        override val elements: List<Element> get() = listOf(this)
    }

    companion object : GlanceModifier {
        override val elements: List<Element> get() = emptyList()
        override infix fun then(other: GlanceModifier): GlanceModifier = other
        override fun toString(): String = "GlanceModifier"
    }
}

internal class CombinedGlanceModifier(override val elements: List<GlanceModifier.Element>) : GlanceModifier {
    override fun equals(other: Any?): Boolean = other is CombinedGlanceModifier && other.elements == elements
    override fun hashCode(): Int = elements.hashCode()
    override fun toString(): String = elements.joinToString(prefix = "GlanceModifier[", postfix = "]")
}
