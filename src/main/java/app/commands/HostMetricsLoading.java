/*
 * A HostMetricsState without data; equality is identity, so compare against INSTANCE.
 */
package app.commands;

public final class HostMetricsLoading implements HostMetricsState {
   public static final HostMetricsLoading INSTANCE = new HostMetricsLoading();
}
