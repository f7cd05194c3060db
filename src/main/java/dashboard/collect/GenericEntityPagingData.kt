package dashboard.collect

import com.google.accompanist.pager.c_2

/**
 * Pager state and page count for generic entity paging.
 *
 * @param state Accompanist pager state
 * @param pageCount Number of pages
 */
data class GenericEntityPagingData(
    val state: c_2,
    val pageCount: Int,
)
