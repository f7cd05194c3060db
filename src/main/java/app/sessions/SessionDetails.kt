/*
 * Holds one session's start time in microseconds, its id, the first session id and an index,
 * compared by value on all four fields.
 */
package app.sessions

data class SessionDetails(
    val sessionStartTimestampUs: Long,
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int
) {
    // Hashes and prints the session fields first and the start timestamp last.
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, so objects that are equal on
        // all four fields hash the same.
        var result = sessionId.hashCode()
        result = 31 * result + firstSessionId.hashCode()
        result = 31 * result + sessionIndex.hashCode()
        result = 31 * result + sessionStartTimestampUs.hashCode()
        return result
    }

    override fun toString(): String {
        return "SessionDetails(sessionId=$sessionId, firstSessionId=$firstSessionId, sessionIndex=$sessionIndex" +
                ", sessionStartTimestampUs=$sessionStartTimestampUs)"
    }
}
