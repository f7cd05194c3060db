package com.newrelic.core.entity.domain

import entity.EntityItem

/**
 * One page of results; totalCount is stored apart from entities.size.
 */
data class PagedEntities<T: EntityItem>(val nextCursor: String?,
                                        val entities: List<T>,
                                        val totalCount: Int)
