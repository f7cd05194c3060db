package app.search

data class ErrorState2(val message: String): SearchState {
    /**
     * Logs as Error rather than ErrorState2, showing only the message.
     */
    override fun toString(): String = "Error(message=$message)"
}
