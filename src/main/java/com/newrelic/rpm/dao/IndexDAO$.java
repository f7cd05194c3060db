/*
 * Declares an empty public class with no fields or methods.
 */
package com.newrelic.rpm.dao;

public class IndexDAO$ {
}
