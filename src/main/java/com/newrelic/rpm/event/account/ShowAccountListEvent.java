/*
 * No fields or methods; its class type is all it carries.
 */
package com.newrelic.rpm.event.account;

public class ShowAccountListEvent {

}
