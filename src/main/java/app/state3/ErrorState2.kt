/*
 * List state holding an error message and its retry callback.
 */
package app.state3

data class ErrorState2 (
    val message: String,
    val retry: () -> Unit
): ListUiState {
    override fun toString(): String = "Error(message=$message, retry=$retry)"
}
