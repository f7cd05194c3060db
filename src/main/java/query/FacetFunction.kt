package query

/**
 * An aggregate offered in the select dialog, by its label ("Average", "Count", "Apdex"…).
 */
typealias FacetFunction = String
