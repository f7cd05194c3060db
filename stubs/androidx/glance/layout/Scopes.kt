// Stand-in for androidx.glance.layout.ColumnScope / RowScope and defaultWeight(): a child given
// defaultWeight() shares the space left in its Row or Column (Compose's weight(1f)).
package androidx.glance.layout

import androidx.glance.GlanceModifier

internal object WeightElement : GlanceModifier.Element

interface ColumnScope {
    fun GlanceModifier.defaultWeight(): GlanceModifier = this.then(WeightElement)
}

interface RowScope {
    fun GlanceModifier.defaultWeight(): GlanceModifier = this.then(WeightElement)
}

internal object ColumnScopeInstance : ColumnScope
internal object RowScopeInstance : RowScope

/** Outside a scope receiver: same meaning; it only takes effect in a Row or Column, as in Glance. */
fun GlanceModifier.defaultWeight(): GlanceModifier = this.then(WeightElement)
