// Stand-in for androidx.glance.appwidget.appWidgetBackground: marks the widget's background element
// (the launcher uses it for transitions); it draws nothing itself.
package androidx.glance.appwidget

import androidx.glance.GlanceModifier

internal object AppWidgetBackgroundElement : GlanceModifier.Element

fun GlanceModifier.appWidgetBackground(): GlanceModifier = this.then(AppWidgetBackgroundElement)
