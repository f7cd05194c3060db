/*
 * Holds two fixed group label strings shared as constants.
 */
package com.pribeto.basemodels.cds

public object CdsKeys {
  const val OTHER_GROUP = "Other"
  const val UNKNOWN_GROUP = "Unknown Group"
}
