/*
 * A callback that takes no arguments and has an empty body, so it has no effect.
 */
package com.pribeto.feature.dashboard.list.ui

internal object Lambda11Sub1 : Function0<Unit> {
    override fun invoke() {}
}
