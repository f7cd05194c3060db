/*
 * Reports a crash-resolve request as a CrashResolvedEvent in which exactly one of the two
 * arguments is non-null: the response on a 2xx status, otherwise a Throwable.
 * impl.isResolvingCrash is cleared on every path before the event is posted.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.crash.CrashResolvedEvent;
import com.newrelic.rpm.util.NRUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MobileDAOImpl$14 implements Callback<ResponseBody> {
    final MobileDAOImpl impl;

    MobileDAOImpl$14(MobileDAOImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            impl.isResolvingCrash = false;
            // On success the error slot is null and the body is not read.
            EventBus.getDefault().post(new CrashResolvedEvent(null, response));
        } else {
            impl.isResolvingCrash = false;
            // A non-2xx reply is turned into a Throwable by NRUtils.getThrowable, so subscribers
            // handle HTTP errors and transport failures through the same argument.
            EventBus.getDefault().post(new CrashResolvedEvent(NRUtils.getThrowable(response), null));
        }

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        impl.isResolvingCrash = false;
        EventBus.getDefault().post(new CrashResolvedEvent(error, null));
    }
}
