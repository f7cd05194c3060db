/*
 * An empty public class that declares no fields or methods.
 */
package com.newrelic.rpm.dao;

public class ApplicationDAO$ {
}
