/*
 * Declares a class with no members, holding neither state nor behavior.
 */
package com.newrelic.rpm.util.graph;

public class NRSparkChartUtils {


}
