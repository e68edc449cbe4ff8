/*
 * Bound service that returns, for each bind, the binder of a new Authenticator created for that
 * bind.
 */
package com.dalvivel.android.authenticator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.core.android.auth.Authenticator;

public class AuthenticationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        Authenticator authenticator = new Authenticator(this);
        return authenticator.getIBinder();
    }
}
