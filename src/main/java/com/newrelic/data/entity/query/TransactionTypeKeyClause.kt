/*
 * Lambda giving NRQL that joins transactionType and subtype, such as "a|b", as key.
 */
package com.newrelic.data.entity.query

val TransactionTypeKeyClause = { "concat(transactionType, '|', subtype) as key" }
