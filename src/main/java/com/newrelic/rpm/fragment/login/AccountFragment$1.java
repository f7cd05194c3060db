/*
 * Retrofit callback for a user-removal call: on a response or a failure alike it deletes the
 * pending user and their accounts, resets userToLogoutId, re-enables the account list and hides
 * the remove-user view; then it moves to the next account if the captured account belongs to that
 * user, or else posts a RemoveUserEvent.
 */
package com.newrelic.rpm.fragment.login;

import com.newrelic.rpm.event.login.RemoveUserEvent;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.provider.ProviderHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AccountFragment$1 implements Callback<ResponseBody> {
  final AccountFragment fragment;
  final NRAccount account;

  AccountFragment$1(AccountFragment fragment, NRAccount account) {
    this.fragment = fragment;
    this.account = account;
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

    // Checked before the reset below; for example, an account with user id 7 while 7 is pending
    // takes this branch.
    if (account.getUserId() == fragment.userToLogoutId) {

      ProviderHelper.removeUserAndAcounts(fragment.mResolver, fragment.userToLogoutId);
      // Reset only after the delete, which reads the old value.
      fragment.userToLogoutId = -1L;
      fragment.mAccountListView.setEnabled(true);

      fragment.hideRemoveUserView();

      fragment.setNextAccountAsCurrent();
    } else {
      ProviderHelper.removeUserAndAcounts(fragment.mResolver, fragment.userToLogoutId);
      fragment.userToLogoutId = -1L;

      fragment.hideRemoveUserView();

      fragment.mAccountListView.setEnabled(true);
      fragment.mBus.post(new RemoveUserEvent());
    }
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {

    if (account.getUserId() == fragment.userToLogoutId) {
      ProviderHelper.removeUserAndAcounts(fragment.mResolver, fragment.userToLogoutId);
      fragment.userToLogoutId = -1L;

      fragment.hideRemoveUserView();

      fragment.mAccountListView.setEnabled(true);
      fragment.setNextAccountAsCurrent();
    } else {
      ProviderHelper.removeUserAndAcounts(fragment.mResolver, fragment.userToLogoutId);
      fragment.userToLogoutId = -1L;

      fragment.hideRemoveUserView();

      fragment.mAccountListView.setEnabled(true);
      fragment.mBus.post(new RemoveUserEvent());
    }
  }
}
