/*
 * Carries an index response, a list of incident items, a key and the raw Retrofit response, all
 * set once by the constructor.
 */
package com.newrelic.rpm.event.hawthorne;

import com.newrelic.rpm.model.hawthorn.HawthornIndexResponse;
import com.newrelic.rpm.model.hawthorn.IncidentListItem;

import java.util.List;

import retrofit2.Response;

public class HawthornListRetrievedEvent {
	private List<IncidentListItem> incidents;
	private String key;
	private Response response;
	private HawthornIndexResponse indexResponse;

	/**
	 * The list arrives as List<?> and is cast unchecked. A list holding other element types is
	 * accepted here and only throws ClassCastException when an element is later read as an
	 * IncidentListItem.
	 */
	@SuppressWarnings("unchecked")
	public HawthornListRetrievedEvent(HawthornIndexResponse indexResponse, List<?> incidents, String key, Response
			response) {
		this.indexResponse = indexResponse;
		this.incidents = (List<IncidentListItem>) incidents;
		this.key = key;
		this.response = response;
	}

	public List<IncidentListItem> getIncidents() {
		return this.incidents;
	}

	public String getKey() {
		return this.key;
	}

	public Response getResponse() {
		return response;
	}

	public HawthornIndexResponse getIndexResponse() {
		return indexResponse;
	}
}
