/*
 * Adapts a MobileEntityCrashesViewModel's selectSortKey into a (String) -> Unit callback that
 * passes each sort key given to invoke to that receiver.
 */
package com.newrelic.feature.mobile.ui

import kotlin.jvm.internal.FunctionReferenceImpl

private class MobileEntityCrashesSelectSortKey(p0: MobileEntityCrashesViewModel) :
    FunctionReferenceImpl(
        1,
        p0,
        MobileEntityCrashesViewModel::class.java,
        "selectSortKey",
        "selectSortKey(Ljava/lang/String;)V",
        0
    ), Function1<String, Unit> {
    override fun invoke(p1: String) {
        (this.receiver as MobileEntityCrashesViewModel).selectSortKey(p1)
    }
}
