package com.newrelic.feature.home.ui

/* No-op navigation callback used by HomeScreenLambda7. */
internal object HomeScreenLambda7Nav : Function1<String, Unit> {

    /**
     * Serves all three String callbacks of HomeIndexScreen; the string is ignored.
     */
    override fun invoke(it: String) {
        /* Intentionally empty. */
    }
}
