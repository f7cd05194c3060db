/*
 * Holds optional top and bottom float bounds, either of which may be null.
 */
package app.chart2;

public final class BaseLineDeviation {
    public Float bottom;
    public Float top;

    @Override
    public final String toString() {
        return "BaseLineDeviation{top=" + this.top + ", bottom=" + this.bottom + '}';
    }
}
