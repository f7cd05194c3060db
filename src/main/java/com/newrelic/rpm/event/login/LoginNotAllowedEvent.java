/*
 * A ShowLoginFragmentEvent subclass that also carries a text message for the receiver.
 */
package com.newrelic.rpm.event.login;

public class LoginNotAllowedEvent extends ShowLoginFragmentEvent {

    private String message;

    public LoginNotAllowedEvent(String message){
        super();
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
