/*
 * Holds a top bar's title, optional subtitle and alert severity.
 */
package app.errors.model

import com.newrelic.core.entity.domain.AlertSeverity

data class AlertableEntityTopBarData(
    val title: String,
    val subTitle: String?,
    val alertSeverity: AlertSeverity
)
