package com.newrelic.feature.timepicker

import Fb.g

/**
 * Shared configuration block, passed wherever a g receiver block is expected.
 */
internal val TimeChangeListenerJson: g.() -> Unit = {
    b = true
}
