/*
 * Returns LoginActivity to its login form when the dialog this is attached to is cancelled.
 */
package app.login;

import android.content.DialogInterface;

import com.dalvivel.android.component.login.LoginActivity;

public final class LoginCancelListener implements DialogInterface.OnCancelListener
{
    public final LoginActivity activity;

    public LoginCancelListener(LoginActivity activity) { this.activity = activity; }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        activity.showLoginForm();
    }
}
