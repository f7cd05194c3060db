/*
 * Drives sign-in against LoginService. It finds whether an email uses password or SAML sign-in,
 * logs in or requests email authorization, refreshes tokens and fetches re-authentication URLs. It
 * also registers or unregisters the device for a token. Each request sends either the app's client
 * id and secret or a body built by the caller. Each is enqueued with a callback object that
 * receives this DAO and the request's inputs. getUserAndAccounts instead runs its requests and
 * ContentProvider writes on the calling thread, so it blocks until they finish.
 */
package com.newrelic.rpm.dao;

import android.content.ContentResolver;
import android.content.Context;

import com.google.gson.Gson;
import com.newrelic.core.account.entity.NRDevice;
import com.newrelic.rpm.model.login.AccountsResponse;
import com.newrelic.rpm.model.login.LoginBody;
import com.newrelic.rpm.model.login.LoginToken;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.login.NRAuthType;
import com.newrelic.rpm.model.login.NRUser;
import com.newrelic.rpm.model.login.RefreshBody;
import com.newrelic.rpm.model.login.UserWithAccounts;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.provider.ProviderContract;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.rest.AlertService;
import com.newrelic.rpm.rest.DeviceService;
import com.newrelic.rpm.rest.InsightsService;
import com.newrelic.rpm.rest.LoginService;
import com.newrelic.rpm.util.NRKeys;
import com.newrelic.rpm.util.login.LoginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Written from its callers in the older activities: DAOModule builds it, the login fragments call
 * LoginDAO, and its callbacks (AuthType, AuthUrl, Login, EmailRequest, RefreshToken,
 * DeviceRegister/Unregister) post the answers and call back into getAuthType, getUserAndAccounts,
 * register and registerRetry. A new token's user and accounts are read and kept in the
 * ContentProvider, where the login fragments look them up.
 */
public class LoginDAOImpl implements LoginDAO {

    /**
     * The scheme sent with the SAML URL request and the accounts request.
     */
    private static final String SCHEME = "newrelic";

    private final Context mContext;
    private final InsightsService insightsService;
    private final GlobalPreferences prefs;
    private final DeviceService deviceService;
    private final LoginService loginService;
    private final AlertService alertService;
    private final ContentResolver resolver;
    private final Gson gson = new Gson();
    int registerRetry;

    public LoginDAOImpl(Context context, InsightsService insightsService, GlobalPreferences prefs, DeviceService deviceService,
                        LoginService loginService, AlertService alertService, ContentResolver resolver) {
        this.mContext = context;
        this.insightsService = insightsService;
        this.prefs = prefs;
        this.deviceService = deviceService;
        this.loginService = loginService;
        this.alertService = alertService;
        this.resolver = resolver;
    }

    /** The app's client credentials, as LoginUtils puts them in every login body. */
    private static LoginBody client() {
        // A new body is built on every call. The methods below call this twice per request, once
        // for the client id and once for the secret.
        return LoginUtils.getLoginBody(null, null, null, null);
    }

    @Override
    public void getReauthUrlForAccount(String accountId, String email) {
        loginService.getSamlUrlForAccount(accountId, SCHEME, client().getClient_id(), client().getClient_secret())
                .enqueue(new AuthUrlCallback(this, email));
    }

    /** An account that answers with a sign-in URL is a SAML account; any other is a password one. */
    String getAuthType(NRAuthType authType) {
        // Either URL being non-null is enough: a type with only auth_url set still yields SAML.
        boolean saml = authType.getSaml_auth_url() != null || authType.getAuth_url() != null;
        return saml ? NRKeys.SAML : "password";
    }

    @Override
    public void getRegistrationType(String email) {
        loginService.getAuthType(client().getClient_id(), client().getClient_secret(), email).enqueue(new AuthTypeCallback(this, email));
    }

    @Override
    public void login(LoginBody body) {
        loginService.login(body).enqueue(new LoginCallback(this, body));
    }

    @Override
    public void requestEmailAuth(LoginBody body) {
        loginService.requestEmailAuthorization(body).enqueue(new EmailRequestCallback(this, body));
    }

