/*
 * Account authenticator for the system AccountManager. Adding an account hands back an intent for
 * the login screen instead of creating the account here, and a token request answers at once with
 * the stored API access token. Editing properties or credentials is refused, and feature checks
 * report nothing supported.
 */
package app.core.android.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.util.AvatarUrls;

import com.dalvivel.android.component.login.LoginActivity;

/**
 * Authenticator of the app's account type. Accounts are added by signing in on LoginActivity; the
 * auth token is the API access token kept since the last sign-in or refresh.
 */
public class Authenticator extends AbstractAccountAuthenticator {
    public final Context context;

    public Authenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        // Throws on every call, so a caller asking to edit the account type's properties gets an
        // exception rather than a result.
        throw new UnsupportedOperationException();
    }

    /**
     * Adding an account from the system settings opens the login screen.
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        Bundle result = new Bundle();
        // The intent is returned under KEY_INTENT for AccountManager to start; this method itself
        // adds nothing to the account list.
        result.putParcelable(AccountManager.KEY_INTENT, new Intent(context, LoginActivity.class));
        return result;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        // The token does not depend on the account or the token type: every account gets whatever
        // token AvatarUrls holds for the context at that moment.
        result.putString(AccountManager.KEY_AUTHTOKEN, AvatarUrls.getApiAccessToken(context));
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // Always false, so any required feature counts as missing for every account.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
