/*
 * Invoking this receiver does nothing and just returns Unit.
 */
package com.newrelic.core.ui.filter

internal operator fun MultiSelectNoOp.invoke() = Unit
