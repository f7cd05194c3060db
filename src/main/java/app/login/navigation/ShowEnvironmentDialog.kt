package app.login.navigation

/**
 * Event requesting the environment dialog for the given email.
 */
data class ShowEnvironmentDialog(
    val email : String
) : SingleLiveEvent<Any?>()
