/*
 * Pagination indicator placement choices: bottom, top, or not shown.
 */
package com.pribeto.baseui.nrpViews.viewUtils

enum class PaginationIndicatorPosition {
    BOTTOM,
    TOP,
    NONE,
}
