/*
 * Holds the optional error class name attached to an error entry.
 */
package com.pribeto.basemodels.common

data class Extension(
    val errorClass: String? = null,
)
