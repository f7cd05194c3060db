package com.newrelic.feature.errors_inbox.profile

// Handler that ignores the four profile arguments it receives.
internal object IgnoreProfileArgs : (String, String, String, String) -> Unit {
	/**
	 * Empty body, so any navigator action routed here has no effect.
	 */
	override fun invoke(arg1: String, arg2: String, arg3: String, arg4: String) {
	}
}
