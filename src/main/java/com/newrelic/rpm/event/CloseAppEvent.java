/*
 * Empty class with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.newrelic.rpm.event;

public class CloseAppEvent {}
