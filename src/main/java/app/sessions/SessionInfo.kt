/*
 * Bundles session ids, event time in microseconds, a collection status and installation
 * credentials into one value.
 */
package app.sessions

data class SessionInfo(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val eventTimestampUs: Long,
    val dataCollectionStatus: SearchPageConfig,
    val firebaseInstallationId: String,
    val firebaseAuthenticationToken: String,
)
