package com.newrelic.feature.home.ui

/* No-op callback used by HomeScreenLambda7. */
internal object HomeScreenLambda7Inner1 : Function0<Unit> {

    /**
     * A single shared instance, passed unchanged on every recomposition.
     */
    override fun invoke() {
        /* Intentionally empty. */
    }
}
