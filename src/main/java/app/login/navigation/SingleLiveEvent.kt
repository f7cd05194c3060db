package app.login.navigation

/**
 * Base of the one-off events that the login view models post to their fragments.
 */
abstract class SingleLiveEvent<T>
