/*
 * Pairs a passkey availability value with a reason string and register and authenticate flags.
 */
package passkey

import com.newrelic.auth.passkey.PasskeyAvailabilityChecker

data class Result(
    val availability: PasskeyAvailabilityChecker.Availability,
    val reason: String,
    val canRegister: Boolean,
    val canAuthenticate: Boolean
)
