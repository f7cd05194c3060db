/*
 * Lambda giving a fixed NRQL fragment that aliases datastoreType as key.
 */
package com.newrelic.data.entity.query

val DatastoreTypeKeyClause = { "datastoreType as key" }
