package com.dalvivel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.dalvivel.android.component.login.LoginActivity;
import io.realm.BaseRealm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start through DalvivelApplication, as the manifest names it. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void withoutAnAccountTheLoginScreenIsStarted() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(launcher.isFinishing());
        // Robolectric never ends the app's process: end it as the system would
        ((DalvivelApplication) launcher.getApplication()).onTerminate();
        BaseRealm.applicationContext = null;
    }
}
