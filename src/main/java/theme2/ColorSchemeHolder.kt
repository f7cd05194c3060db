/*
 * Supplies the Material 3 light and dark colour schemes and maps domain values to display colours.
 * Health statuses go through the AlertSeverity ordinal to theme.alertColor and come back as an
 * ARGB Long. Priorities, severity names and log-entry levels resolve to ColorTokens values
 * instead. Each of these three lookups falls back to Color.Transparent when nothing matches. The
 * schemes are fixed vals built once when the object initialises, and the lookups read no other
 * state from the object.
 */
package theme2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import com.newrelic.core.entity.domain.AlertSeverity

object ColorSchemeHolder {
    /**
     * The health colour (ARGB) of a health status, the ordinal of its AlertSeverity; an unknown
     * status takes the colour of NONE.
     */
    fun colorFor(status: Int, dark: Boolean): Long =
        theme.alertColor(AlertSeverity.entries.getOrElse(status) { AlertSeverity.NONE }, dark)

    /**
     * The light primary equals the dark scheme's inversePrimary, and the light inversePrimary
     * equals the dark primary, so the two schemes mirror each other; surfaceTint repeats primary.
     */
    val lightColorScheme = lightColorScheme(
        primary = Color(0xFF006783),
        onPrimary = Color(0xFFFFFFFF),
        primaryContainer = Color(0xFFBCE9FF),
        onPrimaryContainer = Color(0xFF001F2A),
        secondary = Color(0xFF006D3A),
        onSecondary = Color(0xFFFFFFFF),
        secondaryContainer = Color(0xFF5DFF9E),
        onSecondaryContainer = Color(0xFF00210D),
        tertiary = Color(0xFF005DB7),
        onTertiary = Color(0xFFFFFFFF),
        tertiaryContainer = Color(0xFFD6E3FF),
        onTertiaryContainer = Color(0xFF001B3D),
        error = Color(0xFFBA1A1A),
        onError = Color(0xFFFFFFFF),
        errorContainer = Color(0xFFFFDAD6),
        onErrorContainer = Color(0xFF410002),
        background = Color(0xFFFBFCFE),
        onBackground = Color(0xFF191C1E),
        surface = Color(0xFFFBFCFE),
        onSurface = Color(0xFF191C1E),
        surfaceVariant = Color(0xFFEAF2F7),
        onSurfaceVariant = Color(0xFF40484C),
        outline = Color(0xFF70787D),
        inverseOnSurface = Color(0xFFEFF1F3),
        inverseSurface = Color(0xFF2E3132),
        inversePrimary = Color(0xFF64D3FF),
        surfaceTint = Color(0xFF006783),
        outlineVariant = Color(0xFFC0C8CD),
        scrim = Color(0xFF000000),
    )
    /**
     * Built with darkColorScheme, so any role not listed here takes that builder's dark default;
     * surfaceTint again repeats primary.
     */
    val darkColorScheme = darkColorScheme(
        primary = Color(0xFF64D3FF),
        onPrimary = Color(0xFF003546),
        primaryContainer = Color(0xFF004D64),
        onPrimaryContainer = Color(0xFFBCE9FF),
        secondary = Color(0xFF0FE380),
        onSecondary = Color(0xFF00391B),
        secondaryContainer = Color(0xFF00522A),
        onSecondaryContainer = Color(0xFF5DFF9E),
        tertiary = Color(0xFFA9C7FF),
        onTertiary = Color(0xFF003063),
        tertiaryContainer = Color(0xFF00468C),
        onTertiaryContainer = Color(0xFFD6E3FF),
        error = Color(0xFFFFB4AB),
        onError = Color(0xFF690005),
        errorContainer = Color(0xFF93000A),
        onErrorContainer = Color(0xFFFFDAD6),
        background = Color(0xFF191C1E),
        onBackground = Color(0xFFE1E2E4),
        surface = Color(0xFF191C1E),
        onSurface = Color(0xFFE1E2E4),
        surfaceVariant = Color(0xFF2A3235),
        onSurfaceVariant = Color(0xFFC0C8CD),
        outline = Color(0xFF8A9297),
        inverseOnSurface = Color(0xFF191C1E),
        inverseSurface = Color(0xFFE1E2E4),
        inversePrimary = Color(0xFF006783),
        surfaceTint = Color(0xFF64D3FF),
        outlineVariant = Color(0xFF40484C),
        scrim = Color(0xFF000000),
    )

    /**
     * Priorities 0 and 4 share one pair of colours, 1 to 3 each get their own pair, and any other
     * value, such as 5 or -1, yields Color.Transparent; the light theme takes the variant or
     * container token and the dark theme the base token.
     */
    fun getPriorityColor(priority: Int, isLightTheme: Boolean): Color {
        return when (priority) {
            4 -> if (isLightTheme) ColorTokens.warningContainer else ColorTokens.background
            3 -> if (isLightTheme) ColorTokens.primaryVariant else ColorTokens.primary
            2 -> if (isLightTheme) ColorTokens.secondaryVariant else ColorTokens.secondary
            1 -> if (isLightTheme) ColorTokens.tertiaryVariant else ColorTokens.tertiary
            0 -> if (isLightTheme) ColorTokens.warningContainer else ColorTokens.background
            else -> Color.Transparent
        }
    }

    /**
     * Only the exact upper-case names match, so "high" or "High" falls to Color.Transparent,
     * unlike the log-level lookup, which lowercases first.
     */
    fun getSeverityColor(severity: String, isLightTheme: Boolean): Color {
        return when (severity) {
            "HIGH" -> if (isLightTheme) ColorTokens.successContainer else ColorTokens.neutralVariant
            "LOW" -> if (isLightTheme) ColorTokens.info else ColorTokens.onPrimaryContainer
            "CRITICAL" -> if (isLightTheme) ColorTokens.dangerContainer else ColorTokens.neutral
            "MEDIUM" -> if (isLightTheme) ColorTokens.infoContainer else ColorTokens.onSecondaryContainer
            else -> Color.Transparent
        }
    }

    /**
     * Extension on a parsed log entry; the level can come from any one of several key spellings,
     * as a word or a numeric code, and only string values are read.
     */
    fun Map<String, *>.getLogLevelColor(): Color {
        // Keys under which a log entry may carry its level
        val candidateKeys = listOf(
            "log_severity", "level", "logLevel", "log_level", "log.level", "log-level", "severity"
        )
        // find returns the first matching entry in the map's own iteration order, not in the order
        // of candidateKeys, so a map holding both "severity" and "level" yields whichever key the
        // map lists first.
        val levelEntry = entries.find { it.key in candidateKeys }
        val levelValue = levelEntry?.value
        // Only string levels are classified; a numeric value such as the Int 3, a null value, or
        // an entry with no candidate key all end at Color.Transparent.
        if (levelValue is String) {
            // Lowercasing lets "ERROR" and "Warn" match; numeric codes are compared as text, so
            // mapOf("log.level" to "40") gives tertiary, while " 40" with a leading space gives
            // Color.Transparent.
            return when (levelValue.lowercase()) {
                "0", "1", "2", "3", "40", "50", "400", "500", "550", "600",
                "error", "e_error", "alert", "crit", "critical", "fatal", "emerg", "severe" -> ColorTokens.tertiary

                "4", "30", "300", "warn", "warning", "e_warning" -> ColorTokens.secondary

                "5", "6", "20", "200", "info", "e_notice" -> ColorTokens.error

                "7", "10", "100", "debug" -> ColorTokens.outline

                else -> Color.Transparent
            }
        }
        return Color.Transparent
    }


}
