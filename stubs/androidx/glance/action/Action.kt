// Stand-in for androidx.glance.action.Action and clickable(): an action attached to an element runs
// when the element is clicked in the rendered widget (see runGlanceAction).
package androidx.glance.action

import androidx.glance.GlanceModifier

interface Action

internal data class ClickableElement(val action: Action) : GlanceModifier.Element

fun GlanceModifier.clickable(onClick: Action): GlanceModifier = this.then(ClickableElement(onClick))
