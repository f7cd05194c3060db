/*
 * One shared instance marks the chart detail while its widget is built.
 */
package app.widget;

public final class ChartDetailLoading implements ChartDetailState {
    public static final ChartDetailLoading INSTANCE = new ChartDetailLoading();
}
