/*
 * Records a violation with its severity, level, label, id and link, plus opened and closed times
 * as Long values; every field defaults to null.
 */
package com.pribeto.basemodels.favorite

data class Violation(
    val alertSeverity: String? = null,
    val closedAt: Long? = null,
    val label: String? = null,
    val level: String? = null,
    val openedAt: Long? = null,
    val violationId: Long? = null,
    val violationUrl: String? = null
) {
    override fun toString(): String {
        return "Violation(alertSeverity=$alertSeverity, closedAt=$closedAt, label=$label, level=$level, openedAt=$openedAt, violationId=$violationId, violationUrl=$violationUrl)"
    }
}
