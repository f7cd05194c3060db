package com.newrelic.feature.home.ui

import app.filter2.FilterChipData

/* No-op chip-navigation callback used by HomeScreenLambda7. */
internal object HomeScreenLambda7Cnav : Function1<FilterChipData, Unit> {

    /**
     * Receives the chip but ignores it; the call has no effect.
     */
    override fun invoke(chip: FilterChipData) {
        /* Intentionally empty. */
    }
}
