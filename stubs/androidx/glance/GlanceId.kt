// Stand-in for androidx.glance.GlanceId and androidx.glance.GlanceComposable: the id of one Glance
// surface (for app widgets, the AppWidgetId wrapper in androidx.glance.appwidget).
package androidx.glance

interface GlanceId

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FILE, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER)
annotation class GlanceComposable
