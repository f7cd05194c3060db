/*
 * An empty callback that takes no arguments; invoking it has no effect.
 */
package com.pribeto.feature.dashboard.list.ui

internal object Lambda10Sub1 : Function0<Unit> {
    override fun invoke() {}
}
