/*
 * No state of its own; it only adds the HideProgressEvent supertype.
 */
package com.newrelic.rpm.event;

public class PrivacyPolicyEvent extends HideProgressEvent {

}
