/*
 * Returns LoginActivity to its login form whenever the dialog this is attached to is dismissed,
 * for any reason.
 */
package app.login;

import android.content.DialogInterface;

import com.dalvivel.android.component.login.LoginActivity;

public final class LoginDismissListener implements DialogInterface.OnDismissListener
{
    public final LoginActivity activity;

    public LoginDismissListener(LoginActivity activity) { this.activity = activity; }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        activity.showLoginForm();
    }
}
