/*
 * A callback whose invocation does nothing. Being private, it is visible only in this file.
 */
package com.newrelic.rpm.compose.navigation

private object NoOp : () -> Unit {
    const val ZERO = 0
    override fun invoke() = Unit
}
