/*
 * Exposes the crashes view model's selectTab as an (Int) -> Unit value that hands every tab index
 * directly to the receiver it was built with.
 */
package com.newrelic.feature.mobile.ui

import kotlin.jvm.internal.FunctionReferenceImpl

private class MobileEntityCrashesSelectTab(p0: MobileEntityCrashesViewModel) :
    FunctionReferenceImpl(
        1,
        p0,
        MobileEntityCrashesViewModel::class.java,
        "selectTab",
        "selectTab(I)V",
        0
    ), Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        (this.receiver as MobileEntityCrashesViewModel).selectTab(p1)
    }
}
