/*
 * Empty final class with no fields or methods.
 */
package ui.chart.stackedbar;

public final class EmptyChartHolder {
}
