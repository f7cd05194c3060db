package com.newrelic.common.persist

import Fb.g

/**
 * Applied as a configuration block; it sets only this one flag.
 */
val JsonOptions: (g) -> Unit = {
    it.b = true
}
