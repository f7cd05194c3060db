/*
 * Bundles an account with bad, good and valid event definitions; each nullable.
 */
package servicelevel

data class Events(
    val account: Account2?,
    val badEvents: BadEvents?,
    val goodEvents: GoodEvents?,
    val validEvents: ValidEvents?
)
