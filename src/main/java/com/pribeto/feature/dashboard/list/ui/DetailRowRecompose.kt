package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.Composer

/** Re-runs [DetailRow] with the captured title and value when its scope recomposes. */
private class DetailRowRecompose(
    val title: String,
    val value: String
) : Function2<Composer?, Int, Unit> {
    /**
     * The composer and changed arguments are not read; every call renders DetailRow from the
     * stored title and value.
     */
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        DetailRow(title = title, value = value)
    }
}
