package com.newrelic.rpm.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.newrelic.rpm.service.GCMRegisterService;

public class RegisterGCMBroadcastReceiver extends WakefulBroadcastReceiver {
    /**
     * setComponent returns the same intent, so its extras reach GCMRegisterService. The service
     * must call completeWakefulIntent to release the wake lock.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Set the component.
        ComponentName comp = new ComponentName(context.getPackageName(),
                GCMRegisterService.class.getName());
        // Start the service, keeping the device awake while it runs
        startWakefulService(context, (intent.setComponent(comp)));
    }
}
