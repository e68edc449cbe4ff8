/*
 * Routes app start: with a stored account it opens MainActivity, otherwise LoginActivity, and then
 * finishes itself in both cases.
 */
package com.dalvivel.android;

import android.content.Intent;
import android.os.Bundle;

import app.session.AccountHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.component.login.LoginActivity;

public class LauncherActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AccountHelper.getAccount(this) != null) {
            MainActivity.start(this);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            // These flags start login in a fresh task and clear the existing one, so back cannot
            // return to earlier screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }
}
