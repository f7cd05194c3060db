/*
 * Pairs a search description with the list of violations it matched.
 */
package com.newrelic.rpm.model.hawthorn;

import java.util.List;

public class HawthornViolationResponse {

	private HawthornSearch search;
	private List<HawthornViolation> violations;

	public HawthornViolationResponse() {
	}

	public HawthornSearch getSearch() {
		return this.search;
	}

	public void setSearch(final HawthornSearch search) {
		this.search = search;
	}

	public List<HawthornViolation> getViolations() {
		return this.violations;
	}

	public void setViolations(final List<HawthornViolation> violations) {
		this.violations = violations;
	}

}
