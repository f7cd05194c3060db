/*
 * Handles the first attempt of a login call. On success it resolves the user and accounts through
 * the login DAO and posts a LoginRetrievedEvent. On an unsuccessful HTTP response it hands a
 * cloned call to LoginRetryCallback, which reports the final outcome and reads this instance's dao
 * and login fields.
 */
package com.newrelic.rpm.dao;

import com.newrelic.agent.android.NewRelic;
import com.newrelic.rpm.event.login.LoginRetrievedEvent;
import com.newrelic.rpm.model.login.LoginBody;
import com.newrelic.rpm.model.login.LoginToken;
import com.newrelic.rpm.model.login.UserWithAccounts;
import com.newrelic.rpm.util.NRConfig;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginCallback implements Callback<LoginToken> {
    final LoginDAOImpl dao;
    final LoginBody login;

    LoginCallback(LoginDAOImpl loginDAO, LoginBody loginBody) {
        dao = loginDAO;
        login = loginBody;
    }

    @Override
    public void onResponse(Call<LoginToken> call, Response<LoginToken> response) {
        if (response.isSuccessful()) {
            // getUserAndAccounts receives the login body along with the token; the event carries
            // the resulting account list and user together with the email.
            UserWithAccounts userWithAccounts = dao.getUserAndAccounts(response.body(), login);
            EventBus.getDefault().post(new LoginRetrievedEvent(response.body(), response, null,
                    userWithAccounts.accountList, userWithAccounts.user, login.getEmail()));
        } else {
            // Retry the login once before reporting the failure
            Call<LoginToken> cloneLoginToken = call.clone();
            // A Retrofit Call can be enqueued only once, so clone() gives a fresh copy of the same
            // request. That second attempt is not retried again.
            LoginRetryCallback loginRetryCallback = new LoginRetryCallback(this);
            cloneLoginToken.enqueue(loginRetryCallback);
        }
    }

    @Override
    public void onFailure(Call<LoginToken> call, Throwable t) {
        // Transport failures are not retried: a breadcrumb and the throwable are recorded, then a
        // failure event is posted with a null token, response, accounts and user.
        NewRelic.recordBreadcrumb("Login call failed");
        NRConfig.logMessageWithCollector(t);
        EventBus.getDefault().post(new LoginRetrievedEvent(null, null, t, null, null,
                login != null ? login.getEmail() : null));
    }
}
