/*
 * Pulls a list of names out of a regex match's first capture group, so the matching pattern must
 * define at least one group.
 */
package com.newrelic.domain.dashboard.mapping

import kotlin.text.MatchResult

internal object TableNameFilter : (MatchResult) -> List<String> {
    override fun invoke(result: MatchResult): List<String> {
        return result.groupValues[1].split(",").map { it.trim() }.filter {
            // Parts are trimmed first, then kept only when non-empty and made of letters, digits
            // or underscores; for "a, b c,,x_1" the result is [a, x_1].
            it.isNotEmpty() && it.matches(Regex("[A-Za-z0-9_]+"))
        }
    }
}
