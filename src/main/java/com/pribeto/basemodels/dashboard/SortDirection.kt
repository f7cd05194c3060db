/*
 * Two sort orders, ascending or descending, used as SortCriterionWithDirection's direction.
 */
package com.pribeto.basemodels.dashboard

enum class SortDirection {
    ASC,
    DESC
}
