/*
 * Builds the request bodies for signing in and refreshing tokens. getLoginBody puts fixed client
 * fields and the caller's credentials into a LoginBody, getRefreshBody copies the refresh token
 * from an existing LoginToken, and getAuthBodyFromIntent turns the redirect URI carried by an
 * Intent into a LoginBody whose auth code is the decoded remainder of that URI.
 */
package com.newrelic.rpm.util.login;

import android.content.Intent;

import com.newrelic.rpm.model.login.LoginBody;
import com.newrelic.rpm.model.login.LoginToken;
import com.newrelic.rpm.model.login.RefreshBody;

import java.net.URLDecoder;

public class LoginUtils {
    public static LoginBody getLoginBody(String email, String password, String authCode, String accountId) {
        LoginBody body = new LoginBody();
        body.setAccount_id(accountId);
        body.setClient_id("YOUR_CLIENT_ID");
        body.setClient_secret("YOUR_CLIENT_SECRET");
        body.setScheme("newrelic");

        body.setEmail(email);
        body.setPassword(password);
        body.setAuth_code(authCode);

        return body;
    }


    public static RefreshBody getRefreshBody(LoginToken loginToken) {
        RefreshBody refreshBody = new RefreshBody();
        refreshBody.setClient_secret("YOUR_CLIENT_SECRET");
        refreshBody.setClient_id("YOUR_CLIENT_ID");
        refreshBody.setRefresh_token(loginToken.getRefresh_token());
        return refreshBody;
    }

    public static LoginBody getAuthBodyFromIntent(Intent intent, String email, String accountId){
        LoginBody body = null;
        try {
            String dataString = intent.getDataString();
            // URIs containing an accounts path on the web host are not turned into a body, so the
            // method returns null; any exception, such as a null data string, is printed and also
            // yields null.
            if (! dataString.contains(".newrelic.com/accounts/")){

                dataString = dataString.replace("newrelic://auth/", "");
                dataString = URLDecoder.decode(dataString, "UTF-8");
              body = LoginUtils.getLoginBody(email, null, dataString, accountId);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
        return body;
    }
}
