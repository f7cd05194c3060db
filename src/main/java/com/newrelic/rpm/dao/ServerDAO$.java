/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.newrelic.rpm.dao;

public class ServerDAO$ {
}
