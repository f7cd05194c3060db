package com.pribeto.feature.entityfilter.ui

/**
 * Adapter that calls onValueChanged with the string value.
 */
private object NrpEntityListFilterTextChange {
    /**
     * Forwards every edit, including an empty string when the field is cleared.
     */
    operator fun invoke(onValueChanged: (String) -> Unit, value: String) {
        onValueChanged(value)
    }
}
