package app.login;

import com.dalvivel.android.component.login.LoginActivity;

import f.a.a.h_2;

public final class LoginInputListener implements h_2.c_2
{
    public final LoginActivity activity;

    public LoginInputListener(LoginActivity activity) { this.activity = activity; }

    /**
     * Retries login with the current form fields plus the code typed in the dialog.
     */
    @Override
    public void a(h_2 dialog, CharSequence input)
    {
        activity.presenter.login(activity.mUsername.getText().toString(),
                                 activity.mPassword.getText().toString(),
                                 input.toString());
    }
}
