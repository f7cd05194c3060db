/*
 * Holds one selected time string. Both constructors store only that string, so events built with
 * either one are indistinguishable.
 */
package com.newrelic.rpm.event.crash;

public class RefreshCrashListWithDurationEvent {
    private String selectedTime;

    public RefreshCrashListWithDurationEvent(String selectedTime) {
        this.selectedTime = selectedTime;
    }

    // The second argument is ignored.
    public RefreshCrashListWithDurationEvent(String selectedTime, String extra) {
        this.selectedTime = selectedTime;
    }

    public String getSelectedTime() {
        return selectedTime;
    }
}
