package state

/**
 * Where a submission stands: not sent yet, accepted, or failed.
 */
sealed class SubmitState {
    object Idle : SubmitState()
    object Success : SubmitState()
    class Failure : SubmitState()
}
