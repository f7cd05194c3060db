/*
 * Carries a boxed Boolean flag, which may be null, so unboxing it can throw.
 */
package com.newrelic.rpm.event.hawthorne;

public class HawthornPrefChanged {
	private Boolean useHathorne;

	public HawthornPrefChanged(Boolean useHathorne) {
		this.useHathorne = useHathorne;
	}

	public Boolean isUseHathorne() {
		return useHathorne;
	}
}
