/*
 * Matches a parsed path whose path string starts with the prefix; an empty prefix matches every
 * path.
 */
package com.newrelic.metricmetadata

import app.paths.PathParser

internal class PathPrefixMatcher(prefix: String) : Function1<PathParser, Boolean> {
	
	private val prefix = prefix
	override fun invoke(p: PathParser) : Boolean
	{
		return p.path.startsWith(prefix)
	}
	
}
