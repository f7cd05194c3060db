package nrql

/**
 * The condition a facet case puts after its attribute: numbers as they are, anything else quoted
 * as a string ("host = 'web-1'", "process.pid = 42").
 */
object FacetValues {
    fun format(data: Any): String = if (data is Number) " = $data" else " = '$data'"
}
