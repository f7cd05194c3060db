package com.newrelic.rpm.event.login;

import com.newrelic.rpm.event.HideProgressEvent;

/**
 * Put up the force auth email was a success message
 */
public class ForceAuthEmailSuccessEvent extends HideProgressEvent{

    private String message;

    /**
     * Extends HideProgressEvent. The message is kept as given, including null.
     */
    public ForceAuthEmailSuccessEvent(String message){
        this.message = message;
    }

    public String getMessage() {
        return message;
    }


}
