/*
 * Declares an empty public class with no fields or methods, so it carries no state or behavior.
 */
package com.newrelic.rpm.dao;

public class TransactionDAO$ {
}
