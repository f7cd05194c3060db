package app.monitor

data class ContentError(val message: String) : ContentState() {

    /**
     * Logged as Error(...), not under the class name.
     */
    override fun toString(): String = "Error(message=$message)"
}
