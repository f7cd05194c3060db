package com.newrelic.feature.home.ui

import entity.EntityItem

/* No-op favourite callback used by HomeScreenLambda7. */
internal object HomeScreenLambda7Fav : Function1<EntityItem, Unit> {

    /**
     * The entity is ignored; invoking this has no side effect.
     */
    override fun invoke(entity: EntityItem) {
        /* Intentionally empty. */
    }
}
