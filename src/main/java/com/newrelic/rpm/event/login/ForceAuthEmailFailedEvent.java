/*
 * Carries a failure message; as a HideProgressEvent subclass it can be handled wherever that
 * parent type is expected.
 */
package com.newrelic.rpm.event.login;

import com.newrelic.rpm.event.HideProgressEvent;

/**
 * Force send the email again failed message
 */
public class ForceAuthEmailFailedEvent extends HideProgressEvent{

    private String message;

    public ForceAuthEmailFailedEvent(String message){
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
