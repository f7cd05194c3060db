package com.newrelic.feature.home.ui

import app.filter2.FilterChipData

/* No-op chip-navigation callback used by HomeScreenLambda6. */
internal object HomeScreenLambda6Cnav : Function1<FilterChipData, Unit> {

    /**
     * The chip argument is ignored; invoking this has no side effect.
     */
    override fun invoke(chip: FilterChipData) {
        /* Intentionally empty. */
    }
}
