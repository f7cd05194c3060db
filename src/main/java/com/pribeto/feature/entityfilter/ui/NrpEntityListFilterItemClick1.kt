package com.pribeto.feature.entityfilter.ui

/**
 * Adapter that calls onClick.
 */
private object NrpEntityListFilterItemClick1 {
    /**
     * Invokes onClick once per call, adding no debouncing or tracking.
     */
    operator fun invoke(onClick: () -> Unit) {
        onClick()
    }
}
