/*
 * Carries an index response and a key, plus either a Retrofit response or a throwable, depending
 * on which constructor ran; the other one stays null.
 */
package com.newrelic.rpm.event.hawthorne;

import com.newrelic.rpm.model.hawthorn.HawthornIndexResponse;

import retrofit2.Response;

public class HawthornAllListRetrievedEvent {
	private HawthornIndexResponse indexResponse;
	private String key;
	private Response response;
	private Throwable throwable;

	/**
	 * Success form: the throwable stays null, so a null getThrowable result marks this path.
	 */
	public HawthornAllListRetrievedEvent(HawthornIndexResponse indexResponse, String key, Response response) {
		this.indexResponse = indexResponse;
		this.key = key;
		this.response = response;
	}

	/**
	 * Failure form: the response stays null while indexResponse and key are still stored, so
	 * receivers can tell the two cases apart by which of these is set.
	 */
	public HawthornAllListRetrievedEvent(HawthornIndexResponse indexResponse, String key, Throwable
			throwable) {
		this.indexResponse = indexResponse;
		this.key = key;
		this.throwable = throwable;
	}

	public Throwable getThrowable() {
		return throwable;
	}

	public HawthornIndexResponse getIndexResponse() {
		return indexResponse;
	}

	public String getKey() {
		return key;
	}

	public Response getResponse() {
		return response;
	}
}
