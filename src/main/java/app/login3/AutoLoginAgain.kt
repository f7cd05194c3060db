/*
 * A login event that carries a login URL, an email and a staging flag.
 */
package app.login3

data class AutoLoginAgain(val loginUrl: String, val email: String, val isStaging: Boolean) : LoginEvent()
