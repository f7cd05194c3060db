package com.newrelic.feature.home.ui

/* No-op Boolean callback used by HomeScreenLambda7. */
internal object HomeScreenLambda7Inner2 : Function1<Boolean, Unit> {

    /**
     * The selected flag is ignored; calling this has no effect.
     */
    override fun invoke(selected: Boolean) {
        /* Intentionally empty. */
    }
}
