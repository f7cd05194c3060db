/*
 * Holds six composable lambdas for the NRAI chat screen, each built once through
 * composableLambdaInstance with tracked set to false and stored in an object field, so every read
 * returns the same instance. The first four wrap the INSTANCE of a matching numbered lambda class.
 * The last two carry their own bodies, which share one pattern: skip check, optional trace start,
 * content, trace end.
 */
package com.newrelic.feature.nrai.chat

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/** Composable lambdas of the NRAI screen, created once and shared. */
object `ComposableSingletons$NRAIScreenKt` {
    /**
     * Takes a Composer and the change flags; lambda_3 and lambda_4 share this shape, while
     * lambda_2 takes one extra leading argument.
     */
    internal val lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(
        1987025934,
        false,
        `ComposableSingletons$NRAIScreenKt$1`.INSTANCE
    )

    internal val lambda_2: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        -622138879,
        false,
        `ComposableSingletons$NRAIScreenKt$2`.INSTANCE
    )

    internal val lambda_3: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -1118714900,
        false,
        `ComposableSingletons$NRAIScreenKt$3`.INSTANCE
    )

    internal val lambda_4: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -450785166,
        false,
        `ComposableSingletons$NRAIScreenKt$4`.INSTANCE
    )

    internal val lambda_5: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -906819043,
        false
    ) { composer: Composer, changed: Int ->
        if (changed and 0xb == 2 && composer.skipping) {
            // Reached only when the flags masked with 0xb equal 2 and the composer allows
            // skipping: changed 2 gives 2 and skips, while changed 3 gives 3 and renders.
            composer.skipToGroupEnd()
        } else {
            // Trace start and end are both gated on isTraceInProgress, so each start is matched by
            // the end below.
            if (isTraceInProgress()) {
                traceEventStart(
                    -906819043,
                    changed,
                    -1,
                    "com.newrelic.feature.nrai.chat.ComposableSingletons\$NRAIScreenKt.lambda-5.<anonymous> (NRAIScreen.kt:431)"
                )
            }
            // Renders a fixed user input with text "hi" and id "1".
            NRAIConversationUserInput(
                NRAIViewModel.UiState.Conversation.UserInput("hi", "1"),
                composer,
                8
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    internal val lambda_6: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -1801897085,
        false
    ) { composer: Composer, changed: Int ->
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1801897085,
                    changed,
                    -1,
                    "com.newrelic.feature.nrai.chat.ComposableSingletons\$NRAIScreenKt.lambda-6.<anonymous> (NRAIScreen.kt:444)"
                )
            }
            // Takes no data, only the composer and zero change flags.
            NRAIResponseProgressIndicator(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
