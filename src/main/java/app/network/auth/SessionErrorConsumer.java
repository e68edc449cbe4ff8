package app.network.auth;

import android.content.Context;

import app.session.AccountHelper;

import i.b.i0.f_2;

/**
 * Error consumer for the token refresh; any failure logs the user out.
 */
public final class SessionErrorConsumer implements f_2 {
    public final Context context;

    public SessionErrorConsumer(Context context) {
        this.context = context;
    }

    @Override
    public void d(Object throwable) {
        AccountHelper.logout(context, true);
    }
}
