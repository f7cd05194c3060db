package app.screen

/**
 * A screen that the infrastructure detail shows in its body, with its title.
 */
interface ScreenRoute
