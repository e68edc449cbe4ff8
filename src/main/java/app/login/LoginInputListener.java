/*
 * Two-factor code callback that re-runs login with the username and password still in the form
 * fields, passing the entered text as the code.
 */
package app.login;

import com.dalvivel.android.component.login.LoginActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public final class LoginInputListener implements MaterialDialog.InputCallback
{
    public final LoginActivity activity;

    public LoginInputListener(LoginActivity activity) { this.activity = activity; }

    /**
     * The activity's presenter must be a LoginPresenter, or the cast throws.
     */
    @Override
    public void onInput(MaterialDialog dialog, CharSequence input)
    {
        ((LoginPresenter) activity.getPresenter()).login(activity.mUsername.getText().toString(),
                                 activity.mPassword.getText().toString(),
                                 input.toString());
    }
}
