/*
 * Matches a parsed path segment by segment against optional entries keyed segment0 through
 * segment9 in segmentMatchers. Entries are checked in index order, entries with other keys are
 * ignored, and the first failing segment stops the scan.
 */
package com.newrelic.metricmetadata

import matching.MetricBlockList
import app.paths.PathParser

internal class PathSegmentMatcher(helper: MetricBlockList, segmentMatchers: Map<String, Any?>) : Function1<PathParser, Boolean> {
	
	private val helper = helper
	private val segmentMatchers = segmentMatchers
	override fun invoke(p: PathParser) : Boolean
	{
		var segments = p.getSegments()
		var success = false
		if (!segments.isEmpty()) {
			// Only indexes 0 to 9 are looked up, so a matcher for a tenth or later segment has no
			// effect.
			for (i in 0..9) {
				val key = "segment$i"
				val segmentMatcher = segmentMatchers[key]
				if (segmentMatcher == null) {
					continue
				}
				
				// A matcher for a segment the path does not have fails the whole match.
				if (i >= segments.size) {
					return false
				}
				
				val segment = segments[i]
				// A String entry needs equality, a List needs the segment to equal one of its
				// String elements, and the Boolean false needs an empty segment; any other value
				// fails.
				when (segmentMatcher) {
					is String -> success = (segment == segmentMatcher)
					is List<*> -> success = segmentMatcher.any { it is String && it == segment }
					false -> success = (segment == "")
					else -> {
						print("Segment matchers needs support for: $segmentMatcher")
						success = false
					}
				}
				
				if (!success) {
					break
				}
			}
		}
		// An empty path, or a map with none of the segment keys, leaves success false, so it does
		// not match.
		return success
	}
	
}
