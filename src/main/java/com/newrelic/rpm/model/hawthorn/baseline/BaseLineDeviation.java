/*
 * Pair of nullable top and bottom floats. toString renders a pair such as 1.5 and 0.5 as
 * BaseLineDeviation{top=1.5, bottom=0.5}, and a null bound prints as null.
 */
package com.newrelic.rpm.model.hawthorn.baseline;

public class BaseLineDeviation {

    public Float top;
    public Float bottom;

    public BaseLineDeviation(Float top, Float bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BaseLineDeviation{");
        sb.append("top=").append(top);
        sb.append(", bottom=").append(bottom);
        sb.append('}');
        return sb.toString();
    }
}
