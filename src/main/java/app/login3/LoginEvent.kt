package app.login3

/**
 * Where the token-refresh screen goes next, as RefreshTokenViewModel reports it: the app
 * ([EmptyDestination]), a link ([ParseLink]), the web login again ([AutoLoginAgain]), the error
 * screen ([login.RestoreSessionError]), or nowhere yet ([login.Loading]).
 */
abstract class LoginEvent
