/*
 * Retrofit callback that decides whether the user of the overview fragment may acknowledge
 * incidents. A successful response that carries a current user has that user's current-account
 * data copied into the captured account. The account is then stored through the fragment's content
 * resolver, and the permission check runs after that, so it sees the updated data.
 */
package com.newrelic.rpm.fragment;

import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.quabedor.NGUserHolder;
import com.newrelic.rpm.model.quabedor.QuabeDorResponse;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.util.RBACChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets canAcknowlege from the QuabeDor current-user response. On failure or an unsuccessful
 * response, it falls back to the account data already held.
 */
class HawthornOverviewFragment$1$1 implements Callback<QuabeDorResponse<NGUserHolder>> {
    final HawthornOverviewFragment$1 this$1;
    /**
     * The captured account is both updated with the metadata and passed to the permission check.
     */
    final NRAccount val$account;

    HawthornOverviewFragment$1$1(final HawthornOverviewFragment$1 this$1, final NRAccount val$account) {
        this.this$1 = this$1;
        this.val$account = val$account;
    }

    public void onFailure(final Call<QuabeDorResponse<NGUserHolder>> call, final Throwable t) {
        this.this$1.this$0.canAcknowlege = RBACChecker.canAcknowledgeIncidents(this.val$account);
    }

    public void onResponse(final Call<QuabeDorResponse<NGUserHolder>> call, final Response<QuabeDorResponse<NGUserHolder>> response) {
        if (response.isSuccessful()) {
            try {
                // Each link of body, data and current user is checked. A partial response skips
                // the update but still runs the permission check on the account data already held.
                if (response.body() != null && response.body().getData() != null && response.body().getData().getCurrentUser() != null) {
                    this.val$account.setAccountMetaData(response.body().getData().getCurrentUser().getCurrentAccount());
                    ProviderHelper.updateAccountWithMetaData(this.this$1.this$0.resolver, this.val$account);
                }
                this.this$1.this$0.canAcknowlege = RBACChecker.canAcknowledgeIncidents(this.val$account);
            }
            catch (Exception ex) {
                // Any exception during the update or the check denies acknowledgement instead of
                // falling back to the account data.
                this.this$1.this$0.canAcknowlege = false;
            }
        }
        else {
            // An HTTP error status gives the same result as a network failure.
            this.this$1.this$0.canAcknowlege = RBACChecker.canAcknowledgeIncidents(this.val$account);
        }
    }
}
