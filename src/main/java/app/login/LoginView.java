/*
 * View contract for login, supplying device and app details for registration and receiving
 * validation, two-factor, progress and result callbacks.
 */
package app.login;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalvivel.android.data.api.dto.AppAuthAccessToken;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface LoginView extends MvpView
{
	String getAppName();
	String getDeviceToken();
	/**
	 * A NameNotFoundException here fails the login chain and reaches the view through showError.
	 */
	PackageInfo getPackageInfo2() throws PackageManager.NameNotFoundException;

	void showUsernameError();
	void showPasswordError();
	/**
	 * sms is true only for the "missing_2fa_sms" error.
	 */
	void showTwoFactorPrompt(boolean sms);
	void showValidating();
	void showLoading();
	void showLoggedIn(AppAuthAccessToken accessToken);
	void showError(Throwable error);

	void saveCredentials(String username, String clientId, String clientSecret);
	boolean isTablet();
}
