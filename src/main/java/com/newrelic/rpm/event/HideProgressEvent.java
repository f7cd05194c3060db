/*
 * Empty class that HttpFailedEvent, PrivacyPolicyEvent and DefaultAccountRetrievedEvent extend.
 */
package com.newrelic.rpm.event;

public class HideProgressEvent {
}
