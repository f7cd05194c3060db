/*
 * Entity name, alert severity and domain, all defaulted so a no-argument instance is possible.
 */
package app.errors.model

import com.newrelic.core.entity.domain.AlertSeverity

data class EntityInfo(
    val entityName: String="",
    val alertSeverity: AlertSeverity  = AlertSeverity.NONE,
    val domain:String=""
)
