package com.newrelic.feature.home.ui

import entity.EntityItem

/* No-op favourite callback used by HomeScreenLambda9. */
internal object HomeScreenLambda9Fav : Function1<EntityItem, Unit> {

    /**
     * Receives the entity but ignores it; no side effect.
     */
    override fun invoke(entity: EntityItem) {
        /* Intentionally empty. */
    }
}
