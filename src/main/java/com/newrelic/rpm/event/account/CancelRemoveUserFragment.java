/*
 * Empty class with no fields; its type is all it carries.
 */
package com.newrelic.rpm.event.account;

public class CancelRemoveUserFragment {
}
