/*
 * Carries one search term string, stored and returned unchanged.
 */
package com.newrelic.rpm.event.hawthorne;

public class ViolationSearchEvent {
	private String searchTerm;

	public ViolationSearchEvent(String searchTerm) {
		this.searchTerm = searchTerm;
	}

	public String getSearchTerm() {
		return searchTerm;
	}
}
