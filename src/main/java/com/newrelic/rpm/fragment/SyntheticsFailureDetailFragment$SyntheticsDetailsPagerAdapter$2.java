/*
 * Search listener for two log views: a query other than null, empty or a single space highlights
 * its matches in both views, and any other query rewrites each view from adapter.mJob with its
 * newlines doubled. Submit and text change share this logic and differ only in what they return.
 */
package com.newrelic.rpm.fragment;

import android.support.v7.widget.SearchView;
import android.widget.TextView;

import com.newrelic.rpm.util.NRStringUtils;

/**
 * Highlights the searched text in the job log views, or restores the full logs when the query is empty.
 */
class SyntheticsFailureDetailFragment$SyntheticsDetailsPagerAdapter$2 implements SearchView.OnQueryTextListener {
  final SyntheticsFailureDetailFragment.SyntheticsDetailsPagerAdapter adapter;
  final TextView logText;
  final TextView scripted;

  SyntheticsFailureDetailFragment$SyntheticsDetailsPagerAdapter$2(SyntheticsFailureDetailFragment.SyntheticsDetailsPagerAdapter adapter,
      TextView logText, TextView scripted) {
    this.adapter = adapter;
    this.logText = logText;
    this.scripted = scripted;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Only the exact string " " counts as blank; two spaces still go to highlighting.
    if (query != null && query.length() > 0 && !query.equals(" ")) {
      NRStringUtils.highlightTextInTextView(query, logText);
      NRStringUtils.highlightTextInTextView(query, scripted);
    } else {
      // A null or empty log leaves that view's text unchanged.
      String log = adapter.mJob.getLog();
      if (log != null && log.length() > 0) {
        // Each newline is doubled, so "a\nb" shows as "a", a blank line, then "b".
        String spaced = log.replace("\n", "\n\n");
        logText.setText(spaced);
      }
      String scriptLog = adapter.mJob.getScriptLog();
      if (scriptLog != null && scriptLog.length() > 0) {
        String spaced = scriptLog.replace("\n", "\n\n");
        scripted.setText(spaced);
      }
    }
    // true tells the SearchView the submit was handled here.
    return true;
  }

  @Override
  public boolean onQueryTextChange(String query) {
    if (query != null && query.length() > 0 && !query.equals(" ")) {
      NRStringUtils.highlightTextInTextView(query, logText);
      NRStringUtils.highlightTextInTextView(query, scripted);
    } else {
      String log = adapter.mJob.getLog();
      if (log != null && log.length() > 0) {
        String spaced = log.replace("\n", "\n\n");
        logText.setText(spaced);
      }
      String scriptLog = adapter.mJob.getScriptLog();
      if (scriptLog != null && scriptLog.length() > 0) {
        String spaced = scriptLog.replace("\n", "\n\n");
        scripted.setText(spaced);
      }
    }
    // false leaves the change to the SearchView's default handling.
    return false;
  }
}
