/*
 * Matches a parsed path whose path string ends with the suffix; an empty suffix matches every
 * path.
 */
package com.newrelic.metricmetadata

import app.paths.PathParser

internal class PathSuffixMatcher(suffix: String) : Function1<PathParser, Boolean> {
	
	private val suffix = suffix
	override fun invoke(p: PathParser) : Boolean
	{
		return p.path.endsWith(suffix)
	}
	
}
