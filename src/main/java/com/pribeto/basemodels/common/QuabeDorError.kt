/*
 * One error entry: message, source locations, path segments and extension data, all optional.
 */
package com.pribeto.basemodels.common

data class QuabeDorError(
    val locations: List<Location>? = null,
    val message: String? = null,
    val path: List<String>? = null,
    val extensions: Extension? = null
)
