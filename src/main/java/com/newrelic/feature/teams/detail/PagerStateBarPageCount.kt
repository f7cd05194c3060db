/*
 * Reports a fixed page count of 2 each time it is invoked as a no-argument function.
 */
package com.newrelic.feature.teams.detail

class PagerStateBarPageCount : () -> Int {
    override fun invoke(): Int {
        return 2
    }
}
