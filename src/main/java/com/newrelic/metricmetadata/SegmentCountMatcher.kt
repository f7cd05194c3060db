/*
 * Matches a parsed path whose number of segments equals any of the listed counts; with an empty
 * list it never matches.
 */
package com.newrelic.metricmetadata

import app.paths.PathParser

internal class SegmentCountMatcher(counts: List<Int>) : Function1<PathParser, Boolean> {
	
	private val counts = counts
	override fun invoke(p: PathParser) : Boolean
	{
		val count: Int = p.getSegments().size
		for (testCount in counts) {
			if (count == testCount) {
				return true
			}
		}
		return false
	}
	
}
