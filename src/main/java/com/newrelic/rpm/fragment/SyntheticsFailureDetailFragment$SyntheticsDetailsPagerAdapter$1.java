/*
 * Its captured type argument, List<SyntheticsBrowserLog>, survives erasure, so Gson can read a
 * JSON array straight into that list type through getType().
 */
package com.newrelic.rpm.fragment;

import com.google.gson.reflect.TypeToken;
import com.newrelic.rpm.model.synthetics.SyntheticsBrowserLog;

import java.util.List;

/**
 *  Gson type token for a list of Synthetics browser logs.
 */
class SyntheticsFailureDetailFragment$SyntheticsDetailsPagerAdapter$1 extends TypeToken<List<SyntheticsBrowserLog>> {
  /**
   * Stored at construction; the TypeToken behaviour above never reads them.
   */
  final SyntheticsFailureDetailFragment.SyntheticsDetailsPagerAdapter adapter;
  final SyntheticsFailureDetailFragment fragment;

  SyntheticsFailureDetailFragment$SyntheticsDetailsPagerAdapter$1(SyntheticsFailureDetailFragment.SyntheticsDetailsPagerAdapter adapter,
      SyntheticsFailureDetailFragment fragment) {
    this.adapter = adapter;
    this.fragment = fragment;
  }
}
