/*
 * Exception with a fixed message; its constructor takes no arguments.
 */
package com.newrelic.host

class DynamicHostException : Exception("Unknown dynamic host requested")
