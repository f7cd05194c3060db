/*
 * Describes one error as optional locations, message, path and extensions, every field defaulting
 * to null so any of them may be left out.
 */
package com.pribeto.basemodels.favorite

data class QuabeDorError(
    val locations: List<Location>? = null,
    val message: String? = null,
    val path: List<String>? = null,
    val extensions: Extension? = null
) {
    /**
     * A column and line pair, either of which may be null.
     */
    data class Location(
        val column: Int? = null, val line: Int? = null
    )

    data class Extension(
        val errorClass: String? = null
    )
}
