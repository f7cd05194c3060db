/*
 * Implements the base data handler on top of fourteen preference stores, each assigned from its
 * own constructor parameter. Each getter blocks the calling thread with runSuspended until a
 * suspend lambda, given this instance, produces the value. The getter then casts that value to its
 * declared type. The two setters hand the new value and this instance to launchSuspended and
 * return nothing.
 */
package com.newrelic.rpm.nrp.helpers;

import com.pribeto.basecommon.NrpBaseDataHandler;
import com.pribeto.basemodels.account.Account;
import com.pribeto.basemodels.login.LoginToken;

import kotlin.coroutines.EmptyCoroutineContext;

import prefs.store.PreferencesStore;

import scope.CoroutineBuilders;

public final class NrpBaseDataHandlerImpl implements NrpBaseDataHandler {
   public final PreferencesStore accountIdSource;
   public final PreferencesStore accountNameSource;
   public final PreferencesStore currentAccountSource;
   public final PreferencesStore currentRegionSource;
   public final PreferencesStore fcmTokenSource;
   public final PreferencesStore firebaseUuidSource;
   public final PreferencesStore isStagingSource;
   public final PreferencesStore loginTokenSource;
   public final PreferencesStore refreshTokenSource;
   public final PreferencesStore regionCodeSource;
   public final PreferencesStore userEmailSource;
   public final PreferencesStore userIdSource;
   /**
    * Assigned from the accessTokenStore parameter, separately from loginTokenSource.
    */
   public final PreferencesStore loginTokenStore;
   /**
    * Assigned from the refreshTokenStore2 parameter, separately from refreshTokenSource.
    */
   public final PreferencesStore refreshTokenStore;

   /**
    * All fourteen parameters share one type, so swapping two at a call site still compiles but
    * silently mixes up the stored values; argument order must match this list.
    */
   public NrpBaseDataHandlerImpl(
      PreferencesStore accountIdStore,
      PreferencesStore accountNameStore,
      PreferencesStore currentAccountStore,
      PreferencesStore currentRegionStore,
      PreferencesStore fcmTokenStore,
      PreferencesStore firebaseUuidStore,
      PreferencesStore isStagingStore,
      PreferencesStore loginTokenSourceStore,
      PreferencesStore refreshTokenSourceStore,
      PreferencesStore regionCodeStore,
      PreferencesStore userEmailStore,
      PreferencesStore userIdStore,
      PreferencesStore accessTokenStore,
      PreferencesStore refreshTokenStore2) {
      this.accountIdSource = accountIdStore;
      this.accountNameSource = accountNameStore;
      this.currentAccountSource = currentAccountStore;
      this.currentRegionSource = currentRegionStore;
      this.fcmTokenSource = fcmTokenStore;
      this.firebaseUuidSource = firebaseUuidStore;
      this.isStagingSource = isStagingStore;
      this.loginTokenSource = loginTokenSourceStore;
      this.refreshTokenSource = refreshTokenSourceStore;
      this.regionCodeSource = regionCodeStore;
      this.userEmailSource = userEmailStore;
      this.userIdSource = userIdStore;
      this.loginTokenStore = accessTokenStore;
      this.refreshTokenStore = refreshTokenStore2;
   }

   @Override
   public final String getAccountId() {
      // Blocks until the lambda finishes. Nothing here catches its exceptions, so they reach the
      // caller, unlike the try blocks around similar calls in navigation.
      Object value = CoroutineBuilders.runSuspended(EmptyCoroutineContext.INSTANCE, new NrpBaseDataHandlerImpl$getAccountId$1(this, null));
      return (String)value;
   }

   @Override
   public final String getAccountName() {
      Object value = CoroutineBuilders.runSuspended(EmptyCoroutineContext.INSTANCE, new NrpBaseDataHandlerImpl$getAccountName$1(this, null));
      return (String)value;
   }

   @Override
   public final Account getCurrentAccount() {
      // A null result passes the cast and is returned as null.
      Object value = CoroutineBuilders.runSuspended(EmptyCoroutineContext.INSTANCE, new NrpBaseDataHandlerImpl$getCurrentAccount$1(this, null));
      return (Account)value;
   }

   @Override
   public final String getCurrentRegion() {
      Object value = CoroutineBuilders.runSuspended(EmptyCoroutineContext.INSTANCE, new NrpBaseDataHandlerImpl$getCurrentRegion$1(this, null));
      return (String)value;
   }

   @Override
   public final String getFcmToken() {
      Object value = CoroutineBuilders.runSuspended(EmptyCoroutineContext.INSTANCE, new NrpBaseDataHandlerImpl$getFcmToken$1(this, null));
      return (String)value;
   }

   @Override
   public final String getFirebaseUuid() {
      Object value = CoroutineBuilders.runSuspended(EmptyCoroutineContext.INSTANCE, new NrpBaseDataHandlerImpl$getFirebaseUuid$1(this, null));
      return (String)value;
   }

   @Override
   public final boolean getIsStaging() {
      Object value = CoroutineBuilders.runSuspended(EmptyCoroutineContext.INSTANCE, new NrpBaseDataHandlerImpl$getIsStaging$1(this, null));
      // The cast unboxes to a primitive, so a null result throws NullPointerException instead of
      // returning false.
      return (Boolean)value;
   }

   @Override
   public final LoginToken getLoginToken() {
      Object value = CoroutineBuilders.runSuspended(EmptyCoroutineContext.INSTANCE, new NrpBaseDataHandlerImpl$getLoginToken$1(this, null));
      // The getter reads through its own lambda, and setLoginToken writes through a separate
      // lambda; which store each one uses is decided inside those lambdas.
      return (LoginToken)value;
   }

   @Override
   public final String getRefreshToken() {
      Object value = CoroutineBuilders.runSuspended(EmptyCoroutineContext.INSTANCE, new NrpBaseDataHandlerImpl$getRefreshToken$1(this, null));
      return (String)value;
   }

   @Override
   public final String getRegionCode() {
      Object value = CoroutineBuilders.runSuspended(EmptyCoroutineContext.INSTANCE, new NrpBaseDataHandlerImpl$getRegionCode$1(this, null));
      return (String)value;
   }

   @Override
   public final String getUserEmail() {
      Object value = CoroutineBuilders.runSuspended(EmptyCoroutineContext.INSTANCE, new NrpBaseDataHandlerImpl$getUserEmail$1(this, null));
      return (String)value;
   }

   @Override
   public final String getUserId() {
      Object value = CoroutineBuilders.runSuspended(EmptyCoroutineContext.INSTANCE, new NrpBaseDataHandlerImpl$getUserId$1(this, null));
      return (String)value;
   }

   @Override
   public final void setLoginToken(LoginToken loginToken) {
      // Returns as soon as launchSuspended returns and gives the caller no result or error.
      CoroutineBuilders.launchSuspended(new NrpBaseDataHandlerImpl$setLoginToken$1(this, loginToken, null));
   }

   @Override
   public final void setRefreshToken(String refreshToken) {
      // Follows the same pattern as setLoginToken, with a plain string instead of a token object.
      CoroutineBuilders.launchSuspended(new NrpBaseDataHandlerImpl$setRefreshToken$1(this, refreshToken, null));
   }
}
