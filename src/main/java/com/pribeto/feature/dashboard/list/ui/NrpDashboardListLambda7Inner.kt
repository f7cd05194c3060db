package com.pribeto.feature.dashboard.list.ui

/**
 * No-op click handler.
 */
object NrpDashboardListLambda7Inner {

    /**
     * Called as NrpDashboardListLambda7Inner(), it returns Unit and has no effect.
     */
    operator fun invoke() {
    }

}
