/*
 * Each invoke builds a transaction pill list query from the Moshi instance and the config's sort
 * options, read at call time.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.ApmTransactionPillListQuery
import com.squareup.moshi.Moshi

class ApmEntityTransactionsConfigPillListQueryObject(private val moshi: Moshi, private val config: ApmTransactionsConfig) : () -> Any {
    override fun invoke(): Any = ApmTransactionPillListQuery(moshi, config.sortByOptions)
}
