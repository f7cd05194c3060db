/*
 * It receives a SortOption and does nothing with it, returning Unit at once.
 */
package com.pribeto.feature.dashboard.list.ui

import com.pribeto.feature.dashboard.list.viewmodel.SortOption

internal object Lambda11Sub2 : Function1<SortOption, Unit> {
    override fun invoke(option: SortOption) {}
}
