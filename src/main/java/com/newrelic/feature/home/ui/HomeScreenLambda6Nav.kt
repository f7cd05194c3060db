package com.newrelic.feature.home.ui

/* No-op navigation callback used by HomeScreenLambda6. */
internal object HomeScreenLambda6Nav : Function1<String, Unit> {

    /**
     * Fills three String callbacks of HomeIndexScreen; every string is ignored.
     */
    override fun invoke(it: String) {
        /* Intentionally empty. */
    }
}
