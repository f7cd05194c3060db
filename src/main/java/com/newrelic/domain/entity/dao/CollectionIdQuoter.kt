/*
 * Wraps a collection id in single quotes, so abc becomes 'abc'.
 */
package com.newrelic.domain.entity.dao

internal val CollectionIdQuoter: (String) -> String =
    { "'${it}'" }
