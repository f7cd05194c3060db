/*
 * Builds Moshi JSON adapters for lists of EvaluatorSyntaxError and EvaluatorSuggestion from a
 * supplied Moshi instance, so that each adapter reads and writes a whole JSON array rather than
 * one element.
 */
package com.newrelic.feature.nrql.di

import com.newrelic.feature.editor.EvaluatorSuggestion
import com.newrelic.feature.editor.EvaluatorSyntaxError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal object NrqlSingletonModule {

    /**
     * Generic type arguments are erased at runtime, so the List type is built explicitly for
     * Moshi.
     */
    fun providesMoshiEvalErrorsAdapter(
        moshi: Moshi,
    ): JsonAdapter<List<EvaluatorSyntaxError>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EvaluatorSyntaxError::class.java
            )
        )

    fun providesMoshiEvalSuggestionsAdapter(
        moshi: Moshi,
    ): JsonAdapter<List<EvaluatorSuggestion>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EvaluatorSuggestion::class.java
            )
        )
}
