/*
 * Fixed set of tabs shown in an error instance's detail view.
 */
package com.newrelic.domain.entity.ui.model

enum class EntityErrorInstanceDetailTab {
    OVERVIEW, STACKTRACE, ATTRIBUTES
}
