/*
 * Declares login account operations: token login and refresh, email authentication, registration
 * type lookup, a reauthentication URL, device register and unregister with a LoginToken, and
 * clearing a token by user id. Every method returns void.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.model.login.LoginBody;
import com.newrelic.rpm.model.login.LoginToken;
import com.newrelic.core.account.entity.NRDevice;
import com.newrelic.rpm.model.login.RefreshBody;

public abstract interface LoginDAO {
   void getReauthUrlForAccount(String accountId, String email);

   void getRegistrationType(String email);

   void login(LoginBody body);

   void requestEmailAuth(LoginBody body);

   void refreshTokens(RefreshBody body);

   void register(NRDevice device, LoginToken token);

   void unregister(NRDevice device, LoginToken token);

   void clearTokenForUserId(long userId);
}
