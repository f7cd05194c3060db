/*
 * Callbacks an evaluator uses to deliver suggestions and error ranges to an editor.
 */
package com.newrelic.feature.editor

import androidx.annotation.Keep
import app.galvedor.range.ErrorRange

@Keep
interface NrqlEvaluatorListener {
    fun updateAdapter(suggestions: List<EvaluatorSuggestion>?, metadata: Map<String, Any?>)
    fun updateErrorRange(errorRange: ErrorRange?)
}
