/*
 * Serves as a Regex.replace callback: when the match has exactly two capture groups, it joins the
 * first group to the second with the second's first letter uppercased, so "metric" and "count"
 * give "metricCount". Any other match is returned unchanged.
 */
package com.newrelic.metricmetadata

import kotlin.text.MatchResult

private object MetricFormatterCamelize1 : Function1<MatchResult, CharSequence> {
	
	override fun invoke(match: MatchResult) : CharSequence
	{
		val matchGroups = match.groupValues
		val currentMatch = match.value
		if (matchGroups.size == 3) {
			val start = matchGroups[1]
			val end = matchGroups[2].capitalize()
			return "$start$end"
		}
		return currentMatch
	}
	
}
