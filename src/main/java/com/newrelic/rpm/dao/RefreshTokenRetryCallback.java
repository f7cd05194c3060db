/*
 * Reports the final outcome of the single refresh retry started by RefreshTokenCallback and always
 * posts an AuthRefreshRetrievedEvent carrying the original RefreshBody. A success reloads the user
 * and accounts through the shared DAO, just as the first attempt does.
 */
package com.newrelic.rpm.dao;

import com.newrelic.agent.android.NewRelic;
import com.newrelic.rpm.event.login.AuthRefreshRetrievedEvent;
import com.newrelic.rpm.model.login.LoginToken;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RefreshTokenRetryCallback implements Callback<LoginToken> {
    final RefreshTokenCallback callback;

    RefreshTokenRetryCallback(RefreshTokenCallback refreshTokenCallback) {
        callback = refreshTokenCallback;
    }

    @Override
    public void onResponse(Call<LoginToken> call, Response<LoginToken> response) {
        if (response.isSuccessful()) {
            callback.dao.getUserAndAccounts(response.body());
            EventBus.getDefault().post(new AuthRefreshRetrievedEvent(callback.refresh, response.body(), response, null));
        } else {
            // A second unsuccessful response ends the refresh: the event has a null token, the
            // response, and an error derived by NRUtils.getThrowable.
            EventBus.getDefault().post(new AuthRefreshRetrievedEvent(callback.refresh, null, response, NRUtils.getThrowable(response)));
        }
    }

    @Override
    public void onFailure(Call<LoginToken> call, Throwable t) {
        // A transport failure on the retry records a breadcrumb and the throwable, then posts a
        // failure event with a null token and response.
        NewRelic.recordBreadcrumb("Refresh token call failed");
        NRConfig.logMessageWithCollector(t);
        EventBus.getDefault().post(new AuthRefreshRetrievedEvent(callback.refresh, null, null, t));
    }
}
