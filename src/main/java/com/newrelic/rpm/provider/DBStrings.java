/*
 * Holds the SQL text fragments that are concatenated with column names to build the CREATE TABLE
 * statements, as DBHelper does.
 */
package com.newrelic.rpm.provider;

public final class DBStrings {

	/**
	 * SQL fragments used to build table schemas.
	 */
	public static final String CREATE_TABLE = "create table ";
	/**
	 * Each open-ended fragment starts with a space and ends with ", " so the next column name can
	 * follow directly. The _CLOSED fragments end the column list with ");" and must come last.
	 */
	public static final String INTEGER = " Integer, ";
	public static final String INTEGER_NOT_NULL = " Integer not null, ";
	public static final String INTEGER_UNIQUE = " Integer unique, ";
	public static final String INTEGER_NOT_NULL_UNIQUE = " Integer not null unique, ";
	public static final String INTEGER_PRIMARY_KEY = " Integer primary key autoincrement, ";
	public static final String TEXT = " text, ";
	public static final String TEXT_NOT_NULL = " text not null, ";
	public static final String TEXT_UNIQUE = " text unique, ";
	public static final String TEXT_NOT_NULL_UNIQUE = " text not null unique, ";
	public static final String INTEGER_NOT_NULL_CLOSED = " Integer not null);";
	public static final String INTEGER_CLOSED = " Integer);";
	public static final String TEXT_CLOSED = " text);";
	public static final String TEXT_NOT_NULL_CLOSED = " text not null);";
	public static final String LEFT_CLOSE = " (";

	private DBStrings() {
	}
}
