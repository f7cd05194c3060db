/*
 * Defines a public class in the DAO package that has no fields or methods.
 */
package com.newrelic.rpm.dao;

public class MeatballzDAOHelper {
}
