package com.newrelic.feature.home.ui

/* No-op callback used by HomeScreenLambda9. */
internal object HomeScreenLambda9Inner1 : Function0<Unit> {

    /**
     * Being an object, one instance is reused on every recomposition.
     */
    override fun invoke() {
        /* Intentionally empty. */
    }
}
