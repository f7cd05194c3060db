/*
 * Supplies a new, empty SpannableStringBuilder on each invoke call, and exposes a constant index
 * of zero.
 */
package com.newrelic.core.format.nrql

import android.text.SpannableStringBuilder

internal class SpannableStringBuilderFactory : () -> SpannableStringBuilder {

    override fun invoke(): SpannableStringBuilder {
        return SpannableStringBuilder()
    }

    companion object {

        @JvmField
        val defaultIndex = 0
    }
}
