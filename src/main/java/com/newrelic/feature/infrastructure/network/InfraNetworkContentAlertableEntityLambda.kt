/*
 * Adapts a one-argument callback so that each alertable entity passed in goes to the view model's
 * toggleFavorite, and nothing is returned.
 */
package com.newrelic.feature.infrastructure.network

import com.newrelic.core.entity.domain.Entity.AlertableEntity
import kotlin.jvm.internal.Lambda

internal class InfraNetworkContentAlertableEntityLambda(private val infraNetworkContentViewModel: InfrastructureNetworkViewModel) : Lambda<Unit>(1), Function1<AlertableEntity, Unit> {

    override fun invoke(entity: AlertableEntity) {
        infraNetworkContentViewModel.toggleFavorite(entity)
    }
}
