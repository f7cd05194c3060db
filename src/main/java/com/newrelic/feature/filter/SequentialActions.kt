package com.newrelic.feature.filter

/**
 * Creates a Function0 that executes two provided actions sequentially.
 *
 * When invoked, this function will run the first action followed immediately
 * by the second action.
 *
 * @param first The first action to execute.
 * @param second The second action to execute after the first.
 *
 * @return A Function0<Unit> that performs the two actions in order when called.
 */
internal fun filterSeq(first: () -> Unit, second: () -> Unit): () -> Unit = {
    first()
    second()
}
