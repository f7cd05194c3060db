package com.newrelic.feature.home.ui

import app.filter2.FilterChipData

/* No-op chip-navigation callback used by HomeScreenLambda9. */
internal object HomeScreenLambda9Cnav : Function1<FilterChipData, Unit> {

    /**
     * The chip argument is ignored; the call has no effect.
     */
    override fun invoke(chip: FilterChipData) {
        /* Intentionally empty. */
    }
}
