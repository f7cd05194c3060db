/*
 * Reports the outcome of the single login retry started by LoginCallback and posts a
 * LoginRetrievedEvent in every case. It reuses the original callback's DAO and login body, so a
 * success here is handled like a first-attempt success. A second unsuccessful response becomes a
 * final failure, with its error derived by NRUtils.getThrowable.
 */
package com.newrelic.rpm.dao;

import com.newrelic.agent.android.NewRelic;
import com.newrelic.rpm.event.login.LoginRetrievedEvent;
import com.newrelic.rpm.model.login.LoginToken;
import com.newrelic.rpm.model.login.UserWithAccounts;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginRetryCallback implements Callback<LoginToken> {
    final LoginCallback callback;

    LoginRetryCallback(LoginCallback loginCallback) {
        callback = loginCallback;
    }

    @Override
    public void onResponse(Call<LoginToken> call, Response<LoginToken> response) {
        if (response.isSuccessful()) {
            UserWithAccounts userWithAccounts = callback.dao.getUserAndAccounts(response.body(), callback.login);
            EventBus.getDefault().post(new LoginRetrievedEvent(response.body(), response, null,
                    userWithAccounts.accountList, userWithAccounts.user, callback.login.getEmail()));
        } else {
            // There is no further retry: the event carries the response and the derived error,
            // with a null token, accounts and user.
            EventBus.getDefault().post(new LoginRetrievedEvent(null, response, NRUtils.getThrowable(response),
                    null, null, callback.login != null ? callback.login.getEmail() : null));
        }
    }

    @Override
    public void onFailure(Call<LoginToken> call, Throwable t) {
        // A transport failure on the retry is recorded the same way as in LoginCallback before the
        // failure event is posted.
        NewRelic.recordBreadcrumb("Login call failed");
        NRConfig.logMessageWithCollector(t);
        EventBus.getDefault().post(new LoginRetrievedEvent(null, null, t, null, null,
                callback.login != null ? callback.login.getEmail() : null));
    }
}
