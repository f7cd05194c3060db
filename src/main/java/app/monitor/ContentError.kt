package app.monitor

data class ContentError(val message: String) : ContentState() {

    /**
     * Logged as Error(...), without the numeric suffix of the class name.
     */
    override fun toString(): String = "Error(message=$message)"
}
