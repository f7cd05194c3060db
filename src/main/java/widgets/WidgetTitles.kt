package widgets

/**
 * The title of a chart drawn for one aggregate: the attribute it aggregates, so
 * "average(cpuPercent)" is titled "cpuPercent".
 */
object WidgetTitles {
    fun titleFor(metric: String): String = metric.substringAfter("(").substringBeforeLast(")")
}
