package com.pribeto.baseui.lifecycle

/**
 * Does nothing; usable wherever a () -> Unit callback is required.
 */
internal val LifecycleNoOpFirst: () -> Unit = {}
