/*
 * Dialog click listener that switches the fragment's selected time to the list item at position n,
 * updates the time button label, posts an NRTimeSelectedEvent on the bus and dismisses the dialog.
 */
package com.newrelic.rpm.fragment;

import android.content.DialogInterface;

import com.newrelic.rpm.event.cds.NRTimeSelectedEvent;

class BaseDetailFragment$1 implements DialogInterface.OnClickListener {

    final BaseDetailFragment this$0;
    
    BaseDetailFragment$1(final BaseDetailFragment this$0) {
        this.this$0 = this$0;
        
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // The flag on the old time is cleared before the field is replaced, so only the new choice
        // stays selected; time must be non-null at this point.
        this.this$0.time.setSelected(false);
        this.this$0.time = this.this$0.timeAdapter.getItem(n);
        this.this$0.time.setSelected(true);
        this.this$0.timepickerText.setText(this.this$0.time.getLabel());
        this.this$0.bus.post(new NRTimeSelectedEvent(this.this$0.time));
        this.this$0.alertFrag.dismiss();
    }
}
