/*
 * Builds feedback view models from three supplier objects: the saved state handle, the feedback
 * request API and the account provider. Each get() call pulls one value from every supplier in
 * that order and passes them to newInstance, so each call yields a new view model. The create
 * method only wraps the suppliers and queries none of them.
 */
package com.newrelic.feature.nrai.feedback;

import inject.ProviderFactory;

import androidx.lifecycle.SavedStateHandle;

import com.newrelic.core.account.provider.AccountProvider;
import com.newrelic.data.feedback.api.FeedbackRequest;

@SuppressWarnings("ALL")
public final class NRAIFeedbackViewModel_Factory implements ProviderFactory<NRAIFeedbackViewModel> {
  private final ProviderFactory<SavedStateHandle> savedStateHandleProvider;

  private final ProviderFactory<FeedbackRequest> feedbackRequestProvider;

  private final ProviderFactory<AccountProvider> accountProvider;

  public NRAIFeedbackViewModel_Factory(ProviderFactory<SavedStateHandle> savedStateHandleProvider,
      ProviderFactory<FeedbackRequest> feedbackRequestProvider,
      ProviderFactory<AccountProvider> accountProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.feedbackRequestProvider = feedbackRequestProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public NRAIFeedbackViewModel get() {
    return newInstance(savedStateHandleProvider.get(), feedbackRequestProvider.get(), accountProvider.get());
  }

  public static NRAIFeedbackViewModel_Factory create(
      ProviderFactory<SavedStateHandle> savedStateHandleProvider,
      ProviderFactory<FeedbackRequest> feedbackRequestProvider,
      ProviderFactory<AccountProvider> accountProvider) {
    return new NRAIFeedbackViewModel_Factory(savedStateHandleProvider, feedbackRequestProvider, accountProvider);
  }

  /**
   * Callers that already hold the three dependencies can use this directly. The arguments follow
   * the view model constructor's order, with the feedback request in the middle.
   */
  public static NRAIFeedbackViewModel newInstance(SavedStateHandle savedStateHandle,
      FeedbackRequest feedbackRequestApi, AccountProvider accountProvider) {
    return new NRAIFeedbackViewModel(savedStateHandle, feedbackRequestApi, accountProvider);
  }
}
