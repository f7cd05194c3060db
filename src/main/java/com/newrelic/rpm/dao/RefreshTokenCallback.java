/*
 * Handles the first attempt of a token refresh. On success the login DAO reloads the user and
 * accounts from the new token, and an AuthRefreshRetrievedEvent is posted with the original
 * RefreshBody. An unsuccessful HTTP response is retried once through RefreshTokenRetryCallback,
 * which reads this object's dao and refresh fields.
 */
package com.newrelic.rpm.dao;

import com.newrelic.agent.android.NewRelic;
import com.newrelic.rpm.event.login.AuthRefreshRetrievedEvent;
import com.newrelic.rpm.model.login.LoginToken;
import com.newrelic.rpm.model.login.RefreshBody;
import com.newrelic.rpm.util.NRConfig;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RefreshTokenCallback implements Callback<LoginToken> {
    final LoginDAOImpl dao;
    final RefreshBody refresh;

    RefreshTokenCallback(LoginDAOImpl loginDAO, RefreshBody refreshBody) {
        dao = loginDAO;
        refresh = refreshBody;
    }

    @Override
    public void onResponse(Call<LoginToken> call, Response<LoginToken> response) {
        if (response.isSuccessful()) {
            // Uses the one-argument getUserAndAccounts, which takes only the token and no login
            // body.
            dao.getUserAndAccounts(response.body());
            EventBus.getDefault().post(new AuthRefreshRetrievedEvent(refresh, response.body(), response, null));
        } else {
            // Retry the refresh once before reporting the failure
            Call<LoginToken> cloneRefreshToken = call.clone();
            // The cloned call repeats the same request, and the retry callback posts the final
            // event.
            RefreshTokenRetryCallback refreshTokenRetryCallback = new RefreshTokenRetryCallback(this);
            cloneRefreshToken.enqueue(refreshTokenRetryCallback);
        }
    }

    @Override
    public void onFailure(Call<LoginToken> call, Throwable t) {
        // Transport failures are not retried; the event is posted at once with a null token and
        // response.
        NewRelic.recordBreadcrumb("Refresh token call failed");
        NRConfig.logMessageWithCollector(t);
        EventBus.getDefault().post(new AuthRefreshRetrievedEvent(refresh, null, null, t));
    }
}
