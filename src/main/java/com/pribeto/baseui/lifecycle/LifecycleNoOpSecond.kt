package com.pribeto.baseui.lifecycle

/**
 * An empty callback with the same behavior as LifecycleNoOpFirst.
 */
internal val LifecycleNoOpSecond: () -> Unit = {}
