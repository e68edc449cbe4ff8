/*
 * Signs the user in with username and password through LoginPresenter, acting as its LoginView,
 * which the presenter calls back for validation errors, loading, a two-factor dialog, errors or
 * success. On success the access token goes into the default shared preferences and the main
 * screen replaces this one. onResume clears that stored token whenever this screen comes back. The
 * form and the progress bar swap visibility through showLoading and showLoginForm. Credentials
 * handed back are stored with AccountManager, and the device token, package info, app name and
 * tablet check are supplied on request.
 */
package com.dalvivel.android.component.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.component.signup.SignUpActivity;
import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.dto.AppAuthAccessToken;
import app.login.LoginCancelListener;
import app.login.LoginDismissListener;
import app.login.LoginInputListener;
import app.login.LoginPresenter;
import app.login.LoginView;
import app.ui.base.MvpActivity;
import app.session.LinkHandler;
import app.ui.util.AvatarUrls;
import com.google.firebase.iid.FirebaseInstanceId;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.rabbitsoft.s2bonline.R;

import retrofit2.HttpException;

public class LoginActivity extends MvpActivity implements LoginView {

    /**
     * Zero serves as the flags argument to getPackageInfo and as the prefill resource of the
     * two-factor input, which leaves that input with no prefilled text.
     */
    public static final int NO_FLAGS = 0;

    @BindColor(R.color.colorAccent) public int mColorAccent;
    @BindString(R.string.error_message_field_required) public String mErrorFieldRequired;
    @BindView(R.id.username) public EditText mUsername;
    @BindView(R.id.password) public EditText mPassword;
    @BindView(R.id.login_progress) public ProgressBar mProgress;
    @BindView(R.id.login_form) public View mLoginForm;
    @BindView(R.id.sign_up_button) public Button mSignUp;

    @OnClick(R.id.sign_up_button)
    public void onSignUpClick() {
        startActivity(new Intent(this, SignUpActivity.class));
    }

    @OnEditorAction(R.id.password)
    public boolean onPasswordInputAction() {
        signInClicked();
        return true;
    }

    @OnClick(R.id.forgot_password_button)
    public void onForgotPasswordClick() {
        // When nothing can open the reset page, a short generic error toast is shown instead.
        if (!LinkHandler.open(this, Uri.parse("https://www.login-portal.example/password/forgotten"))) {
            Toast.makeText(this, R.string.error_message_generic_light, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the raw field text with no local checks, and passes null as the third argument.
     */
    @OnClick(R.id.sign_in_button)
    public void signInClicked() {
        ((LoginPresenter) presenter).login(mUsername.getText().toString(), mPassword.getText().toString(), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tints the indeterminate spinner with the accent color bound from resources.
        mProgress.getIndeterminateDrawable().setColorFilter(mColorAccent, PorterDuff.Mode.MULTIPLY);

        // sign-up is not offered: the button is collapsed, hidden and disabled
        mSignUp.setHeight(0);
        mSignUp.setVisibility(View.INVISIBLE);
        mSignUp.setEnabled(false);
    }

    @Override
    public PackageInfo getPackageInfo2() throws PackageManager.NameNotFoundException {
        // Flag 0 requests only the basic package fields, and a NameNotFoundException propagates to
        // the caller.
        return getPackageManager().getPackageInfo(getPackageName(), NO_FLAGS);
    }

    @Override
    public void showLoggedIn(AppAuthAccessToken token) {
        String API_ACCESS_TOKEN = token.getAccessToken();
        // Stored under "api_access_token", the same key that onResume removes.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("api_access_token", API_ACCESS_TOKEN).apply();

        DalvivelApplication app = (DalvivelApplication) getApplicationContext();
        app.firebaseAnalytics.logEvent("login", null);

        MainActivity.start(this);
        // finish removes the login screen, so pressing back from the main screen does not return
        // here.
        finish();
    }

    @Override
    public void showError(Throwable e) {
        // Integer division maps every status from 400 through 799 to 1; for example, 401/400 = 1
        // and 399/400 = 0. Only those statuses get the wrong-credentials toast, while every error
        // brings the form back.
        if (e instanceof HttpException && ((HttpException) e).code() / 400 == 1) {
            Toast.makeText(this, R.string.error_wrong_username_password, Toast.LENGTH_SHORT).show();
        }
        showLoginForm();
    }

    @Override
    public void showLoading() {
        // Hides the keyboard before the form is taken out of view.
        AvatarUrls.hideKeyboard(this);
        mProgress.setVisibility(View.VISIBLE);
        mLoginForm.setVisibility(View.GONE);
    }

    @Override
    public void showPasswordError() {
        mPassword.setError(mErrorFieldRequired);
    }

    @Override
    public String getDeviceToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }

    @Override
    public void showUsernameError() {
        mUsername.setError(mErrorFieldRequired);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void showValidating() {
        // Clears earlier field errors before a new validation run.
        mUsername.setError(null);
        mPassword.setError(null);
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public void showTwoFactorPrompt(boolean sms) {
        // Shows the form again so it is not left hidden behind the loading state while the dialog
        // waits for the code.
        showLoginForm();
        // The dialog takes numeric input only, allows empty input and has no prefill. The entered
        // code goes to LoginInputListener, while cancel and dismiss each get their own listener
        // built around this activity.
        MaterialDialog.Builder d = new MaterialDialog.Builder(this)
            .title(R.string.title_dialog_2fa)
            .content(sms ? R.string.description_dialog_2fa_sms : R.string.description_dialog_2fa)
            .positiveText(R.string.action_sign_in)
            .negativeText(android.R.string.cancel)
            .positiveColor(mColorAccent)
            .negativeColor(mColorAccent)
            .inputType(InputType.TYPE_CLASS_NUMBER)
            .input(R.string.hint_2fa, NO_FLAGS, true, new LoginInputListener(this))
            .cancelable(true);
        d.cancelListener(new LoginCancelListener(this));
        d.dismissListener(new LoginDismissListener(this));
        d.show();
    }

    @Override
    public boolean isTablet() {
        // Masks out the size bits of screenLayout, so large (3) and xlarge (4) count as a tablet,
        // while normal (2) and small (1) do not.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public final void showLoginForm() {
        mProgress.setVisibility(View.GONE);
        mLoginForm.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a stored token is dropped whenever the login screen is shown
        // again.
        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("api_access_token").apply();
    }

    @Override
    public MvpPresenter createPresenter() {
        return new LoginPresenter(DalvivelApplication.getRetrofit(this).create(AuthenticationService.class));
    }

    @Override
    public void saveCredentials(String token, String applicationId, String applicationSecret) {
        // create the account
        String ACCOUNT_TYPE = getString(R.string.account_type);
        // The token string becomes the account name, and the account type comes from resources.
        Account mAccount = new Account(token, ACCOUNT_TYPE);
        // bundle the application credentials with the account
        Bundle extras = new Bundle();
        extras.putString("application_id", applicationId);
        extras.putString("application_secret", applicationSecret);

        // save the account with its credentials
        AccountManager mAccountManager = AccountManager.get(this);
        // The account is added with an empty password, and the application id and secret are
        // stored as its user data.
        mAccountManager.addAccountExplicitly(mAccount, "", extras);
    }
}
