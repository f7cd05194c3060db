package app.monitor

data class ErrorState3(val message: String) : ContentState() {

    /**
     * Logged as Error(...), without the numeric suffix of the class name.
     */
    override fun toString(): String = "Error(message=$message)"
}
