/*
 * Wraps a string callback as a function value that forwards each selected value unchanged.
 */
package com.pribeto.feature.entityfilter.ui

/**
 * Class that represents onValueSelected = { onValueSelected(it) }.
 */
private class NrpEntityListFilterTextValueSelect(
    private val onValueSelected: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(value: String) {
        onValueSelected(value)
    }
}
