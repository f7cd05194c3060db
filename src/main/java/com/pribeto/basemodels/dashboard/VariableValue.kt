/*
 * Wraps a single string value as a data class.
 */
package com.pribeto.basemodels.dashboard

data class VariableValue(
        val string: String
)
