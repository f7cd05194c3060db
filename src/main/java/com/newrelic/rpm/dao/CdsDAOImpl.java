/*
 * Sends CDS chart queries through the injected CdsService and reports each result on the injected
 * EventBus instead of returning it. Each method enqueues one asynchronous Retrofit call. The
 * callback posts a CdsResponseEvent, or a CdsResponseAggregateEvent for getCdsAggregate, keyed by
 * the caller's GraphName and holding either a body or a throwable. Only getCdsMetrics checks
 * isSuccessful; the other three post response.body() for any HTTP status.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.cds.CdsResponseAggregateEvent;
import com.newrelic.rpm.event.cds.CdsResponseEvent;
import com.newrelic.rpm.model.cds.CdsMetricRequestBody;
import com.newrelic.rpm.model.cds.CdsResponse;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.rest.CdsService;
import com.newrelic.rpm.util.NRUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CdsDAOImpl implements CdsDAO {
	public static final String TAG = CdsDAOImpl.class.getName();
	/**
	 * Set once in the constructor. Every callback here posts to this bus rather than to
	 * EventBus.getDefault().
	 */
	EventBus bus;
	private CdsService cdsService;

	public CdsDAOImpl(CdsService cdsService, EventBus bus) {
		super();
		this.cdsService = cdsService;
		this.bus = bus;
	}

	@Override
	public void getCdsWebBreakdown(final GraphName name, final CdsMetricRequestBody cdsBody) {
		Call<CdsResponse> call = cdsService.getAppBreakdownChart(cdsBody);
		call.enqueue(new Callback<CdsResponse>() {

			@Override
			public void onResponse(Call<CdsResponse> call, Response<CdsResponse> response) {
				// This posts without a status check. Retrofit gives a null body for a non-2xx
				// status, so receivers can get a null response here.
				bus.post(new CdsResponseEvent(name, response.body()));
			}

			@Override
			public void onFailure(Call<CdsResponse> call, Throwable t) {
				bus.post(new CdsResponseEvent(name, t));
			}
		});

	}

	@Override
	public void getCdsNonWebBreakdown(final GraphName name, final CdsMetricRequestBody cdsBody) {
		Call<CdsResponse> call = cdsService.getBackgroundBreakdownChart(cdsBody);
		call.enqueue(new Callback<CdsResponse>() {

			@Override
			public void onResponse(Call<CdsResponse> call, Response<CdsResponse> response) {
				bus.post(new CdsResponseEvent(name, response.body()));

			}

			@Override
			public void onFailure(Call<CdsResponse> call, Throwable t) {
				bus.post(new CdsResponseEvent(name, t));

			}
		});
	}

	@Override
	public void getCdsMetrics(final GraphName name, final CdsMetricRequestBody cdsBody) {
		Call<CdsResponse> call = cdsService.getMetricLineChart(cdsBody);
		call.enqueue(new Callback<CdsResponse>() {

			@Override
			public void onResponse(Call<CdsResponse> call, Response<CdsResponse> response) {
				// The status check comes first because response.body() is null for an error status
				// and the setters below would then fail.
				if (response.isSuccessful()) {
					// Stamps the HTTP code and the original query onto the body, so the receiver
					// has the request next to its result.
					response.body().setStatusCode(response.code());
					response.body().setRequestBody(cdsBody);
					bus.post(new CdsResponseEvent(name, response.body()));
				} else {
					// An error status becomes a throwable-carrying event, the same shape that
					// onFailure posts for transport errors.
					bus.post(new CdsResponseEvent(name, NRUtils.getThrowable(response)));
				}
			}

			@Override
			public void onFailure(Call<CdsResponse> call, Throwable t) {
				bus.post(new CdsResponseEvent(name, t));

			}
		});

	}

	@Override
	public void getCdsAggregate(final GraphName name, final CdsMetricRequestBody cdsBody) {
		Call<CdsResponse> call = cdsService.getAggregate(cdsBody);
		call.enqueue(new Callback<CdsResponse>() {

			@Override
			public void onResponse(Call<CdsResponse> call, Response<CdsResponse> response) {
				// Aggregate results use their own event class, so subscribers to CdsResponseEvent
				// do not receive them.
				bus.post(new CdsResponseAggregateEvent(name, response.body()));

			}

			@Override
			public void onFailure(Call<CdsResponse> call, Throwable t) {
				bus.post(new CdsResponseAggregateEvent(name, t));
			}
		});

	}

}
