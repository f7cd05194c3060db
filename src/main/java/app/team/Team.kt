package app.team

/**
 * A team as the teams list shows it.
 */
data class Team(
    val name: String,
    val guid: String,
    val isFavorite: Boolean,
)
