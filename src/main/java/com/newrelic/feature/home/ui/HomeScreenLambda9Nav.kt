package com.newrelic.feature.home.ui

/* No-op navigation callback used by HomeScreenLambda9. */
internal object HomeScreenLambda9Nav : Function1<String, Unit> {

    /**
     * Used for three String callbacks below; each string is ignored.
     */
    override fun invoke(it: String) {
        /* Intentionally empty. */
    }
}
