package annotations

/** Marks a widget's data class whose values travel with its widget configuration (IssueWidgetData). */
@Target(AnnotationTarget.CLASS)
annotation class ConfigCompanion
