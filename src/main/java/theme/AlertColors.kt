package theme

import com.newrelic.core.entity.domain.AlertSeverity

/**
 * The health colour (ARGB) of an entity's alert severity, as its health square shows it: red for
 * critical, yellow for warning, green when not alerting, grey when no alerts are set up.
 */
fun alertColor(severity: AlertSeverity, dark: Boolean): Long = when (severity) {
    AlertSeverity.SEV_CRITICAL -> if (dark) 0xFFF5554B else 0xFFD1081F
    AlertSeverity.SEV_WARNING -> if (dark) 0xFFFFD23D else 0xFFDDAE00
    AlertSeverity.NOT_ALERTING -> 0xFF01A76A
    AlertSeverity.NOT_CONFIGURED, AlertSeverity.NONE -> 0xFF9EA5A9
}
