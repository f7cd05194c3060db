/*
 * No fields or methods; an instance holds only its type.
 */
package com.newrelic.rpm.event.account;

public class GetDefaultAccountEvent {
}
