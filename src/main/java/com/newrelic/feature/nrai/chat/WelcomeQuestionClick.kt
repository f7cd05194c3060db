/*
 * A click callback that submits the question at index from questions, so index must lie within the
 * list.
 */
package com.newrelic.feature.nrai.chat

private class WelcomeQuestionClick(
    internal val onMessageSubmitArg: (String) -> Unit,
    internal val questions: List<String>,
    internal val index: Int
) : () -> Unit {
    override fun invoke() {
        onMessageSubmitArg(questions[index])
    }
}
