/*
 * A HostMetricsState with no fields, offered as one shared INSTANCE.
 */
package app.commands;

public final class HostMetricsFailed implements HostMetricsState {
   public static final HostMetricsFailed INSTANCE = new HostMetricsFailed();
}
