/*
 * Completes a transaction list request by clearing the DAO's isRetrievingTrans flag and posting
 * TransListRetrievedEvent. The event echoes the app id, app name, duration and sort key the
 * request was made with, so subscribers can match the result to its request. Transport failures
 * post HttpFailedEvent instead.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.TransListRetrievedEvent;
import com.newrelic.rpm.model.core.AppTransModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApplicationDAOImpl$12 implements Callback<AppTransModel> {

    final long appId;
    final String appName;
    final ApplicationDAOImpl dao;
    final String duration;
    final String sortBy;

    ApplicationDAOImpl$12(ApplicationDAOImpl dao, long appId, String appName, String duration, String sortBy) {
        this.dao = dao;
        this.appId = appId;
        this.appName = appName;
        this.duration = duration;
        this.sortBy = sortBy;
    }

    @Override
    public void onResponse(Call<AppTransModel> call, Response<AppTransModel> response) {
        this.dao.isRetrievingTrans = false;
        // Posted for any status; on an error status body() is null and only the response describes
        // the outcome.
        this.dao.bus.post(new TransListRetrievedEvent(this.appId, this.appName, this.duration, this.sortBy, response.body(), response));
    }

    @Override
    public void onFailure(Call<AppTransModel> call, Throwable t) {
        this.dao.isRetrievingTrans = false;
        this.dao.bus.post(new HttpFailedEvent(t));
    }
}
