package theme2

/**
 * The NRQL syntax colours of one theme, as packed colour values (LightColorScheme, DarkColorScheme).
 */
interface ColorScheme2 {
    val primary: Long
    val onPrimary: Long
    val onSecondary: Long
    val onSurface: Long
    val onTertiary: Long
    val error: Long
    val onError: Long
}
