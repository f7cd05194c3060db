/*
 * Handles the result of looking up an account's auth URL for an email and posts an
 * AuthUrlForAccountRetrived event on the default EventBus. Unlike the plain auth-type lookup, a
 * successful result has its authentication type recomputed by the login DAO before it is
 * published.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.login.AuthUrlForAccountRetrived;
import com.newrelic.rpm.model.login.NRAuthType;
import com.newrelic.rpm.util.NRUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AuthUrlCallback implements Callback<NRAuthType> {
    final LoginDAOImpl dao;
    final String email;

    AuthUrlCallback(LoginDAOImpl loginDAO, String email) {
        dao = loginDAO;
        this.email = email;
    }

    @Override
    public void onResponse(Call<NRAuthType> call, Response<NRAuthType> response) {
        if (response.isSuccessful()) {
            NRAuthType authType = response.body();
            // The DAO derives the type from the returned object itself, and that value overwrites
            // whatever type the server supplied.
            authType.setAuthentication_type(dao.getAuthType(authType));
            authType.setEmail(email);
            EventBus.getDefault().post(new AuthUrlForAccountRetrived(authType, response, null,  email));
        } else {
            EventBus.getDefault().post(new AuthUrlForAccountRetrived(null, response, NRUtils.getThrowable(response),  email));
        }
    }

    @Override
    public void onFailure(Call<NRAuthType> call, Throwable t) {
        EventBus.getDefault().post(new AuthUrlForAccountRetrived(null, null, t,  email));
    }
}
