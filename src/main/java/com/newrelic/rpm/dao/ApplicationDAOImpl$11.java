/*
 * Completes an error list request for the named app. It clears the DAO's isRetrievingErrors flag
 * and always answers with ShowErrorsEvent. On success the event carries the errors sorted by
 * ErrorDateComparator; on an error status it carries only the response; on a transport failure it
 * carries only the Throwable. The final boolean tells success from failure.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.core.ShowErrorsEvent;
import com.newrelic.rpm.model.core.ErrorResponse;
import com.newrelic.rpm.util.comparator.ErrorDateComparator;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApplicationDAOImpl$11 implements Callback<ErrorResponse> {

    /**
     * Stored so that every ShowErrorsEvent names the app the request was made for.
     */
    final String appName;
    final ApplicationDAOImpl dao;

    ApplicationDAOImpl$11(ApplicationDAOImpl dao, String appName) {
        this.dao = dao;
        this.appName = appName;
    }

    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
        if(response.isSuccessful()) {
            this.dao.isRetrievingErrors = false;

            try {
                Collections.sort(response.body().getErrors(), new ErrorDateComparator());
            } catch (Exception e) {
                // sorting is best effort; the errors are shown unsorted otherwise
            }

            this.dao.bus.post(new ShowErrorsEvent(response.body().getErrors(), response, this.appName, null, true));
        } else {
            this.dao.isRetrievingErrors = false;
            // The errors list and Throwable are null here; the response itself carries the failing
            // status.
            this.dao.bus.post(new ShowErrorsEvent(null, response, this.appName, null, false));
        }

    }

    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable t) {
        this.dao.isRetrievingErrors = false;
        // No response exists on a transport failure, so only the Throwable is passed.
        this.dao.bus.post(new ShowErrorsEvent(null, null, this.appName, t, false));
    }
}
