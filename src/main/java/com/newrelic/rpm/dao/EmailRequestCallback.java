/*
 * Relays the outcome of an email login request as an EmailRequestEvent on the default EventBus,
 * keyed by the email in the request body.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.login.EmailRequestEvent;
import com.newrelic.rpm.model.login.LoginBody;
import com.newrelic.rpm.model.login.NRAuthType;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EmailRequestCallback implements Callback<ResponseBody> {

    final LoginDAOImpl dao;
    final LoginBody body;

    EmailRequestCallback(LoginDAOImpl loginDAO, LoginBody body) {
        dao = loginDAO;
        this.body = body;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        NRAuthType authType = new NRAuthType();
        authType.setEmail(body.getEmail());
        authType.setAuthentication_type("email");

        // Every HTTP response, including a non-2xx one, is posted with a null error, so
        // subscribers must check the response status themselves.
        EventBus.getDefault().post(new EmailRequestEvent(body.getEmail(), response, null));

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A transport failure posts a null response with the throwable as the error.
        EventBus.getDefault().post(new EmailRequestEvent(body.getEmail(), null, t));

    }
}
