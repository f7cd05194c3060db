/*
 * Holds the id, id list and NRQL string passed to a query as QueryVariables, with value equality
 * and hashing over all three fields.
 */
package com.newrelic.data.homescreen.query

import graphql.QueryVariables

/**
 * A class representing the operation variables.
 */
class Variables(
  private val id: Long,
  private val ids: List<Long>,
  private val nrql: String,
) : QueryVariables() {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is Variables) {
      return false
    }
    if (id != other.id) {
      return false
    }
    // List equality compares elements in order, so the same ids in a different order are unequal.
    if (ids != other.ids) {
      return false
    }
    if (nrql != other.nrql) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Combines the three field hashes with multiplier 31, matching the fields equals compares.
    var result = id.hashCode()
    result = result * 31 + ids.hashCode()
    return result * 31 + nrql.hashCode()
  }

  override fun toString(): String = "Variables(id=$id, ids=$ids, nrql=$nrql)"
}
