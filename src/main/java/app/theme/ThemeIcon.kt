package app.theme

/**
 * An icon of the theme: a vector ([ImageIcon]) or a drawable resource ([PainterIcon]).
 */
sealed class ThemeIcon
