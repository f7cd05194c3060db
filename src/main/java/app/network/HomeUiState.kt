/*
 * Sealed marker type letting a `when` over home UI states be exhaustive.
 */
package app.network

sealed interface HomeUiState
