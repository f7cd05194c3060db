package com.pribeto.feature.entityfilter.ui

/**
 * Adapter that calls onClick.
 */
private object NrpEntityListFilterItemClick2 {
    /**
     * Calls onClick directly, once per call, with no extra work.
     */
    operator fun invoke(onClick: () -> Unit) {
        onClick()
    }
}