    @Override
    public void refreshTokens(RefreshBody body) {
        loginService.refreshTokens(body).enqueue(new RefreshTokenCallback(this, body));
    }

    @Override
    public void register(NRDevice device, LoginToken token) {
        // The request authorizes with the token's access token, and the callback also receives the
        // device and the token.
        deviceService.registerDevice(token.getAccess_token(), device).enqueue(new DeviceRegisterCallback(this, device, token));
    }

    @Override
    public void unregister(NRDevice device, LoginToken token) {
        // Uses the token's access token in the same way as register, but the callback gets only
        // the device.
        deviceService.unregisterDevice(token.getAccess_token(), device).enqueue(new DeviceUnregisterCallback(this, device));
    }

    @Override
    public void clearTokenForUserId(long userId) {
        ProviderHelper.removeUserTokensForUser(resolver, userId);
    }

    UserWithAccounts getUserAndAccounts(LoginToken token) {
        // Same as the two-argument form, with no login body.
        return getUserAndAccounts(token, null);
    }

    /**
     * Reads the token's user and accounts (and which accounts use Hawthorn alerts) and keeps them,
     * with the token for each account, in the ContentProvider. On a failed read the fields stay null.
     */
    UserWithAccounts getUserAndAccounts(LoginToken token, LoginBody login) {
        // The token is set before any request is made. Even a failed read therefore returns it,
        // with user and accountList left null.
        UserWithAccounts result = new UserWithAccounts();
        result.token = token;
        try {
            String accessToken = token.getAccess_token();
            // Both reads run on the calling thread, one after the other. A non-success answer
            // gives a null body, which ends the method at the check below.
            NRUser user = loginService.getUser(client().getClient_id(), client().getClient_secret(), accessToken).execute().body();
            AccountsResponse accounts = loginService.getAccounts(client().getClient_id(), client().getClient_secret(), accessToken, SCHEME).execute().body();
            if (user == null || accounts == null || accounts.getAccounts() == null) {
                return result;
            }
            List<NRAccount> accountList = accounts.getAccounts();
            // Account ids in list order for the Hawthorn lookup, so accounts 11 and 22 give [11,
            // 22].
            long[] ids = new long[accountList.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = accountList.get(i).getAccountId();
            }
            // The answer maps each account id, as text, to a flag string. A null map leaves every
            // account's Hawthorn flag unchanged.
            HashMap<String, String> hawthorn = alertService.getIsAccountHawthornEnabled(accessToken, ids).execute().body();
            String userJson = gson.toJson(user);
            List<Long> accountIds = new ArrayList<>();
            for (NRAccount account : accountList) {
                account.setUserId(user.getId());
                account.setUserJson(userJson);
                if (hawthorn != null) {
                    // A missing id, or any value other than "true" (ignoring case), parses to
                    // false.
                    account.setHawthornEnabled(Boolean.parseBoolean(hawthorn.get(String.valueOf(account.getAccountId()))));
                }
                accountIds.add(account.getAccountId());
            }
            String[] userId = {String.valueOf(user.getId())};
            // Updates first and inserts only when no row matched, so a returning user keeps a
            // single row.
            if (resolver.update(ProviderContract.Users.CONTENT_URI, ProviderHelper.getUserContentValues(user), "user_id=?", userId) == 0) {
                resolver.insert(ProviderContract.Users.CONTENT_URI, ProviderHelper.getUserContentValues(user));
            }
            // Writes the accounts and then, for each account id gathered above in the same order,
            // that account's token and user id.
            ProviderHelper.addAccounts(resolver, accountList, token);
            for (Long accountId : accountIds) {
                ProviderHelper.updateAccountTokenforAccountId(resolver, token, accountId, user.getId());
            }
            // The user and accounts go into the result only after every write has succeeded. A
            // failure anywhere above therefore returns them as null.
            result.user = user;
            result.accountList = accountList;
        } catch (Exception e) {
            // Any failure, from a network read or a provider write, is printed and swallowed. The
            // caller sees only the null fields.
            e.printStackTrace();
        }
        return result;
    }
}
