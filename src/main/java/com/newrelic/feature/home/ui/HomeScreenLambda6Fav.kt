package com.newrelic.feature.home.ui

import entity.EntityItem

/* No-op favourite callback used by HomeScreenLambda6. */
internal object HomeScreenLambda6Fav : Function1<EntityItem, Unit> {

    /**
     * The entity argument is ignored; the call has no side effect.
     */
    override fun invoke(entity: EntityItem) {
        /* Intentionally empty. */
    }
}
