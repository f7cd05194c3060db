/*
 * Holds one facet case, made of a key, a value of any type and an alias, and treats two cases as
 * equal when all three fields match.
 */
package com.newrelic.core.nrql.domain

class NrqlFacetCase(val facetKey : String, val data : Any, val alias : String) {
    companion object {
        @JvmField
        val sb = StringBuilder("FACET CASES ( ")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NrqlFacetCase) return false

        if (facetKey != other.facetKey) return false
        if (data != other.data) return false
        if (alias != other.alias) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, combining them with the multiplier 31, so
     * equal cases always hash alike.
     */
    override fun hashCode(): Int {
        var result = facetKey.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + alias.hashCode()
        return result
    }

    override fun toString(): String {
        return "NrqlFacetCase(facetKey=$facetKey, data=$data, alias=$alias)"
    }


}
