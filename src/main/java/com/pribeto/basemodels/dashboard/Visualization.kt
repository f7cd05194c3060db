/*
 * Holds a single id string, compared by value.
 */
package com.pribeto.basemodels.dashboard

data class Visualization(
        val id: String
)
