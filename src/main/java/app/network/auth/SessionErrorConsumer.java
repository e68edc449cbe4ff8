/*
 * Error handler of the token refresh: whatever the error, it logs the account out through
 * AccountHelper.logout with true.
 */
package app.network.auth;

import android.content.Context;

import app.session.AccountHelper;

import io.reactivex.functions.Consumer;

public final class SessionErrorConsumer implements Consumer {
    public final Context context;

    public SessionErrorConsumer(Context context) {
        this.context = context;
    }

    @Override
    public void accept(Object throwable) {
        AccountHelper.logout(context, true);
    }
}
