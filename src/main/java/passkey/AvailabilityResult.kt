package passkey

import com.newrelic.auth.passkey.PasskeyAvailabilityChecker

/** The outcome of a passkey availability check: what is available, why, and what the user can do. */
data class AvailabilityResult(
    val availability: PasskeyAvailabilityChecker.Availability,
    val reason: String,
    val canRegister: Boolean,
    val canAuthenticate: Boolean,
)
