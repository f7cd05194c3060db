package com.newrelic.feature.home.ui

/* No-op callback used by HomeScreenLambda6. */
internal object HomeScreenLambda6Inner1 : Function0<Unit> {

    /**
     * Being an object, the same instance is passed on every recomposition.
     */
    override fun invoke() {
        /* Intentionally empty. */
    }
}
