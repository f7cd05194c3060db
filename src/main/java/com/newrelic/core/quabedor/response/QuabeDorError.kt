/*
 * Models one error entry: an optional message, source locations as column and line pairs, a path
 * of strings and an extension holding an error class name. Every field is nullable and defaults to
 * null, so an entry can be built from any subset of them. Equality, hashing and toString are
 * written by hand over all fields, and the nested types compare their own fields the same way, so
 * lists of locations compare element by element.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class QuabeDorError (
        val locations: List<Location>? = null,
        val message: String? = null,
        val path: List<String>? = null,
        val extensions: Extension? = null
) {
    @JsonClass(generateAdapter = true)
    class Location(
            val column: Int? = null,
            val line: Int? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Location) return false

            if (column != other.column) return false
            if (line != other.line) return false

            return true
        }

        override fun hashCode(): Int {
            // A null column or line counts as 0 here, so Location(null, 5) and Location(0, 5) hash
            // the same even though equals reports them different.
            var result = column ?: 0
            result = 31 * result + (line ?: 0)
            return result
        }

        override fun toString(): String {
            return "Location(column=$column, line=$line)"
        }


    }

    @JsonClass(generateAdapter = true)
    class Extension(
            val errorClass: String? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Extension) return false

            if (errorClass != other.errorClass) return false

            return true
        }

        override fun hashCode(): Int {
            return errorClass?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Extension(errorClass=$errorClass)"
        }


    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuabeDorError) return false

        if (locations != other.locations) return false
        if (message != other.message) return false
        if (path != other.path) return false
        if (extensions != other.extensions) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field's hash in with a multiplier of 31, with nulls counting as 0; changing
        // the field order would change the result.
        var result = locations?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (extensions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QuabeDorError(locations=$locations, message=$message, path=$path, extensions=$extensions)"
    }
}
