package entity

import com.newrelic.core.entity.domain.Entity

/**
 * The lists' name for an [Entity].
 */
typealias EntityItem = Entity
