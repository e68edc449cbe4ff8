/*
 * Shadows FirebaseInstanceId so that getInstance returns a bare instance and getToken always
 * returns the fixed string "device-token", letting sign-in ask for a push token without Play
 * services.
 */
package com.dalvivel.android.component.login;

import com.google.firebase.iid.FirebaseInstanceId;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/** The device's push token; Robolectric has no Play services to issue one. */
@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {
    @Implementation
    protected static FirebaseInstanceId getInstance() {
        return Shadow.newInstanceOf(FirebaseInstanceId.class);
    }

    @Implementation
    protected String getToken() {
        return "device-token";
    }
}
