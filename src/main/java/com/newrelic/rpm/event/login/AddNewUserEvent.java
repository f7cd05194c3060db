/*
 * Marker event with no data; the explicit no-argument constructor does nothing.
 */
package com.newrelic.rpm.event.login;

public class AddNewUserEvent {

    public AddNewUserEvent() {
    }

}
