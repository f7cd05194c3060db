package com.newrelic.feature.home.ui

/* No-op Boolean callback used by HomeScreenLambda9. */
internal object HomeScreenLambda9Inner2 : Function1<Boolean, Unit> {

    /**
     * The selected flag is dropped; invoking this changes nothing.
     */
    override fun invoke(selected: Boolean) {
        /* Intentionally empty. */
    }
}
