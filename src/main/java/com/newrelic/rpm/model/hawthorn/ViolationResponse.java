/*
 * Pairs a search description with a single violation. The violation has a getter but no setter.
 */
package com.newrelic.rpm.model.hawthorn;

public class ViolationResponse {

	HawthornSearch search;
	HawthornViolation violation;

	public ViolationResponse() {
	}

	public HawthornSearch getSearch() {
		return this.search;
	}

	public void setSearch(final HawthornSearch search) {
		this.search = search;
	}

	public HawthornViolation getViolation() {
		return this.violation;
	}
}
