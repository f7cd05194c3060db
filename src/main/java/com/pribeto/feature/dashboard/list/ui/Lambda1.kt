package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.Composable

/**
 * One shared instance serves every call, since the lambda captures nothing.
 */
internal object Lambda1 {
    // Both integer arguments are ignored; every slot shows the same placeholder card.
    val content: @Composable (Int, Int) -> Unit = { _, _ ->
        ShimmerDashboardCard()
    }
}
