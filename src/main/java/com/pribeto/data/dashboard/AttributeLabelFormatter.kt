package com.pribeto.data.dashboard

/**
 * Maps raw attribute names to display labels, uppercasing the first character.
 */
internal object AttributeLabelFormatter : (String) -> String {
    /**
     * Only the first character changes: "duration" becomes "Duration", and an empty name stays
     * empty.
     */
    override fun invoke(attributeName: String): String =
        attributeName.replaceFirstChar { it.uppercaseChar() }
}
