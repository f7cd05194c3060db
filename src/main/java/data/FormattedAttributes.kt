package data

/**
 * An event's attributes ready to show: each label with its value as text.
 */
data class FormattedAttributes(val attributes: Map<String, String>)
