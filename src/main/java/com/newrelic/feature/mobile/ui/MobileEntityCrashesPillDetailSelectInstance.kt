/*
 * Binds a MobileEntityCrashesPillDetailViewModel to its selectInstance method as a one-argument
 * String callback, and each invoke passes the string straight to that view model.
 */
package com.newrelic.feature.mobile.ui

import kotlin.jvm.internal.FunctionReferenceImpl

private class MobileEntityCrashesPillDetailSelectInstance(p0: MobileEntityCrashesPillDetailViewModel) :
    FunctionReferenceImpl(
        1,
        p0,
        MobileEntityCrashesPillDetailViewModel::class.java,
        "selectInstance",
        "selectInstance(Ljava/lang/String;)V",
        0
    ), Function1<String, Unit> {
    override fun invoke(p1: String) {
        (this.receiver as MobileEntityCrashesPillDetailViewModel).selectInstance(p1)
    }
}
