/*
 * Runs on the UI thread after an incident is acknowledged. It puts the fragment's acknowledge
 * button into its selected, disabled state and labels it with the acknowledged text, adding the
 * current user's email when one is known.
 */
package com.newrelic.rpm.fragment;

class IncidentDetailFragment$1$1$1$1 implements Runnable {

    final IncidentDetailFragment$1$1$1 task;

    IncidentDetailFragment$1$1$1$1(IncidentDetailFragment$1$1$1 task) {
        this.task = task;
    }

    public void run() {
        // With a user whose email is present, the label is the acknowledged string, then " : ",
        // then the email; with no user or no email, it is the string alone.
        if (task.callback.listener.fragment.currentUser != null) {
            task.callback.listener.fragment.mAcknowledgeButton.setText(task.callback.listener.fragment.currentUser.getEmail() != null ? task.callback.listener.fragment.mAcknowledgedString + " : " + task.callback.listener.fragment.currentUser.getEmail() : task.callback.listener.fragment.mAcknowledgedString);
        } else {
            task.callback.listener.fragment.mAcknowledgeButton.setText(task.callback.listener.fragment.mAcknowledgedString);
        }

        task.callback.listener.fragment.mAcknowledgeButton.setSelected(true);
        task.callback.listener.fragment.mAcknowledgeButton.setEnabled(false);
    }
}
