/*
 * A callback that takes a SortOption and ignores it, so the option is discarded.
 */
package com.pribeto.feature.dashboard.list.ui

import com.pribeto.feature.dashboard.list.viewmodel.SortOption

internal object Lambda10Sub2 : Function1<SortOption, Unit> {
    override fun invoke(option: SortOption) {}
}
