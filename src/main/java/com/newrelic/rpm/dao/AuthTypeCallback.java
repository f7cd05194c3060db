/*
 * Handles the result of an authentication-type lookup for one email and republishes it as an
 * AuthTypeRetrievedEvent on the default EventBus. Each of the three outcomes posts one event that
 * carries the email, so subscribers can match a reply to the address they asked about.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.login.AuthTypeRetrievedEvent;
import com.newrelic.rpm.model.login.NRAuthType;
import com.newrelic.rpm.util.NRUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AuthTypeCallback implements Callback<NRAuthType> {
    final LoginDAOImpl dao;
    final String email;

    AuthTypeCallback(LoginDAOImpl loginDAO, String email) {
        dao = loginDAO;
        this.email = email;
    }

    @Override
    public void onResponse(Call<NRAuthType> call, Response<NRAuthType> response) {
        if (response.isSuccessful()) {
            NRAuthType authType = response.body();
            // Copies the requested email onto the parsed result so subscribers can see which
            // address it belongs to.
            authType.setEmail(email);
            EventBus.getDefault().post(new AuthTypeRetrievedEvent(authType, response, null, email));
        } else {
            // For a non-2xx response there is no parsed body, so NRUtils.getThrowable builds the
            // error from the response.
            EventBus.getDefault().post(new AuthTypeRetrievedEvent(null, response, NRUtils.getThrowable(response), email));
        }
    }

    @Override
    public void onFailure(Call<NRAuthType> call, Throwable t) {
        EventBus.getDefault().post(new AuthTypeRetrievedEvent(null, null, t, email));
    }
}
