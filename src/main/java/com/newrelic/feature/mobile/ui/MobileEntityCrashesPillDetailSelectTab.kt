/*
 * Turns the pill detail view model's selectTab into an (Int) -> Unit value, and every call passes
 * the tab index to the bound receiver unchanged.
 */
package com.newrelic.feature.mobile.ui

import kotlin.jvm.internal.FunctionReferenceImpl

private class MobileEntityCrashesPillDetailSelectTab(p0: MobileEntityCrashesPillDetailViewModel) :
    FunctionReferenceImpl(
        1,
        p0,
        MobileEntityCrashesPillDetailViewModel::class.java,
        "selectTab",
        "selectTab(I)V",
        0
    ), Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        (this.receiver as MobileEntityCrashesPillDetailViewModel).selectTab(p1)
    }
}
