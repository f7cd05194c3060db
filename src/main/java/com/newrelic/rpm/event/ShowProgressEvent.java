/*
 * Empty class that RefreshCoreDataWithNewAccountEvent extends.
 */
package com.newrelic.rpm.event;

public class ShowProgressEvent {}
