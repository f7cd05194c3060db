/*
 * An x-axis type that adds nothing to the library's XAxis.
 */
package com.newrelic.rpm.view.charting;

import com.github.mikephil.charting.components.XAxis;

public class NRXAxis extends XAxis {

    /**
     * Class constructor.
     */
    public NRXAxis() {

    }
}
