package app.login;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.data.api.dto.PasswordAuthAccessToken;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * First flatMap step after password authentication. It describes this app install to the server,
 * then registers it, sending the password token as authorization. The returned application is
 * passed on to AuthenticateAppFunction.
 */
public final class RegisterAppFunction implements Function<PasswordAuthAccessToken, Single<ApplicationDTO>>
{
    public final LoginPresenter presenter;

    public RegisterAppFunction(LoginPresenter presenter) { this.presenter = presenter; }

    @Override
    public Single<ApplicationDTO> apply(PasswordAuthAccessToken passwordAuthAccessToken) throws PackageManager.NameNotFoundException
    {
        // A thrown NameNotFoundException becomes an error in the login Single, which the presenter
        // reports through showError.
        final PackageInfo pinfo = presenter.getView().getPackageInfo2();
        final ApplicationDTO dto = new ApplicationDTO.Builder()
            .setName(presenter.getView().getAppName() + " on " + LoginPresenter.getDeviceName())
            .setDescription(presenter.getView().getAppName() + " for Android")
            .setAppVersion(pinfo.versionName)
            .setDeviceModel(LoginPresenter.getDeviceName())
            .setDeviceToken(presenter.getView().getDeviceToken())
            .setDeviceType(presenter.getView().isTablet() ? "Tablet" : "Phone")
            .setBundleId(pinfo.packageName)
            .build();
        // The header joins type and token with a space, e.g. type "Bearer" and token "abc" give
        // "Bearer abc".
        final String type = passwordAuthAccessToken.getTokenType();
        final String tok = passwordAuthAccessToken.getAccessToken();
        return presenter.authService.registerApplication(dto, type + " " + tok);
    }
}
