/*
 * Has no fields or methods, so an instance holds only its type.
 */
package com.newrelic.rpm.event;

public class RequestReadExternalPermission {
}
