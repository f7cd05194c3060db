/*
 * Forwards an entity action to a two-string callback as the entity guid plus the construction-time
 * NRTime rendered with toString.
 */
package com.newrelic.feature.infrastructure.ui.storage

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.domain.Entity.AlertableEntity

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class EntityActionFunction(private val onEntityAction: Function2<String, String, Unit>,private val time: NRTime) : Function1<Any?, Any> {
    override fun invoke(it: Any?): Any {
        (it as AlertableEntity?)?.let { onEntityAction.invoke(it.guid, time.toString()) }
        return Unit
    }
}
