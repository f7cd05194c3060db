package com.newrelic.feature.home.ui

/* No-op Boolean callback used by HomeScreenLambda6. */
internal object HomeScreenLambda6Inner2 : Function1<Boolean, Unit> {

    /**
     * The selected flag is dropped; calling this has no effect.
     */
    override fun invoke(selected: Boolean) {
        /* Intentionally empty. */
    }
}
