package app.ui.state2

/**
 * An image to draw: a vector ([VectorIcon]) or a drawable resource ([IconResource]).
 */
sealed interface IconSource
