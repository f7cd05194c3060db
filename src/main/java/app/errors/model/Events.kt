/*
 * Bundles an optional account with optional bad, good and valid event parts.
 */
package app.errors.model

data class Events(
    val account: Account2?,
    val badEvents: BadEvents?,
    val goodEvents: GoodEvents?,
    val validEvents: ValidEvents?
)
