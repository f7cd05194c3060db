package theme2

import androidx.compose.ui.graphics.Color

/**
 * Shared color tokens. Several are built from identical values: primary, primaryVariant and
 * surfaceDim; secondary and its variant; tertiary and its variant; neutral and dangerContainer;
 * neutralVariant and successContainer; info and onPrimaryContainer; infoContainer and
 * onSecondaryContainer.
 */
object ColorTokens {
    val accent = Color(0xFFFFD700)
    val background = Color(0xFF969696)
    /**
     * Index constant, 0, like StatusColors.defaultIndex.
     */
    const val defaultIndex = 0
    val danger = Color(0xFFAE2528)
    val dangerContainer = Color(0xFFD1081F)
    val error = Color(0xFF0C74DF)
    val info = Color(0xFFBDBDBD)
    val infoContainer = Color(0xFFDDAE00)
    val inverseSurface = Color(0xFFACACAC)
    val neutral = Color(0xFFD1081F)
    val neutralVariant = Color(0xFFEF7521)
    val onDanger = Color(0xFF6B757B)
    val onError = Color.Black
    val onPrimary = Color(0xFFFFFFFF)
    val onPrimaryContainer = Color(0xFFBDBDBD)
    val onSecondaryContainer = Color(0xFFDDAE00)
    val onSurface = Color(0xFF535E65)
    val outline = Color(0xFF9EA5A9)
    val primary = Color(0xFF01A76A)
    val primaryVariant = Color(0xFF01A76A)
    val secondary = Color(0xFFFFD23D)
    val secondaryVariant = Color(0xFFFFD23D)
    val shadow = Color(0xFFAA1BC8)
    val success = Color(0xFF367AB8)
    val successContainer = Color(0xFFEF7521)
    val surface = Color(0xFFBDF7D7)
    val surfaceBright = Color(0xFFF5554B)
    val surfaceDim = Color(0xFF01A76A)
    val tertiary = Color(0xFFDF2D24)
    val tertiaryVariant = Color(0xFFDF2D24)
    val warning = Color(0xFF00B7DD)
    val warningContainer = Color(0xDF969696)

    // Issue priorities (the issue-count widget's severity circles)
    val critical = Color(0xFFDF2D24)
    val high = Color(0xFFF07A0E)
    val medium = Color(0xFFF5B800)
    val informational = Color(0xFF0B6ACB)

    // Alert statuses (the synthetic-monitor widget's hexagons), the health colours of
    // theme/AlertColors; their getters are named apart from the lower-case tokens' getters.
    @get:JvmName("getCriticalStatus")
    val Critical = Color(0xFFD1081F)
    @get:JvmName("getWarningStatus")
    val Warning = Color(0xFFDDAE00)
    @get:JvmName("getNotAlertingStatus")
    val NotAlerting = Color(0xFF01A76A)
    @get:JvmName("getNeutralStatus")
    val Neutral = Color(0xFF9EA5A9)
}
