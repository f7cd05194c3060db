/*
 * Serves as a Regex.replace callback that puts an underscore between capture groups one and two;
 * the regex needs at least two groups.
 */
package com.newrelic.metricmetadata

import kotlin.text.MatchResult

private object MetricFormatterUnderscore3 : Function1<MatchResult, CharSequence> {
	
	override fun invoke(match: MatchResult) : CharSequence
	{
		val matchGroups = match.groupValues
		return "${matchGroups[1]}_${matchGroups[2]}"
	}
	
}
